/*
 * Wraps the single numeric value sent under the JSON key "rate", exposed here as cost.
 */
package com.raldario.AirGo.network.main.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServiceCost(
        @SerializedName("rate")
        @Expose
        val cost: Double
)
