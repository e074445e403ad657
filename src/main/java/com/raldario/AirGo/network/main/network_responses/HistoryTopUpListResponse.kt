/*
 * Holds a top-up history reply with its items, count and error fields.
 */
package com.raldario.AirGo.network.main.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.raldario.AirGo.model.HistoryItem

/**
 * Unlike the nullable fields, historyList defaults to an empty list, so a reply without the list
 * key yields no items instead of null.
 */
data class HistoryTopUpListResponse(
    @SerializedName("list")
    @Expose
    val historyList: List<HistoryItem> = ArrayList(),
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
