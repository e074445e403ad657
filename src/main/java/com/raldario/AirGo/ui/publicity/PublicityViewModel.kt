/*
 * Turns publicity state events into repository flows and hands each one, with its event, to
 * launchJob; an unrecognised event becomes a one-item flow carrying an error DataState. Results
 * come back through handleNewData, which merges them into the current view state. When both lists
 * are non-empty they are set together in one update; otherwise each non-null list is applied on
 * its own. Full-screen and combined updates are skipped when nothing changed, while the plain
 * publicity list is always pushed.
 */
package com.raldario.AirGo.ui.publicity

import com.raldario.AirGo.model.Publicity
import com.raldario.AirGo.repository.publicity.abstraction.PublicityRepo
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.publicity.state.PublicityStateEvent
import com.raldario.AirGo.ui.publicity.state.PublicityViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PublicityViewModel(private val repository : PublicityRepo) : BaseViewModel<PublicityViewState>() {
    @ExperimentalCoroutinesApi
    override fun setStateEvent(stateEvent: StateEvent) {
        // Each branch only builds a Flow; nothing is collected until launchJob receives it.
        val job: Flow<DataState<PublicityViewState>> = when (stateEvent) {

            is PublicityStateEvent.GetOnlinePublicityListEvent -> {
                repository.getOnlinePublicityList(stateEvent)
            }

            is PublicityStateEvent.GetOfflinePublicityListEvent -> {
                // Unlike the online calls, this one passes page and pubType explicitly, along with
                // the event.
                repository.getOfflinePublicityList(stateEvent.page, stateEvent.pubType,stateEvent)
            }

            is PublicityStateEvent.UpdateOfflinePublicityListEvent -> {
                repository.updateOfflinePublicity(stateEvent.idPub, stateEvent.views, stateEvent.clicks, stateEvent)
            }

            is PublicityStateEvent.UpdateOnlinePublicityEvent -> {
                repository.updateOnlinePublicity(stateEvent)
            }

            else -> {
                // The error response has UIComponentType.None, so no dialog or message component
                // is requested for it.
                flow{
                    emit(
                        DataState.error(
                        response = Response(
                            message = "Invalid state event",
                            uiComponentType = UIComponentType.None(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent)
                    )
                }
            }
        }
        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): PublicityViewState {
        return PublicityViewState()
    }

    private fun setPublicityList(pubs: List<Publicity>){
        val update = getCurrentViewStateOrNew()
        // Set even when unchanged: MainActivity takes each list as the sign that the publicity is
        // stored, and a first sync can read the same list before and after storing.
        update.publicity = pubs
        setViewState(update)
    }

    private fun setFullScreenPub(pubs: List<Publicity>){
        val update = getCurrentViewStateOrNew()
        // List equality compares elements in order, so re-delivering an identical list emits no
        // new state.
        if(update.publicityFullScreen == pubs) return

        update.publicityFullScreen = pubs
        setViewState(update)
    }

    private fun setBoth(pubs: List<Publicity>, fullScreenPub: List<Publicity>){
        val update = getCurrentViewStateOrNew()
        // The update is skipped only when both lists match; if just one differs, both are
        // reassigned in a single update.
        if(update.publicity == pubs && update.publicityFullScreen == fullScreenPub) return

        update.publicity = pubs
        update.publicityFullScreen = fullScreenPub
        setViewState(update)
    }

    override fun handleNewData(data: PublicityViewState) {
        // Example: publicity=[a] and full-screen=[b] go to setBoth. publicity=[a] and
        // full-screen=[] take the else branch: setPublicityList([a]) and then
        // setFullScreenPub([]). publicity=null and full-screen=[b] call only setFullScreenPub.
        if(data.publicity?.isNotEmpty() == true && data.publicityFullScreen?.isNotEmpty() == true){
            // The non-empty checks above ensure both lists are non-null here.
            setBoth(data.publicity!!, data.publicityFullScreen!!)
            return
        }else{
            // Null lists are skipped, but empty lists are still applied, which can clear the
            // current state.
            data.publicity?.let { list ->
                setPublicityList(list)
            }
            data.publicityFullScreen?.let { fullScreenPub ->
                setFullScreenPub(fullScreenPub)
            }
        }
    }
}
