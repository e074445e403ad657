/*
 * Exposes two paged lists of inactive merchants, each driven by its own MutableStateFlow holding a
 * timestamp. Putting a new value into a trigger runs the matching repository query again. The
 * results are cached in viewModelScope.
 */
package com.raldario.AirGo.ui.main.inactiveMerchant

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.raldario.AirGo.dto.InactiveMerchantDto
import com.raldario.AirGo.repository.inactiveMerchant.abstraction.InactiveMerchantRepository
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.main.inactiveMerchant.state.InactiveMerchantViewState
import com.raldario.AirGo.util.StateEvent

import java.util.Date

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

class InactiveMerchantViewModel(
    private val repository : InactiveMerchantRepository
):BaseViewModel<InactiveMerchantViewState>() {
    override fun initNewViewState(): InactiveMerchantViewState {

        return  InactiveMerchantViewState()
    }

    override fun handleNewData(data: InactiveMerchantViewState) {

    }

    override fun setStateEvent(stateEvent: StateEvent) {

    }

    /**
     * Both start at the current epoch milliseconds. Assigning an equal value emits nothing,
     * because StateFlow drops duplicates.
     */
    val searchNoTopup = MutableStateFlow(Date().time)
    val searchNoVers = MutableStateFlow(Date().time)


    @ExperimentalCoroutinesApi
    val inactiveMerchantWithNoTopup: Flow<PagingData<InactiveMerchantDto>> =
        searchNoTopup.flatMapLatest {
            repository.getInactiveMerchantWiNoTopupEvent(it)
        }.cachedIn(viewModelScope)

    @ExperimentalCoroutinesApi
    val inactiveMerchantWithNoVers: Flow<PagingData<InactiveMerchantDto>> =
        searchNoVers.flatMapLatest {
            repository.getInactiveMerchantWiNoVersEvent(it)
        }.cachedIn(viewModelScope)

}
