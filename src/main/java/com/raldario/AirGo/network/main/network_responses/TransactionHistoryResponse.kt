/*
 * Parses a batch of transaction history entries with a count, plus optional error and
 * error_description strings.
 */
package com.raldario.AirGo.network.main.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.raldario.AirGo.model.TransactionHistoryItem

/**
 * Every parameter has a default, so an omitted "list" key yields an empty list instead of null.
 */
data class TransactionHistoryResponse(
    @SerializedName("list")
    @Expose
    val historyList: List<TransactionHistoryItem> = mutableListOf(),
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
