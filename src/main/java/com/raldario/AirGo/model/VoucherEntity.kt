/*
 * Holds one recharge voucher read from JSON.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so a non-null distributor must itself be Serializable or serialization fails; the
 * JSON key montant fills amount.
 */
data class VoucherEntity(
    @Expose
    @SerializedName("idVoucher")
    val idVoucher:Int,
    @Expose
    @SerializedName("rechargeCode")
    val rechargeCode :String,
    @Expose
    @SerializedName("serialNumber")
    val serialNumber:String,
    @Expose
    @SerializedName("expirationDate")
    val expirationDate:String?=null,
    @Expose
    @SerializedName("distributor")
    var distributor: Distributor?,
    @Expose
    @SerializedName("montant")
    val amount : Int
): Serializable
