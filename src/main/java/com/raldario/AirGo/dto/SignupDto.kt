/*
 * Carries the sign-up form fields, each marked @Expose so that Gson's expose-only filtering still
 * includes it.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose

/**
 * All nine fields are non-null Strings.
 */
data class SignupDto(
    @Expose
    var firstName: String,
    @Expose
    var lastName: String,
    @Expose
    var username: String,
    @Expose
    var password: String,
    @Expose
    var appVersion: String,
    @Expose
    var imei: String,
    @Expose
    var phoneNumber: String,
    @Expose
    var email: String,
    @Expose
    var idVendorParent: String
)
