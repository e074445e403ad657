/*
 * Wraps one nullable section name, read from the JSON key nom_pub_section.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppPages(
    @Expose @SerializedName("nom_pub_section") val section: String?,
)
