/*
 * Holds a voucher reply read from JSON: the vouchers with their vendor and operator objects, an
 * id, the msg text and the product name.
 */
package com.raldario.AirGo.network.main.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.raldario.AirGo.model.VendorEntity
import com.raldario.AirGo.model.VoucherEntity

/**
 * Every field defaults to null; operator is parsed as a nested OperatorPrinter, and the msg key
 * fills message.
 */
data class CommandVoucherResponse(
    @SerializedName("vouchers")
    @Expose
    val vouchers: List<VoucherEntity>? = null,
    @SerializedName("vendor")
    @Expose
    val vendor: VendorEntity? = null,
    @SerializedName("operator")
    @Expose
    val operator: OperatorPrinter? = null,
    @SerializedName("id")
    @Expose
    val id: Int? = null,
    @SerializedName("msg")
    @Expose
    val message: String? = null,
    @SerializedName("productName")
    @Expose
    val productName: String? = null
)
