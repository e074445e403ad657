/*
 * Holds idPub with click and view counts, which Gson writes under the JSON keys idPub, nbrClicks
 * and nbrVue.
 */
package com.raldario.AirGo.network.main.network_requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PubState(
    @Expose
    val idPub: Long,
    @SerializedName("nbrClicks")
    @Expose
    val clicks: Int,
    @SerializedName("nbrVue")
    @Expose
    val views: Int
)
