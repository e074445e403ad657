/*
 * Describes one transaction as Gson maps it from JSON; every field is nullable and defaults to
 * null, so a missing key leaves that field null. idDirectIdoom maps to a Long here but to an Int
 * in AdslHistoryItem.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdslTransaction(
    @Expose @SerializedName("idDirectIdoom") val idTransaction: Long? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("status") val status: Int? = null,
    @Expose @SerializedName("idVoucher") val idVoucher: Int? = null,
    @Expose @SerializedName("creationDate") val createdAt: Long? = null,
    @Expose @SerializedName("phoneNumber") val phone: String? = null
)
