/*
 * Drives the history screens. setStateEvent turns three history events into repository flows of
 * DataState and passes them to launchJob. handleNewData then takes each returned HistoryViewState
 * and sends every non-null section list to its handler and last-page setter. The remaining
 * sections are served straight from the repository as Paging flows cached in viewModelScope, and
 * the client report flow queries again whenever searchClientReport gets a new filter. Top-up and
 * voucher detail lookups run through launch and publish their ApiResult on LiveData.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.raldario.AirGo.dto.ClientReportFilterModel
import com.raldario.AirGo.dto.ClientsReportDto
import com.raldario.AirGo.dto.NotificationDto
import com.raldario.AirGo.model.AdslHistoryItem
import com.raldario.AirGo.model.HistoryItem
import com.raldario.AirGo.model.TransactionHistoryItem
import com.raldario.AirGo.model.VoucherHistoryItem
import com.raldario.AirGo.network.main.network_responses.TopUpResponse
import com.raldario.AirGo.repository.main.history.abstraction.HistoryRepository
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.history.state.HistoryStateEvent
import com.raldario.AirGo.ui.main.topUpVoucher.history.state.HistoryViewState
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import com.raldario.AirGo.util.getLastWeek

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Every request path goes through the one HistoryRepository passed in, and initNewViewState
 * supplies a default HistoryViewState whenever no current state exists.
 */
class HistoryViewModel(val repository: HistoryRepository) : BaseViewModel<HistoryViewState>() {

    override fun initNewViewState(): HistoryViewState = HistoryViewState()
    // Debug counters for handled view-state updates
    var b=0
    /**
     * Goes up only when a client report list arrives in handleNewData, while b goes up on every
     * handleNewData call.
     */
    var c=0
    /**
     * Every branch yields a Flow, rejected events included, so launchJob always gets a job tied to
     * the event. Events not matched here get the single-error flow from invalidStateEvent.
     */
    override fun setStateEvent(stateEvent: StateEvent) {
        val job: Flow<DataState<HistoryViewState>> = when (stateEvent) {
            is HistoryStateEvent.GetBillPaymentsHistoryEvent -> {
                                // The page is read from the view state after this step, so any
                                // change the clear makes to it is seen by the request below.
                                if(stateEvent.clearLayoutManagerState){
                    
                    clearLayoutManagerStateBillPayment()
                }
                // Unlike the two branches below, this one requests the current page without
                // comparing it to lastPage.
                repository.getBillPaymentsHistory(
                    stateEvent,getCurrentViewStateOrNew().billPaymentsHistory.page
                )
            }


            is HistoryStateEvent.MarchandizHistoryEvent -> {
                 if(stateEvent.clearLayoutManagerState){
                    
                    clearLayoutManagerStateMarchandize()
                }
                // With page 3 and lastPage 2, no request is made and the error flow is launched
                // instead. A page equal to lastPage still loads.
                if (getCurrentViewStateOrNew().marchandizeHistory.page <= getCurrentViewStateOrNew().marchandizeHistory.lastPage) {
                    repository.getMarchndizHistory(
                        stateEvent,getCurrentViewStateOrNew().marchandizeHistory.page
                    )
                } else invalidStateEvent(
                    stateEvent
                )

            }
            is HistoryStateEvent.GetCommercialPaymentHistoryEvent -> {
                
                if(stateEvent.clearLayoutManagerState){
                    
                    clearLayoutManagerStateCommercialPayment()
                }
                if (getCurrentViewStateOrNew().commercialPaymentHistory.page <= getCurrentViewStateOrNew().commercialPaymentHistory.lastPage) {
                    // The event's hashMap is passed alongside the page number taken from the
                    // current view state.
                    repository.getCommercialPaymentHistory(
                        stateEvent,getCurrentViewStateOrNew().commercialPaymentHistory.page,
                        stateEvent.hashMap
                    )
                } else invalidStateEvent(
                    stateEvent
                )

            }

            else ->{
                
                invalidStateEvent(stateEvent)
            }
        }



        launchJob(stateEvent, job)

    }
    /**
     * Builds a cold flow that emits one error DataState with UIComponentType.None when collected.
     * The failure is reported against the event that caused it.
     */
    private fun invalidStateEvent(stateEvent: StateEvent): Flow<DataState<HistoryViewState>> {
        return flow {

            emit(
                DataState.error<HistoryViewState>(
                    response = Response(
                        message = "Invalid state event",
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Error()
                    ),
                    stateEvent = stateEvent
                )
            )

        }
    }


