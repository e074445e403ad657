/*
 * Describes one voucher order line by operation id, quantity and product id, each kept as a
 * nullable string, quantity included.
 */
package com.raldario.AirGo.network.main.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VoucherCommand(
        @SerializedName("idOperation")
        @Expose
        val idOperation: String? = null,

        @SerializedName("quantity")
        @Expose
        val quantity: String? = null,

        @SerializedName("idProduct")
        @Expose
        val idProduct: String? = null
)
