/*
 * Wraps the single optional msg string of a payment reply.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentResponseDto(
    @SerializedName("msg")
    @Expose
    var msg: String? = null
)
