package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Logique Paiement
 */

data class PaymentHistoryDto(
    @SerializedName("idTransaction")
    @Expose
    var idTransaction: Long,

    @SerializedName("commercialNetwork")
    @Expose
    var commercialNetwork: CommercialNetwork,

    @SerializedName("transactionAmount")
    @Expose
    var transactionAmount: Double,

    @SerializedName("creditAccountAt")
    @Expose
    var creditAccountAt: Double,

    @SerializedName("paymentType")
    @Expose
    var paymentType: PaymentType?,

    @SerializedName("transactionDate")
    @Expose
    var transactionDate: String?,

    @SerializedName("bankAccountSource")
    @Expose
    var bankAccountSource: String?,

    @SerializedName("bankAccountDestination")
    @Expose
    var bankAccountDestination: String?,

    @SerializedName("checkAccount")
    @Expose
    var checkAccount: String?

)
