/*
 * Gson-parsed name and logo that implements Serializable, so instances can be written with Java
 * serialization.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Distributor(
    @SerializedName("name") @Expose var name: String?,
    @SerializedName("logo") @Expose val logo: String?
) : Serializable
