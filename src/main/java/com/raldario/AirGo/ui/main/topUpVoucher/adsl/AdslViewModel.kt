/*
 * Turns ADSL events into repository flows and merges incoming data into the view state.
 * setStateEvent picks the repository call for the event, unwrapping request fields with !!, and
 * hands the resulting Flow and its event to launchJob; an unknown event becomes a one-item error
 * flow instead. handleNewData copies each non-null field of an incoming AdslViewState into the
 * current state through a setter that returns early when the stored value is already equal, so
 * setViewState runs only on a real change.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.adsl

import com.raldario.AirGo.network.adsl.AdslResponse
import com.raldario.AirGo.repository.adsl.abstraction.AdslRepository
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.adsl.state.AdslStateEvent
import com.raldario.AirGo.ui.main.topUpVoucher.adsl.state.AdslViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AdslViewModel(
    private val repository: AdslRepository

) : BaseViewModel<AdslViewState>() {

    var cookieValue: String? = null
    var message: String? = null

    /**
     * Null fields in data leave the current state untouched, so a partial result that carries only
     * a cookie updates just the cookie.
     */
    override fun handleNewData(data: AdslViewState) {
        data.cookie?.let{ cookie ->
            setCookie(cookie)
        }

        data.adslResponse?.let{ response ->
            setAdslResponse(response)
        }

        data.idTransaction?.let{ idTransaction ->
            setIdTransaction((idTransaction))
        }

        data.successState?.let{response ->
            setSuccessState(response)
        }

        data.errorState?.let{response ->
            setErrorState(response)
        }
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        // Each branch only obtains a Flow, and the when yields it so that a single launchJob call
        // below covers every case.
        val job: Flow<DataState<AdslViewState>> = when(stateEvent){

            is AdslStateEvent.GetFirstPageEvent -> {
                repository.getFirstPage(stateEvent)
            }

           is AdslStateEvent.PostPhoneEvent -> {
               // The request must carry phone, captcha and cookie; if any is null, !! throws
               // NullPointerException here, before the repository is called.
               repository.sendPhoneRequest(
                   stateEvent,
                   stateEvent.adslRequest.phone!!,
                   stateEvent.adslRequest.captcha!!,
                   stateEvent.adslRequest.cookie!!
               )
            }

            is AdslStateEvent.PostVoucherCodeEvent -> {
                // The same rule applies, with voucherCode in place of phone.
                repository.sendVoucherRequest(
                    stateEvent,
                    stateEvent.adslRequest.voucherCode!!,
                    stateEvent.adslRequest.captcha!!,
                    stateEvent.adslRequest.cookie!!
                )
            }


            is AdslStateEvent.SaveTransactionEvenet -> {
                repository.SaveTransaction(stateEvent, stateEvent.adslRequest.phone!!)
            }

            is AdslStateEvent.CheckIfVoucherActivated -> {
                repository.testSuccess(stateEvent, stateEvent.cookie)
            }

            is AdslStateEvent.GetError -> {
                repository.getError(stateEvent, stateEvent.cookie)
            }

            else -> {
                // Unmatched events, including StateEvent types from other screens, still get a
                // single error DataState tagged with that event rather than no response at all.
                flow {
                    emit(
                        DataState.error<AdslViewState>(
                            response =  Response(
                                message = "Invalid state event",
                                uiComponentType = UIComponentType.None(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                        )
                    )
                }
            }
        }
        launchJob(stateEvent, job)
    }


    override fun initNewViewState(): AdslViewState {
        return AdslViewState()
    }

    private fun setCookie(cookie: String) {
        // Takes the current state or a new one, changes it in place and publishes it again; the
        // other setters below follow the same pattern.
        val update = getCurrentViewStateOrNew()
        if (update.cookie == cookie) {
            return
        }
        update.cookie = cookie
        setViewState(update)
    }

    private fun setAdslResponse(adslResponse: AdslResponse) {
        val update = getCurrentViewStateOrNew()
        if (update.adslResponse == adslResponse){
            return
        }
        update.adslResponse = adslResponse
        setViewState(update)
    }

    private fun setIdTransaction(idTransaction: Long) {
        val update = getCurrentViewStateOrNew()
        // idTransaction is a nullable Long, so the null check keeps !! from throwing. For example,
        // a stored 42 with an incoming 42 returns early, while a stored null with an incoming 42
        // stores it.
        if (update.idTransaction != null){
            if (update.idTransaction!! == idTransaction){
                return
            }
        }

        update.idTransaction = idTransaction
        setViewState(update)
    }

    private fun setSuccessState(response: AdslResponse) {
        val update = getCurrentViewStateOrNew()
        if (update.successState == response){
            return
        }
        // successState and errorState are separate fields, so setting one leaves the other as it
        // was.
        update.successState = response
        setViewState(update)
    }

    private fun setErrorState(response: AdslResponse) {
        val update = getCurrentViewStateOrNew()
        if (update.errorState == response){
            return
        }
        update.errorState = response
        setViewState(update)
    }
}
