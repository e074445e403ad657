package com.raldario.AirGo.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Data class pour stocker une image en mémoire
 */
@Entity(tableName = "productLogo")
data class ProductLogo(@PrimaryKey val name : String, val bytes : ByteArray)
