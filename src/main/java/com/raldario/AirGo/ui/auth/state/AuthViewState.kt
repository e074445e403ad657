/*
 * Mutable holder for the authentication view's state: login fields, user, PIN, phone, OTP and a
 * separate error message for each step.
 */
package com.raldario.AirGo.ui.auth.state

import com.raldario.AirGo.model.UserInfo

/**
 * Every field has a default, so a no-argument instance starts with pinCode empty and every other
 * field null.
 */
data class AuthViewState(
    var loginFields: LoginFields? = null,
    var user: UserInfo? = null,
    var pinCode: String = "",
    var phoneNumber: String? = null,
    var otp: String? = null,
    var forgotPasswordMessage: String? = null,
    var otpErrorMessage: String? = null,
    var loginErrorMessage: String? = null,
    var codeErrorMessage: String? = null,
)
