/*
 * Holds a history reply read from JSON: the items under list with their count, or the error and
 * error_description strings.
 */
package com.raldario.AirGo.network.main.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.raldario.AirGo.model.TransactionHistoryItem

/**
 * Every field defaults to null, so any key missing from the reply stays null and must be checked
 * before use.
 */
data class BillPaymentHistoryResponse(
    @SerializedName("list")
    @Expose
    val historyList: List<TransactionHistoryItem>? = null,
    @SerializedName("count")
    @Expose
    val count: Int? = null,
    @SerializedName("error")
    @Expose
    val error: String? = null,
    @SerializedName("error_description")
    @Expose
    val errorDescription: String? = null,
)
