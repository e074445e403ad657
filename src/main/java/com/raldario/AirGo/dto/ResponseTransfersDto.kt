/*
 * Reports the outcome for one product: its id, optional name, success flag and message. toString
 * leaves out productName.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose

data class ResponseTransfersDto(
    @Expose
    var productId: String,

    @Expose
    var productName: String? = null,

    @Expose
    var success: Boolean,

    @Expose
    var msg: String? = null

) {
    override fun toString(): String {
        return "ResponseTransfersDto(productId='$productId', success=$success, msg=$msg)"
    }
}
