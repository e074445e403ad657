/*
 * Holds one notification read from JSON, with img mapped to image and createdDate kept as a raw
 * Long.
 */
package com.raldario.AirGo.network.main.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults.
 */
data class NotificationEntity(
    @SerializedName("id")
    @Expose
    val id: Int? = null,
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("body")
    @Expose
    val body: String? = null,
    @SerializedName("img")
    @Expose
    val image: String? = null,
    @SerializedName("createdDate")
    @Expose
    val createdDate: Long? = null
)
