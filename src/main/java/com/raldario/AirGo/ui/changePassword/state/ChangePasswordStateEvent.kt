/*
 * Defines the password-change request event, carrying optional old and new passwords and a fixed
 * French failure message.
 */
package com.raldario.AirGo.ui.changePassword.state

import com.raldario.AirGo.util.StateEvent

sealed class ChangePasswordStateEvent: StateEvent {
    data class AttemptChangePassword(
        val oldPassword: String? = null,
        val newPassword: String? = null
    ): ChangePasswordStateEvent() {
        override fun errorInfo(): String {
            return "L\'operation n'est pas valide"
        }
    }
}
