/*
 * Carries a JSON list of sold products plus a Double under the key "normal"; both are mutable and
 * stay null when the key is absent.
 */
package com.raldario.AirGo.network.main.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.raldario.AirGo.model.ProductSold

data class SoldResponse(
        @SerializedName("products")
        @Expose
        var products : MutableList<ProductSold>? = null,
        @SerializedName("normal")
        @Expose
        var normal : Double? = null
)
