/*
 * Contract activities implement so screens can toggle progress, handle responses with a dismissal
 * callback, and hide the keyboard.
 */
package com.raldario.AirGo.ui

import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateMessageCallback

interface UICommunicationListener {

    fun displayProgressBar(isLoading: Boolean, useDialog: Boolean = false)

    fun onResponseReceived(response: Response<Any>, stateMessageCallback: StateMessageCallback)

    fun hideSoftKeyboard()
}
