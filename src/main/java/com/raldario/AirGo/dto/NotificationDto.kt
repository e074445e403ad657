/*
 * Notification record mapped to and from JSON by Gson, each field under its @SerializedName key.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationDto(
    @Expose
    @SerializedName("idNotification")
    var idNotification: Long?,

    @Expose
    @SerializedName("title")
    private var _title: String?,

    @Expose
    @SerializedName("message")
    var message: String?,

    @Expose
    @SerializedName("sendTime")
    var sendTime: Long
) {
    /**
     * A missing or null title in the JSON reads as "Test" here, so callers never get null.
     */
    val title: String
        get() = _title ?: "Test"
}
