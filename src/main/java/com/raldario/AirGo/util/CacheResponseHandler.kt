/*
 * Converts a CacheResult into a DataState for the view. getResult sends a GenericError to
 * handleError, a Success holding null to handleEmptyResponse, and any other Success to the
 * subclass's handleSuccess. Both default failure paths report an error Response with no UI
 * component, led by the state event's errorInfo.
 */
package com.raldario.AirGo.util

abstract class CacheResponseHandler<ViewState, in Data>(
        response: CacheResult<Data?>,
        private val stateEvent: StateEvent?
) {
    private val response: CacheResult<Data?>

    /**
     * The when needs no else branch because CacheResult is sealed with exactly two subclasses.
     */
    suspend fun getResult(): DataState<ViewState>? {
        return when (response) {
            is CacheResult.GenericError -> {
                handleError(response)
            }
            is CacheResult.Success -> {
                // A null value counts as an error by default; override handleEmptyResponse to
                // accept it instead.
                if (response.value == null) {
                    handleEmptyResponse(response)
                } else {
                    handleSuccess(resultObj = response.value)
                }
            }
        }
    }

    open suspend fun handleEmptyResponse(response: CacheResult.Success<Data?>): DataState<ViewState>? {
        return DataState.error<ViewState>(
                Response(
                        message = "${stateEvent?.errorInfo()}\n\nReason: Data is NULL.",
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Error()
                ),
                stateEvent = stateEvent
        )
    }

    open suspend fun handleError(response: CacheResult.GenericError): DataState<ViewState>? {
        return DataState.error<ViewState>(
                Response(
                        message = stateEvent?.errorInfo() + "\n\nReason: ${response.errorMessage}",
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Error()
                ),
                stateEvent = stateEvent
        )
    }

    abstract suspend fun handleSuccess(resultObj: Data): DataState<ViewState>?

    init {
        this.response = response
    }
}
