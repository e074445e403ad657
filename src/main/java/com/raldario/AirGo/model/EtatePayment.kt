/*
 * Nested status object whose JSON keys match its field names, since it has no @SerializedName.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose

data class EtatePayment (@Expose val idStatusFacture:Int,
                         @Expose val nom:String)
