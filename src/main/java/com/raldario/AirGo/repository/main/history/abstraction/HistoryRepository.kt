/*
 * Declares the contract for reading top-up, voucher, payment, transfer, notification, report and
 * other history, returning every result as a Kotlin Flow. Scrolling lists come back as PagingData
 * streams and single lookups as ApiResult. The remaining calls take a StateEvent and return
 * DataState wrapping HistoryViewState.
 */
package com.raldario.AirGo.repository.main.history.abstraction

import androidx.paging.PagingData
import com.raldario.AirGo.dto.ClientsReportDto
import com.raldario.AirGo.dto.NotificationDto
import com.raldario.AirGo.model.AdslHistoryItem
import com.raldario.AirGo.model.HistoryItem
import com.raldario.AirGo.model.TransactionHistoryItem
import com.raldario.AirGo.model.VoucherHistoryItem
import com.raldario.AirGo.network.main.network_responses.TopUpResponse
import com.raldario.AirGo.ui.main.topUpVoucher.history.state.HistoryViewState
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.flow.Flow

interface HistoryRepository {
    /**
     * Looks up one top-up by its operation id as a String, whereas voucher details take a Long id.
     */
    fun checkTopUpDetails(idOperation: String): Flow<ApiResult<TopUpResponse>>

    fun getTopUpHistory(): Flow<PagingData<HistoryItem>>
    fun getVoucherHistory(): Flow<PagingData<VoucherHistoryItem>>
    fun getPaymentHistory(): Flow<PagingData<TransactionHistoryItem>>
    fun getTransferHistory(): Flow<PagingData<TransactionHistoryItem>>
    fun getNotificationsHistory(): Flow<PagingData<NotificationDto>>
    /**
     * This is the only PagingData method that takes arguments: a type string plus a String-to-Any
     * map supplied by the caller.
     */
    fun getClientReportHistory(
        type: String,
        hashMap: HashMap<String, Any>
    ): Flow<PagingData<ClientsReportDto>>

    fun getAdslHistory(): Flow<PagingData<AdslHistoryItem>>

    fun getVoucherHistoryDetails(idOperation: Long): Flow<ApiResult<UIComponentType.Voucher>>

    /**
     * The caller passes the page number here and gets a DataState tagged with the StateEvent,
     * instead of a PagingData stream.
     */
    fun getCommercialPaymentHistory(
        stateEvent: StateEvent,
        page: Int,
        hashMap: HashMap<String, Any>
    ): Flow<DataState<HistoryViewState>>

    fun getLogo(
        stateEvent: StateEvent,
        logoName: String
    ): Flow<DataState<HistoryViewState>>

    fun getBillPaymentsHistory(
        stateEvent: StateEvent,
        page: Int
    ): Flow<DataState<HistoryViewState>>

    fun getMarchndizHistory(
        stateEvent: StateEvent,
        page: Int
    ): Flow<DataState<HistoryViewState>>
}
