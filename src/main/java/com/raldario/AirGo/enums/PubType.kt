/*
 * Gson maps each of the three pub types through its @SerializedName string, which equals the
 * constant name.
 */
package com.raldario.AirGo.enums

import com.google.gson.annotations.SerializedName

enum class PubType {
    @SerializedName(value = "Banner")
    Banner,
    @SerializedName(value = "Carousel")
    Carousel,
    @SerializedName(value = "Full_Screen")
    Full_Screen
}
