/*
 * Password-change screen state, holding only an optional error message.
 */
package com.raldario.AirGo.ui.changePassword.state

data class ChangePasswordViewState(
    var errorMessage: String? = null
)
