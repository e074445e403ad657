/*
 * Holds the logo and rechargeInstruction strings that CommandVoucherResponse parses as its
 * operator field; both default to null.
 */
package com.raldario.AirGo.network.main.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OperatorPrinter(
    @SerializedName("logo")
    @Expose
    val logo: String? = null,
    @SerializedName("rechargeInstruction")
    @Expose
    val rechargeInstruction: String? = null
)
