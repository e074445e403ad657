/*
 * Carries one program record: two Vendor roles, flag, id, name, type and creation date. Every
 * property is optional and defaults to null, and only commercial can be reassigned.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.raldario.AirGo.model.Vendor
import java.io.Serializable

data class Program(
    @Expose
    var commercial: Vendor? = null,

    @Expose
    val flag: String? = null,

    @Expose
    val idProgram: String? = null,

    @Expose
    val name: String? = null,

    @Expose
    val chefRegion: com.raldario.AirGo.model.Vendor? = null,

    @Expose
    val type: String? = null,

    @Expose
    val creationDate: String? = null
) : Serializable
