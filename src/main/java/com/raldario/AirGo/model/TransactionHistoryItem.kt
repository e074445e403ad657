/*
 * Describes one transaction history entry deserialized by Gson, where the id and vendorName
 * properties come from the idTransaction and nameVendor keys.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only afterTransactionAmount is nullable with a default; the other fields are non-null.
 */
data class TransactionHistoryItem(
    @field:Expose
    @SerializedName("idTransaction")
    val id: Long,
    @field:Expose
    @SerializedName("nameVendor")
    val vendorName: String,
    @field:Expose
    @SerializedName("type")
    val type: String,
    @field:Expose
    @SerializedName("product")
    val product: String,
    @field:Expose
    @SerializedName("amount")
    val amount: Double,
    @field:Expose
    @SerializedName("date")
    var date: String,
    @field:Expose
    @SerializedName("afterTransactionAmount")
    var afterTransactionAmount: Double? = null
)
