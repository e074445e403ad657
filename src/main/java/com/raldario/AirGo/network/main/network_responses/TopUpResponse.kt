/*
 * Holds a parsed top-up reply; every JSON-backed field is nullable and defaults to null when its
 * key is missing.
 */
package com.raldario.AirGo.network.main.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.raldario.AirGo.model.VendorEntity
import com.raldario.AirGo.ui.main.topUpVoucher.topup.state.SabbaqliResponse

data class TopUpResponse(
        @SerializedName("msg")
        @Expose
        val message: String? = null,
        @SerializedName("id")
        @Expose
        val id: Int? = null,
        @SerializedName("vendor")
        @Expose
        val vendor: VendorEntity? = null,
        @SerializedName("soldeEnInstant")
        @Expose
        val onHoldAmount: Double? = null,
        @SerializedName("motif")
        @Expose
        val motif: String? = null,

        var topUpSabbaqli: SabbaqliResponse? = null
)
