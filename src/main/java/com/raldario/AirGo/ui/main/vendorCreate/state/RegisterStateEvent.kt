/*
 * Declares the registration event, which carries the builder to submit and a fixed error label.
 */
package com.raldario.AirGo.ui.main.vendorCreate.state

import com.raldario.AirGo.util.StateEvent

sealed class RegisterStateEvent : StateEvent {
    data class AttemptRegisterStateEvent(
        var registerBuilder: RegisterEntityBuilder
    ): RegisterStateEvent(){
        override fun errorInfo(): String = "Registration field"
    }
}
