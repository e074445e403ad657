/*
 * The five message kinds form a closed set, so a when over the subclasses can be exhaustive.
 */
package com.raldario.AirGo.util

sealed class MessageType{
    class Success : MessageType()
    class Error : MessageType()
    class Info : MessageType()
    class None : MessageType()
    class Loading : MessageType()
}
