/*
 * Describes a vendor's assignment to a tour and its latest status, as a record Gson can map and
 * java.io can serialize.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.raldario.AirGo.model.Vendor
import java.io.Serializable

/**
 * The JSON key "lastSatus" maps to lastStatus, and dateLastStatus has no public getter.
 */
data class Task(
    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    var idAffectTourVendor: Int,

    @Expose
    var vendor: Vendor,

    @Expose
    val tour: Tour,

    @Expose
    private val dateLastStatus: String,

    @Expose
    @SerializedName("lastSatus")
    var lastStatus: String?

) :Serializable
