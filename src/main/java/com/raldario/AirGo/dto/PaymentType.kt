package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * type is the label shown and printed: "espece", "cheque" or "virement".
 */
data class PaymentType(
    @SerializedName("type")
    @Expose
    var type: String?
)
