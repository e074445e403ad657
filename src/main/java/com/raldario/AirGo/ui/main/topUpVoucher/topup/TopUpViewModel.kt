/*
 * Holds the top-up screen's state and passes repository results on to LiveData objects and a paged
 * offers flow. Top-up attempts and status checks post to one shared LiveData, so observers see
 * whichever result arrives last. Phone offers post to their own LiveData. handleNewData merges
 * incoming view-state data into the current state.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.topup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.raldario.AirGo.dto.Operators
import com.raldario.AirGo.model.Contact
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.model.TopUpEntity
import com.raldario.AirGo.network.main.network_responses.TopUpResponse
import com.raldario.AirGo.repository.main.topUp.abstraction.TopUpRepository
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.topup.state.TopUpViewState
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.StateEvent

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class TopUpViewModel(
    private val repository: TopUpRepository
) : BaseViewModel<TopUpViewState>() {
    /**
     * Shared by topupEvent and checkTopUpEvent, so an observer cannot tell from this value alone
     * which call produced a result.
     */
    val topupViewSate = MutableLiveData<ApiResult<TopUpResponse>>()
    val phoneOffersViewState =
        MutableLiveData<ApiResult<List<ProductEntity>>>()
    /**
     * Search text behind getOperatorOffers; every new value restarts the operator query.
     */
    val searchOperator = MutableStateFlow("")
    val operators = MutableLiveData<Operators>()

    override fun initNewViewState(): TopUpViewState {
        return TopUpViewState()
    }

    override fun setStateEvent(stateEvent: StateEvent) {
    }

    override fun handleNewData(data: TopUpViewState) {
        data.topUp?.let {
            setTopUp(it)
        }
        data.phoneOffers?.let {
            setPhoneOffers(it)
        }
    }

    private fun setTopUp(value: TopUpResponse) {
        val update = getCurrentViewStateOrNew()
        // Skips re-emitting state when an equal response arrives again, whereas setPhoneOffers
        // re-emits on every call.
        if (update.topUp == value) {
            return
        }
        update.topUp = value
        setViewState(update)
    }

    private fun setPhoneOffers(value: List<ProductEntity>) {
        val update = getCurrentViewStateOrNew()
        update.phoneOffers = value
        setViewState(update)
    }

    fun topupEvent(
        topUpEntity: TopUpEntity
    ) {
        launch(repository.attemptTopUp(topUpEntity)) {
            // postValue allows posting from a background thread; if several posts happen before
            // the main thread runs, observers get only the latest.
            topupViewSate.postValue(it)
        }
    }

    fun checkTopUpEvent(
        idOperation: String
    ) {
        launch(repository.checkTopUpDetails(idOperation)) {
            topupViewSate.postValue(it)
        }
    }

    fun getPhoneOffersEvent(phoneNumber: String) {
        launch(repository.getPhoneNumberOffers(phoneNumber)) {
            phoneOffersViewState.postValue(it)
        }
    }

    /**
     * flatMapLatest cancels the previous repository query when searchOperator changes. cachedIn
     * shares the paging data within viewModelScope, but each call to this method builds a new
     * flow.
     */
    fun getOperatorOffers(offer: String?): Flow<PagingData<ProductEntity>> = searchOperator
        .flatMapLatest {
           repository.getOperatorOffers(offer, it)
        }.cachedIn(viewModelScope)

    // Takes only the first emitted operator list, then stops collecting
    fun loadOperators(){
        viewModelScope.launch {
            repository.getOperators()
                .collect {
                    operators.postValue(it)
                    cancel()
                }
        }
    }

    /**
     * Suspends, so callers must run it from a coroutine; nothing here launches one.
     */
    suspend fun saveContacts(
        contacts: List<Contact>
    ){
        repository.saveContacts(contacts)
    }
}
