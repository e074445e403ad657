/*
 * Gson-parsed total for one product, operator and type, where every field defaults to null, so
 * missing keys leave nulls.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DayTotalAggregate (
    @SerializedName("product") @Expose val product: String? = null,
    @SerializedName("operator") @Expose val operator: String? = null,
    @SerializedName("amount") @Expose val amount: Double? = null,
    @SerializedName("type") @Expose val type: String? = null
)
