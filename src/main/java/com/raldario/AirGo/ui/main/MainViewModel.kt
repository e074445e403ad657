/*
 * Routes main-screen state events to the matching MainRepository call and hands the resulting
 * flow, together with the event, to BaseViewModel.launchJob. setStateEvent is the single entry
 * point for loading data. An event type it does not recognize still produces a flow, one that
 * emits a single error DataState.
 */
package com.raldario.AirGo.ui.main

import androidx.lifecycle.MutableLiveData

import com.raldario.AirGo.enums.ScrollingDirection
import com.raldario.AirGo.repository.main.MainRepository
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.main.state.MainStateEvent
import com.raldario.AirGo.ui.main.state.MainViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.flow

@OptIn(InternalCoroutinesApi::class)
class MainViewModel(
    private val repository: MainRepository,
) : BaseViewModel<MainViewState>() {

    /**
     * Starts at DOWN. This class never writes it, so any change comes from code holding this
     * MutableLiveData.
     */
    val isBottomNavViewShowing = MutableLiveData(ScrollingDirection.DOWN)

    /**
     * Every branch only builds a flow. Collection is left to launchJob, which receives the
     * original event alongside that flow.
     */
    override fun setStateEvent(stateEvent: StateEvent) {
        launchJob(
            stateEvent,
            when (stateEvent) {
                is MainStateEvent.GetProductListFromNetworkEvent -> {
                    repository.getProductFromNetwork(stateEvent)
                }
                is MainStateEvent.GetProductListFromCacheEvent -> {
                    repository.getProductFromCache(stateEvent)
                }
                is MainStateEvent.GetVendorChildren -> {
                    repository.getChildrenVendors(stateEvent)
                }
                is MainStateEvent.DailyTransactionEvent -> {
                    repository.getTotalDailyTransaction(stateEvent)
                }
                is MainStateEvent.GetUserEvent -> {
                    repository.getMainVendor(stateEvent)
                }
                is MainStateEvent.GetLastNotificationEvent -> {
                    repository.getLastVersion(stateEvent)
                }
                is MainStateEvent.GetIfCorrectionIsAllowedEvent -> {
                    repository.getIfCorrectionIsAllowedEvent(stateEvent)
                }
                else -> {
                    // Fallback for any StateEvent not listed above: the flow emits exactly one
                    // error DataState that carries the same event and no UI component, so the
                    // caller still gets a response instead of silence.
                    flow {
                        emit(
                            DataState.error(
                                response = Response(
                                    message = "Invalid state event",
                                    uiComponentType = UIComponentType.None(),
                                    messageType = MessageType.Error(),
                                ),
                                stateEvent = stateEvent,
                            )
                        )
                    }
                }
            }
        )
    }

    /**
     * Returns a new default-constructed MainViewState on each call.
     */
    override fun initNewViewState(): MainViewState {
        return MainViewState()
    }

    override fun handleNewData(data: MainViewState) {
    }
}
