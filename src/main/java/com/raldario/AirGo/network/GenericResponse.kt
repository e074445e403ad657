/*
 * Holds a JSON reply from the main server; Gson fills only the @Expose fields, and any key missing
 * from the body stays null.
 */
package com.raldario.AirGo.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GenericResponse(
    @Expose
    @SerializedName("msg")
    val message: String? = null,
    @Expose
    @SerializedName("id")
    val id: Int? = null,
    @Expose
    @SerializedName("error")
    val error: String? = null,
    @Expose
    @SerializedName("error_description")
    val errorDescription: String? = null
)
