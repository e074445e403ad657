/*
 * Drives the complaint screen by mapping each ComplainStateEvent to a repository flow and passing
 * it to launchJob from BaseViewModel. Data from those flows comes back through handleNewData,
 * which copies only the complaint type list into the current view state. Unknown events produce a
 * single error DataState instead of a repository call.
 */
package com.raldario.AirGo.ui.main.complain

import com.raldario.AirGo.model.ComplaintType
import com.raldario.AirGo.repository.complain.abstraction.ComplainRepository
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.main.complain.state.ComplainStateEvent
import com.raldario.AirGo.ui.main.complain.state.ComplainViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ComplainViewModel(
    private val repository: ComplainRepository
) : BaseViewModel<ComplainViewState>() {

    /**
     * A null list in the incoming data leaves the current view state unchanged.
     */
    override fun handleNewData(data: ComplainViewState) {
        data.complaintTypes?.let { complaintType ->
            setComplainTypes(complaintType)
        }
    }

    private fun setComplainTypes(complaintTypes: List<ComplaintType>) {
        val update = getCurrentViewStateOrNew()
        // An equal list skips setViewState, so the fragment is not handed the same list again to
        // rebuild its adapter.
        if (update.complaintTypes == complaintTypes)
            return
        update.complaintTypes = complaintTypes
        setViewState(update)
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        val job: Flow<DataState<ComplainViewState>> = when (stateEvent) {
            is ComplainStateEvent.GetComplainCategoriesEvent -> {
                repository.getComplainTypes(stateEvent)
            }
            is ComplainStateEvent.SendComplainEvent -> {
                repository.sendComplain(stateEvent, stateEvent.complaintEntity)
            }
            else -> {
                // The error flow goes through launchJob like a real job, carrying the event so the
                // error is tied to it.
                flow {
                    emit(
                        DataState.error(
                            response = Response(
                                message = "Invalid state event",
                                uiComponentType = UIComponentType.None(),
                                messageType = MessageType.Error()
                            ), stateEvent
                        )
                    )
                }
            }
        }
        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): ComplainViewState {
        return ComplainViewState()
    }

}
