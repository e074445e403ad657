/*
 * Pairs an optional message with how it is shown and what kind it is, and code defaults to null.
 */
package com.raldario.AirGo.util

data class Response<T>(val message: String?,
                       val uiComponentType: UIComponentType,
                       val messageType: MessageType,
                       val code: Int? = null
)
