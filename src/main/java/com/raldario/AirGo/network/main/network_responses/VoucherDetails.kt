/*
 * Groups the vouchers returned for a product with its operator, product name, rechargeInst text
 * and logo name.
 */
package com.raldario.AirGo.network.main.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.raldario.AirGo.model.VoucherEntity

/**
 * Only vouchers and operator have no defaults, so direct construction must supply both; the three
 * trailing strings default to null.
 */
data class VoucherDetails(
    @SerializedName("vouchers")
    @Expose
    val vouchers: List<VoucherEntity>?,
    @SerializedName("operator")
    @Expose
    val operator: OperatorPrinter,
    @SerializedName("productName")
    @Expose
    val productName: String? = null,
    @SerializedName("rechargeInst")
    @Expose
    val rechargeInst: String? = null,
    @SerializedName("logoName")
    @Expose
    val logoName: String? = null
)
