package com.raldario.AirGo.util

/**
 * One message waiting to be shown by the screen: its text, how to show it and its type.
 */
data class StateMessage(val response: Response<Any>)
