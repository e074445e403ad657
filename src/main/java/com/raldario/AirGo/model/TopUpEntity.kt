/*
 * Holds a top-up request or result as nullable, mutable fields mapped to JSON by Gson.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key soldeEnInstant is bound to the property soldEnInstant, so renaming either side
 * breaks the mapping.
 */
data class TopUpEntity(
    @field:Expose @SerializedName("idOperation")
    var idOperation: String? = null,
    @field:Expose @SerializedName("phoneNumber")
    var phoneNumber: String? = null,
    @field:Expose @SerializedName("amount")
    var amount: String? = null,
    @field:Expose @SerializedName("idProduct")
    var idProduct: String? = null,
    @field:Expose @SerializedName("extraAmount")
    var extraAmount: String? = null,
    @field:Expose @SerializedName("soldeEnInstant")
    var soldEnInstant: Double? = null
)
