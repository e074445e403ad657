/*
 * Gson DTO linking a vendor to a tour with a flag and last-status data. Every field is nullable
 * and defaults to null, so an absent key simply stays null. Only lastSatus can be changed after
 * construction.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.raldario.AirGo.model.Vendor

data class AffectTourVendor(
        @Expose
        var lastSatus: String? = null,
        @Expose
        val idAffectTourVendor: String? = null,
        @Expose
        val flag: String? = null,
        @Expose
        val vendor: Vendor? = null,
        @Expose
        val dateLastStatus: String? = null,
        @Expose
        val tour: Tour? = null
)
