/*
 * Backs the money transfer screen. Two search text flows drive paged local lists of vendors and
 * sold products. Remote fetches, transfers and corrections each pass their repository result to
 * their own LiveData. The UI writes the search flows and observes the LiveData holders.
 */
package com.raldario.AirGo.ui.main.transfer.transfer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.raldario.AirGo.model.ProductSold
import com.raldario.AirGo.model.TransferEntity
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.repository.transfer.abstraction.MoneyTransferRepository
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.main.transfer.transfer.state.MoneyTransferViewState
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.StateEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

class TransferViewModel(
    val repository: MoneyTransferRepository
) : BaseViewModel<MoneyTransferViewState>()  {

    override fun initNewViewState(): MoneyTransferViewState = MoneyTransferViewState()


    override fun setStateEvent(stateEvent: StateEvent) {
    }


    override fun handleNewData(data: MoneyTransferViewState) {
    }


/*
    #########################################
    #                                       #
    #     Transfer Fragment S.M.            #
    #                                       #
    #########################################
*/

    //////////////////// zone  1
    val searchVendorText: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Each new value of searchVendorText switches to a fresh repository paging flow, and
     * flatMapLatest drops the previous query's flow, so typing "ab" after "a" abandons the "a"
     * stream. cachedIn keeps loaded pages while viewModelScope lives.
     */
    fun getLocalVendors(): Flow<PagingData<Vendor>>  =  searchVendorText.flatMapLatest { query ->
        repository.getLocalVendorChildren(query)
    }.cachedIn(viewModelScope)

    /**
     * Starts with no value, so observers get nothing until getRemoteVendor posts a result.
     */
    val remoteVendors: MutableLiveData<ApiResult<List<Vendor>>> = MutableLiveData()
    /**
     * The repository call's result is handed to launch with a callback that posts it. postValue
     * may run off the main thread, and rapid posts before delivery can collapse into the last one.
     */
    fun getRemoteVendor() = launch(repository.getRemoteVendorChildren()
        ) { remoteVendors.postValue(it) }

    ////////////// zone 2
    val searchProductText: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Mirrors getLocalVendors: each product query replaces the previous paging flow, and pages are
     * cached in viewModelScope.
     */
    fun getLocalProducts(): Flow<PagingData<ProductSold>>  =  searchProductText.flatMapLatest { query ->
        repository.getLocalProductSold(query)
    }.cachedIn(viewModelScope)

    val remoteProductSold: MutableLiveData<ApiResult<List<ProductSold>>> = MutableLiveData()

    fun getRemoteProductSold() = launch(repository.getRemoteProductSold()
       ) { remoteProductSold.postValue(it) }

    ///////// zone Money transfer
    val transferViewSate : MutableLiveData<ApiResult<String>> = MutableLiveData()

    /**
     * The transfer outcome comes back as ApiResult<String> and is posted to transferViewSate for
     * the screen to observe.
     */
    fun transferMoneyEvent(transferEntity: TransferEntity) = launch(
        repository.attemptMoneyTransfer(transferEntity)){ transferViewSate.postValue(it)}

    //////////// zone Correction
    val correctionViewSate : MutableLiveData<ApiResult<String>> = MutableLiveData()
    /**
     * Corrections reuse TransferEntity as input but post to their own LiveData, so transfer and
     * correction results never overwrite each other.
     */
    fun correctMoneyEvent(correctionEntity: TransferEntity) = launch(
        repository.attemptCorrection(correctionEntity)
    ) { correctionViewSate.postValue( it )}

}
