/*
 * Describes a child vendor by id, name and category for Gson mapping.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VendorChild(
    @Expose
    @SerializedName("idVendor")
    var idVendor: Int,

    @Expose
    @SerializedName("nameVendor")
    var nameVendor: String? = null,

    @Expose
    @SerializedName("vendorCategory")
    var vendorCategory: String? = null
)
