/*
 * Holds one transfer's fields as nullable strings that Gson fills from the named JSON keys, and is
 * Serializable so it can be passed whole; getAmount turns the text amount into a number.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TransferEntity (
    @Expose @SerializedName("idChild") val idChild: String? = null,
    @Expose @SerializedName("amount") var amount: String? = null,
    @Expose @SerializedName("idProduct") val idProduct: String? = null,
    @Expose @SerializedName("idParent") val idParent: String? = null,
    @Expose @SerializedName("motif") val motif: String? = null,
    @Expose @SerializedName("commission") val commission: String? = null,
    @Expose val productName: String? = null
) : Serializable {
    fun getAmount(): Double {
        return amount?.toDouble() ?: 0.0
    }
}
