/*
 * Turns the result of a change-password request into a DataState for the change-password screen.
 * On success it reports a localized "operation done" message shown as a dialog. On a generic API
 * error it passes the error code through with no message or UI component, and attaches the state
 * event's error info to the view state.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.R
import com.raldario.AirGo.network.GenericResponse
import com.raldario.AirGo.ui.changePassword.state.ChangePasswordViewState
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

class ChangePasswordResponseHandler(
    private val apiResponse: ApiResult<GenericResponse?>,
    private val stateEvent: StateEvent,
    private val repository: MainRepositoryImpl
) : ApiResponseHandler<ChangePasswordViewState, GenericResponse>(
    response = apiResponse,
    stateEvent = stateEvent
) {

    /**
     * Success carries no view state, so only the dialog response reaches the screen; the body the
     * server returned is not read.
     */
    override suspend fun handleSuccess(resultObj: GenericResponse): DataState<ChangePasswordViewState> {
        return DataState.data(
            response = Response(
                message = repository.context.getString(R.string.operation_done),
                uiComponentType = UIComponentType.Dialog(),
                messageType = MessageType.Success()
            ),
            data = null,
            stateEvent = stateEvent
        )
    }

    override fun handleError(response: ApiResult.GenericError): DataState<ChangePasswordViewState> =
        DataState.data(
            response = Response(
                message = null,
                uiComponentType = UIComponentType.None(),
                messageType = MessageType.Error(),
                code = response.code
            ),
            data = ChangePasswordViewState(stateEvent.errorInfo()),
            stateEvent = stateEvent
        )
}