    /**
     * Each section is checked on its own, so one incoming state can update several sections, and a
     * null list leaves its section untouched. Most handlers receive the whole data object rather
     * than just the list.
     */
    override fun handleNewData(data: HistoryViewState) {

        Log.e("Chhal men merra B",(++b).toString())
         data.topUpHistoryFields.let { activeJobViewStat ->
            activeJobViewStat.topUpHistoryList?.let {
                handleIncomingTopUpHistoryListData(data)
                setLastPageTopUp(activeJobViewStat.lastPage)
                

            }

        }

                 data.voucherHistoryFields.let { activeJobViewStat ->
            activeJobViewStat.voucherHistoryList?.let {
                handleIncomingVoucherHistoryListData(data)
                setLastPageVoucher(activeJobViewStat.lastPage)
            }

        }


                 data.paymentHistory.let { activeJobViewStat ->
            activeJobViewStat.transferHistoryList?.let {
                handleIncomingPaymentHistoryListData(data)
                setLastPagePayment(activeJobViewStat.lastPage)
                
            }

        }

                 data.transferHistory.let { activeJobViewStat ->
            activeJobViewStat.transferHistoryList?.let {
                handleIncomingTransferHistoryListData(data)
                setLastPageTransfer(activeJobViewStat.lastPage)
                
            }

        }

        
                 // The inner lambda parameter shadows data, so the setter receives the voucher
                 // list instead of the whole state. No last page is stored for details.
                 data.voucherDetails.let { activeJobViewStat ->
            activeJobViewStat.voucherHistoryList?.let { data ->
                setVoucherHistoryDetailData(data)
              }

        }
         data.billPaymentsHistory.let { activeJobViewStat ->
            activeJobViewStat.billPayments?.let {
                handleIncomingBillPaymentsHistoryListData(data)
                setLastPageBillPayments(activeJobViewStat.lastPage)
                

            }

        }

        data.adslHistory.let { activeJobViewStat ->
            activeJobViewStat.adslItems?.let {
                handleIncomingAdslHistoryListData(data)
                setLastPageAdsl(activeJobViewStat.lastPage)
                

            }

        }

        data.marchandizeHistory.let { activeJobViewStat ->
            activeJobViewStat.items?.let {
                handleIncomingMarchandizHistoryListData(data)
                setLastPageMarchandize(activeJobViewStat.lastPage)
            }
        }

        data.commercialPaymentHistory.let { activeJobViewStat ->
            activeJobViewStat.items?.let {
                handleIncomingCommercialPaymentHistoryData(data)
                setLastPageCommercialPayment(activeJobViewStat.lastPage)

            }
        }

        data.clientReportHistory.let { activeJobViewStat ->
            activeJobViewStat.items?.let { items ->
                c++
                Log.e("Chhal men merra C",items.size.toString())
                handleIncomingClientReportHistoryListData(data)
                setLastPageClientReport(activeJobViewStat.lastPage)
            }
        }

        // As with the other sections, this block runs only when items is non-null, and then it
        // calls both the handler and a last-page setter.
        data.notificationHistory.let { activeJobViewStat ->
            activeJobViewStat.items?.let {
                handleIncomingNotificationsData(data)
                setLastPageClientReport(activeJobViewStat.lastPage)
                
            }
        }

        // The checkTopUp value is passed on unchanged whenever it is present.
        data.checkTopUp?.let {
            setCheckTopUpData(it)
        }

    }


    /**
     * This is a getter, not a stored value. Each read calls the repository and wraps a new flow in
     * cachedIn, so two reads give two separately cached flows.
     */
    val notificationHistory: Flow<PagingData<NotificationDto>>
        get() = repository.getNotificationsHistory().cachedIn(viewModelScope)

    val adslHistory: Flow<PagingData<AdslHistoryItem>>
        get() = repository.getAdslHistory().cachedIn(viewModelScope)

    /**
     * Same getter pattern as above: a fresh repository flow on each access, cached in
     * viewModelScope.
     */
    val topupHistory: Flow<PagingData<HistoryItem>>
        get() = repository.getTopUpHistory().cachedIn(viewModelScope)

    val voucherHistory: Flow<PagingData<VoucherHistoryItem>>
        get() = repository.getVoucherHistory().cachedIn(viewModelScope)

    val transferHistory: Flow<PagingData<TransactionHistoryItem>>
        get() = repository.getTransferHistory().cachedIn(viewModelScope)

    val paymentHistory: Flow<PagingData<TransactionHistoryItem>>
        get() = repository.getPaymentHistory().cachedIn(viewModelScope)


    /**
     * Starts with type "all" and the value of getLastWeek(). Assigning a new filter to value makes
     * clientReportHistory switch to a new query.
     */
    val searchClientReport: MutableStateFlow<ClientReportFilterModel> =
        MutableStateFlow(ClientReportFilterModel("all", getLastWeek()))

    /**
     * Unlike the getters above, this flow is built once. flatMapLatest drops the previous filter's
     * paging flow when a new filter arrives, and cachedIn shares the loaded pages among collectors
     * within viewModelScope.
     */
    @ExperimentalCoroutinesApi
    val clientReportHistory: Flow<PagingData<ClientsReportDto>> =
        searchClientReport.flatMapLatest {
            repository.getClientReportHistory(it.type, it.hashMap)
        }.cachedIn(viewModelScope)

    val checkTopup = MutableLiveData<ApiResult<TopUpResponse>>()
    /**
     * The result reaches observers only through checkTopup. postValue lets the callback deliver it
     * from any thread, and only the latest value is kept.
     */
    fun checkTopup(idOperation: String) {
        launch(repository.checkTopUpDetails(idOperation)) {
            checkTopup.postValue(it)
        }
    }

    val voucherDetail = MutableLiveData<ApiResult<UIComponentType.Voucher>>()
    /**
     * Works the same way as checkTopup: the repository call's ApiResult is posted to voucherDetail
     * for observers to read.
     */
    fun getVoucherHistoryDetails(idOperation: Long) {
        launch(repository.getVoucherHistoryDetails(idOperation)) {
            voucherDetail.postValue(it)
        }
    }


}
