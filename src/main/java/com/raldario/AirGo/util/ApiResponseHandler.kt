package com.raldario.AirGo.util

/**
 * The network twin of CacheResponseHandler: turns an ApiResult into the DataState the screen
 * receives. Errors become a message for the screen, tagged with the stateEvent so the job ends.
 */
abstract class ApiResponseHandler<ViewState, Data>(
        response: ApiResult<Data?>,
        private val stateEvent: StateEvent?
) {
    private val response: ApiResult<Data?>

    suspend fun getResult(): DataState<ViewState> {
        return when (response) {
            is ApiResult.GenericError -> {
                handleError(response)
            }
            is ApiResult.NetworkError -> {
                // BaseActivity shows this text as the localized network error.
                DataState.error<ViewState>(
                        Response(
                                message = "Problème de connexion",
                                uiComponentType = UIComponentType.Dialog(),
                                messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                )
            }
            is ApiResult.Loading -> {
                DataState.load()
            }
            is ApiResult.Success -> {
                // A Success holding null goes to handleEmptyResponse; handleSuccess only ever
                // receives a non-null value.
                if (response.value == null) {
                    handleEmptyResponse(response)
                } else {
                    handleSuccess(resultObj = response.value)
                }
            }
        }
    }

    open suspend fun handleEmptyResponse(response: ApiResult.Success<Data?>): DataState<ViewState> {
        // With a null stateEvent this message starts with the text "null".
        return DataState.error<ViewState>(
                Response(
                        message = "${stateEvent?.errorInfo()}\n\nReason: Data is NULL.",
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Error()
                ),
                stateEvent = stateEvent
        )
    }

    /**
     * The server's text is shown in an error dialog; the code goes along so a 401 ends the session.
     */
    open fun handleError(response: ApiResult.GenericError): DataState<ViewState> {
        return DataState.error<ViewState>(
                Response(
                        message = response.errorMessage ?: stateEvent?.errorInfo(),
                        uiComponentType = UIComponentType.Dialog(),
                        messageType = MessageType.Error(),
                        code = response.code
                ),
                stateEvent = stateEvent
        )
    }

    abstract suspend fun handleSuccess(resultObj: Data): DataState<ViewState>

    init {
        this.response = response
    }
}
