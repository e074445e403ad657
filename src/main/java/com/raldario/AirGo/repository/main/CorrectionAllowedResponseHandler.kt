/*
 * Stores the server's correction-allowed flag in shared preferences and reports a silent success
 * with no message and no view state data.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.ui.main.state.MainViewState
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

class CorrectionAllowedResponseHandler(
    private val apiCall: ApiResult<Boolean?>,
    private val stateEvent: StateEvent,
    private val repository: MainRepositoryImpl
) :
    ApiResponseHandler<MainViewState, Boolean>(
        response = apiCall,
        stateEvent = stateEvent
    ) {

    override suspend fun handleSuccess(resultObj: Boolean): DataState<MainViewState> {
        // apply() updates the IS_CORRECTION_ALLOWED key in memory at once and writes it to disk in
        // the background, so this coroutine does not block on the write.
        repository.sharedPreferences.edit().putBoolean("IS_CORRECTION_ALLOWED", resultObj)
            .apply()
        return DataState.data(
            response = Response(
                message = "",
                uiComponentType = UIComponentType.None(),
                messageType = MessageType.Success()
            ),
            data = null,
            stateEvent = stateEvent
        )
    }
}
