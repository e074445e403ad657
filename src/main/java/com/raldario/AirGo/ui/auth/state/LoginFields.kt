package com.raldario.AirGo.ui.auth.state

/**
 * What the user typed on the login screen; isValidForLogin names the first missing field or
 * returns LoginError.none().
 */
data class LoginFields(
    var login_username: String? = null,
    var login_password: String? = null
) {

    class LoginError {
        companion object {

            fun mustFillAllFields(): String {
                return "Vous devez saisir le nom d'utilisateur et le mot de passe."
            }

            fun none(): String {
                return "None"
            }
        }
    }

    fun isValidForLogin(): String {
        if (login_username.isNullOrEmpty() || login_password.isNullOrEmpty()) {
            return LoginError.mustFillAllFields()
        }
        return LoginError.none()
    }
}
