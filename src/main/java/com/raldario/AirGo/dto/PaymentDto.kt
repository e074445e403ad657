/*
 * Payment record whose fields are all nullable Strings, the amount included, each under its own
 * @SerializedName key.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a payment can be built with only the fields it needs.
 */
data class PaymentDto(
        @Expose
        @SerializedName("idParent")
        var idParent: String? = null,

        @Expose
        @SerializedName("idChild")
        var idChild: String? = null,

        @Expose
        @SerializedName("bankAccountSource")
        var bankAccountSource: String? = null,

        @Expose
        @SerializedName("bankAccountDestination")
        var bankAccountDestination: String? = null,

        @Expose
        @SerializedName("checkAccount")
        var checkAccount: String? = null,

        @Expose
        @SerializedName("amount")
        var amount: String? = null
)
