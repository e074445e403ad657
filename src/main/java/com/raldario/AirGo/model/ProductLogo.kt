package com.raldario.AirGo.model

/**
 * Data class pour stocker une image en mémoire
 */
data class ProductLogo(val name : String, val bytes : ByteArray)
