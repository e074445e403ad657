/*
 * Holds a transfer reply: the msg text, two Double amounts and the isExecuted flag.
 */
package com.raldario.AirGo.network.main.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only isExecuted has a default; the other three must be passed whenever this is built in code.
 */
data class MoneyTransferResponse(
    @SerializedName("msg")
    @Expose
    val message: String?,
    @SerializedName("globalAccount")
    @Expose
    val globalAccount: Double?,
    @SerializedName("soldEnInstant")
    @Expose
    val soldEnInstant: Double?,
    @SerializedName("isExecuted")
    @Expose
    val isExecuted: Boolean? = null
)
