/*
 * Turns the result of the latest-notification request into main-screen view state. On success the
 * returned notification's ID is compared with the last ID saved under a per-user preferences key.
 * A larger ID is saved and shown through a Notification UI component. Otherwise the result is an
 * empty response typed as an error. API errors are reduced to the same empty error response, so
 * the UI shows nothing for them.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.network.main.network_responses.NotificationEntity
import com.raldario.AirGo.ui.main.state.MainViewState
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

class LastVersionResponseHandler(
    private val apiResponse: ApiResult<NotificationEntity?>,
    private val stateEvent: StateEvent,
    private val repository: MainRepositoryImpl,
    private val userName: String
) : ApiResponseHandler<MainViewState, NotificationEntity>(apiResponse, stateEvent) {
    override suspend fun handleSuccess(resultObj: NotificationEntity): DataState<MainViewState> {
        // Only a notification newer than the last one stored for this user is shown
        if (repository.sharedPreferences.getInt(
                "notification_id$userName",
                -1
            ) < resultObj.id!!
        ) {
            // Saving the ID before returning stops the same notification from showing twice: with
            // 4 stored and 5 returned, it is shown and 5 is saved, and a later response with ID 5
            // fails the check; apply() writes asynchronously.
            repository.sharedPreferences.edit()
                .putInt("notification_id$userName", resultObj.id).apply()
            return DataState.data(
                response = Response(
                    message = null,
                    uiComponentType = UIComponentType.Notification(resultObj),
                    messageType = MessageType.Success()
                ),
                stateEvent = stateEvent
            )
        } else {
            return DataState.data(
                response = Response(
                    message = null,
                    uiComponentType = UIComponentType.None(),
                    messageType = MessageType.Error()
                ),
                stateEvent = stateEvent
            )
        }

    }

    override fun handleError(response: ApiResult.GenericError): DataState<MainViewState> {

        return DataState.data(
            response = Response(
                message = null,
                uiComponentType = UIComponentType.None(),
                messageType = MessageType.Error()
            ),
            stateEvent = stateEvent
        )

    }

}
