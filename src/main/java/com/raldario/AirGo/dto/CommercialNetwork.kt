/*
 * Gson DTO that wraps one VendorChild read from the JSON key "vendorChild".
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommercialNetwork(
        @Expose
        @SerializedName("vendorChild")
        var vendorChild: VendorChild
)
