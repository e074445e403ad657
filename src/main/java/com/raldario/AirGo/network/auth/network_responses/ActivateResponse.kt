/*
 * Gson model for a JSON reply with a "msg" text, read into message, and an integer "code".
 */
package com.raldario.AirGo.network.auth.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ActivateResponse(
    @Expose
    @SerializedName("msg")
    val message: String,
    @Expose
    @SerializedName("code")
    val code: Int
)
