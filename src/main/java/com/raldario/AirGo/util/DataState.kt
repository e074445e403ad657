/*
 * Wraps a view model result as up to three optional parts: a message, a payload and the event that
 * caused it. The companion builders fill these in fixed patterns: error carries only a message,
 * data carries the payload plus a message only when a response is given, and load carries only a
 * progress message with no event.
 */
package com.raldario.AirGo.util

// this is one of those data wrappers for viewmodel to return the data
data class DataState<T>(
    var stateMessage: StateMessage? = null,
    var data: T? = null,
    var stateEvent: StateEvent? = null
){

    companion object{

        fun <T> error(
            response: Response<Any>,
            stateEvent: StateEvent?
        ): DataState<T>{
            // The payload is forced to null and the state event passed through, so the receiver
            // can match the error to the event that raised it.
            return DataState(
                stateMessage = StateMessage(
                    response = response
                ),
                data = null,
                stateEvent = stateEvent
            )
        }

        fun <T> data(
            response: Response<Any>?,
            data: T? = null,
            stateEvent: StateEvent?
        ): DataState<T>{
            return DataState(
                stateMessage = if(response == null) null else StateMessage(
                    response = response
                ),
                data = data,
                stateEvent = stateEvent
            )
        }

        fun <T> load(): DataState<T>{
            return DataState(
                stateMessage = StateMessage(
                    response = Response(message = null, uiComponentType = UIComponentType.Progress(),messageType= MessageType.Loading())
                ),
                data = null,
                stateEvent = null
            )
        }
    }
}
