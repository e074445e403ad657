/*
 * Holds a tour's id, name, program and scheduling fields, which Gson can map and java.io can
 * serialize.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * Every field is nullable with a null default, so Tour() builds an empty instance.
 */
data class Tour(
    @Expose
    private var flag: String? = null,

    @Expose
    val idTour: String? = null,

    @Expose
    val name: String? = null,

    @Expose
    val program: Program? = null,

    @Expose
    val day: String? = null,

    @Expose
    var dateTour:String?=null
) : Serializable
