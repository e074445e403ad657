/*
 * Maps the JSON keys offre_number and name onto private read-only fields. Because both fields are
 * private, toString is how their values are shown outside the class.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PhoneOffer(
    @SerializedName("offre_number")
    @Expose
    private val offer: String,

    @SerializedName("name")
    @Expose
    private val name: String
) {


    override fun toString(): String {
        return "PhoneOffer(offer='$offer', name='$name')"
    }



}
