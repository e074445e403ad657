/*
 * Gson model for an error response body whose message comes from "error_description" or "msg".
 */
package com.raldario.AirGo.repository

import com.google.gson.annotations.SerializedName

data class ErrorBody(
        @SerializedName(value = "error_description", alternate = ["msg"])
        var body: String
)
