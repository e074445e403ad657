/*
 * Connects the password-change screen to MainRepository. setStateEvent turns each state event into
 * a Flow of DataState and hands it to launchJob. handleNewData copies the errorMessage of the
 * returned view state into the current one.
 */
package com.raldario.AirGo.ui.changePassword

import com.raldario.AirGo.repository.main.MainRepository
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.changePassword.state.ChangePasswordStateEvent
import com.raldario.AirGo.ui.changePassword.state.ChangePasswordViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChangePasswordViewModel
constructor(
    private val repository: MainRepository
) : BaseViewModel<ChangePasswordViewState>() {


    // Only errorMessage is taken from incoming data; any other fields are ignored.
    override fun handleNewData(data: ChangePasswordViewState) {
        setErrorMessage(data.errorMessage)


    }


    fun setErrorMessage(message: String?) {
        val update = getCurrentViewStateOrNew()
        // Returning when the message is unchanged avoids a redundant view state emission; null
        // clears the message.
        if (update.errorMessage == message) {
            return
        }
        update.errorMessage = message
        setViewState(update)
    }


    override fun setStateEvent(stateEvent: StateEvent) {
        val job: Flow<DataState<ChangePasswordViewState>> = when (stateEvent) {

            is ChangePasswordStateEvent.AttemptChangePassword -> {
                // The !! operators throw NullPointerException if either password is null; the
                // fragment passes text from its inputs.
                repository.attemptChangePassword(stateEvent, stateEvent.oldPassword!!, stateEvent.newPassword!!)

            }

            else -> {
                // Any other event yields a single error DataState tagged with that event, instead
                // of throwing.
                flow {
                    emit(DataState.error(
                        response = Response(
                            message = "Invalid state event",
                            uiComponentType = UIComponentType.None(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    ))
                }
            }


        }
        launchJob(stateEvent, job)


    }

    override fun initNewViewState(): ChangePasswordViewState {

        return ChangePasswordViewState()

    }


}
