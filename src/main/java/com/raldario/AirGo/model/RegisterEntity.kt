/*
 * Carries the sign-up fields as one Gson-mapped object, each property bound to a JSON key of the
 * same name.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor and a
 * caller or Gson can leave any field unset; absent values stay null.
 */
data class RegisterEntity(
    @field:Expose @SerializedName("fullName")
    val fullName: String? = null,
    @field:Expose @SerializedName("phoneNumber")
    val phoneNumber: String? = null,
    @field:Expose @SerializedName("address")
    val address: String? = null,
    @field:Expose @SerializedName("commune")
    val commune: String? = null,
    @field:Expose @SerializedName("idWilaya")
    val idWilaya: Int? = null,
    @field:Expose @SerializedName("latitude")
    val latitude: Double? = null,
    @field:Expose @SerializedName("longitude")
    val longitude: Double? = null,
    @field:Expose @SerializedName("storeImage")
    val storeImage: String? = null,
    @field:Expose @SerializedName("password")
    val password: String? = null,
    @field:Expose @SerializedName("username")
    val username: String? = null,
    @field:Expose @SerializedName("idClientCategory")
    val idClientCategory: Int? = null
)
