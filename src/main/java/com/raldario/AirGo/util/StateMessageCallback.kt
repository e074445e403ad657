package com.raldario.AirGo.util

/**
 * Called once the shown message is dealt with, so the next message on the stack can be shown.
 */
fun interface StateMessageCallback {

    fun removeMessageFromStack()
}
