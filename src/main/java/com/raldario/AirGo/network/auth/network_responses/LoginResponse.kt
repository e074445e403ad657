/*
 * Gson model of the login reply, with each property filled from the JSON key in its
 * @SerializedName, for example "expires_in" into exposeIn and "Roles" into roles. One class holds
 * both the token fields and the error and error_description fields, so a single parse serves a
 * successful login and a refused one.
 */
package com.raldario.AirGo.network.auth.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.raldario.AirGo.model.Role

class LoginResponse(
    @Expose
    @SerializedName("error")
    var error: String,
    @Expose
    @SerializedName("error_description")
    var errorDescription: String,
    @Expose
    @SerializedName("access_token")
    var accessToken: String,
    @Expose
    @SerializedName("token_type")
    var tokenType: String,
    @Expose
    @SerializedName("refresh_token")
    var refreshToken: String,
    @Expose
    @SerializedName("expires_in")
    var exposeIn: Int,
    @Expose
    @SerializedName("username")
    var username: String,
    @Expose
    @SerializedName("device")
    var deviceId: String,
    @Expose
    @SerializedName("enable")
    var enable: Boolean,
    @Expose
    @SerializedName("Roles")
    var roles: List<Role>
)
