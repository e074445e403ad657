/*
 * Describes one past voucher transaction read from JSON, with ids, operator, product, amount, date
 * and recharge instruction.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle missing values; the JSON key is spelled
 * idOperartion and must match exactly to fill idOperation.
 */
data class VoucherHistoryItem(
    @Expose
    @SerializedName("idTransaction")
    val idTransaction: Long?,
    @Expose
    @SerializedName("idOperartion")
    val idOperation: String?,
    @Expose
    @SerializedName("operator")
    val operator: String?,
    @Expose
    @SerializedName("logoName")
    val logoName: String?=null,
    @Expose
    @SerializedName("product")
    val product: ProductEntity?,
    @Expose
    @SerializedName("amountTransaction")
    val amountTransaction: Double?,
    @Expose
    @SerializedName("dateTransaction")
    var dateTransaction: String?,
    @Expose
    @SerializedName("rechargeInstruction")
    var rechargeInstruction: String?
)
