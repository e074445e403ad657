/*
 * Lists the authentication actions that can be dispatched, each as a subtype of a sealed class so
 * that a when over them can be exhaustive. Each event carries the inputs its action needs, such as
 * credentials, a token and code, a username or a phone number. Each also supplies its own failure
 * text through errorInfo, which it overrides from StateEvent.
 */
package com.raldario.AirGo.ui.auth.state

import com.raldario.AirGo.util.StateEvent

sealed class AuthStateEvent: StateEvent{


    /**
     * As a data class it gets value equality and a toString that includes both fields.
     */
    data class LoginAttemptEvent(
        val userName: String,
        val password: String
    ): AuthStateEvent(){
        override fun errorInfo(): String {
            return "Authentification erroné"
        }
    }

    /**
     * A plain class with no fields, so two instances compare by identity, not value.
     */
    class CheckPreviousAuthEvent: AuthStateEvent(){
        override fun errorInfo(): String {
            return "The session of the user is expired "
        }
    }
    /**
     * Built by VerificationFragment from the user's access token and the entered code.
     */
    data class VerificationCodeEvent(
        val token: String ,
        val code:String
    ) : AuthStateEvent() {
        override fun errorInfo(): String {
            return "Le code n'est pas correct  "
        }
    }
    class GetPinCode:AuthStateEvent() {
        override fun errorInfo(): String {
            return "error"
        }
    }
    /**
     * Unlike the data-class events, two ResendCode instances with the same userName are not equal.
     */
    class ResendCode(
        val userName: String
    ) : AuthStateEvent() {
        override fun errorInfo(): String {
            return "error"
        }
    }
    data class SendOTPEvent(
        val otp: String,
        val phoneNumber: String
    ) : AuthStateEvent() {
        override fun errorInfo(): String {
            return "error"
        }
    }
    data class ForgotPasswordEvent(
        val phoneNumber: String
    ) : AuthStateEvent() {
        override fun errorInfo(): String {
            return "error"
        }
    }




}
