/*
 * Serves the history screens. Paged lists are built by handing a per-page fetch lambda to
 * NetworkPagingRepository, or to TopupNetworkPagingRepository together with an AppDatabase.
 * One-shot lookups run as cold flows that call safeApiCall on Dispatchers.IO and map the result
 * either inline or through a handler class. Every request sends a bearer token read from
 * sessionManager.cachedToken with !!, so it throws if no token is cached when that request runs.
 * Many methods reassign the shared mutable webService to RetrofitBuilder.topiliService first, and
 * later calls through webService from any method use that instance.
 */
package com.raldario.AirGo.repository.main.history.implementation

import android.content.Context

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.google.gson.Gson
import com.raldario.AirGo.dto.ClientsReportDto
import com.raldario.AirGo.dto.NotificationDto
import com.raldario.AirGo.model.AdslHistoryItem
import com.raldario.AirGo.model.TransactionHistoryItem
import com.raldario.AirGo.model.VoucherHistoryItem
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.network.main.network_responses.TopUpResponse
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.persistence.ProductDao
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.safeApiCall
import com.raldario.AirGo.repository.main.history.abstraction.HistoryRepository
import com.raldario.AirGo.repository.main.history.implementation.topup.TopupNetworkPagingRepository
import com.raldario.AirGo.session.ProductManager
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog
import com.raldario.AirGo.ui.main.topUpVoucher.history.state.HistoryViewState
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The opt-in is needed because the class calls paging APIs marked as experimental.
 */
@OptIn(ExperimentalPagingApi::class)
class HistoryRepositoryImpl(
    context: Context,
    var webService: TopiliService,
    val productDao: ProductDao,
    val productManager: ProductManager,
    sessionManager: SessionManager
) : BaseRepository(sessionManager, context = context), HistoryRepository {

    /**
     * Top-up history is the only paged list here that also receives an AppDatabase built from the
     * context. The lambda ignores its first argument and returns only historyList from each page's
     * response.
     */
    override fun getTopUpHistory() =
        with(RetrofitBuilder) {
            webService = topiliService
            TopupNetworkPagingRepository().getData(AppDatabase(context)) { _, page ->
                webService.getTopUpHistory(
                    "Bearer ${sessionManager.cachedToken.value!!.accessToken}",
                    page = page,
                    deviceId = deviceID
                ).historyList
            }
        }


    /**
     * webService is not reassigned here, so this uses whichever instance is current. Unlike the
     * transfer list, the lambda returns the whole service response rather than a historyList
     * field.
     */
    override fun getVoucherHistory(): Flow<PagingData<VoucherHistoryItem>> {
        return NetworkPagingRepository<VoucherHistoryItem>().getData { _, page ->
            webService.getVoucherHistory(
                "Bearer ${sessionManager.cachedToken.value!!.accessToken}", page, deviceID
            )
        }
    }

    /**
     * The flow emits Loading first, and then Success, GenericError or NetworkError depending on
     * the safeApiCall result.
     */
    override fun getVoucherHistoryDetails(idOperation: Long): Flow<ApiResult<UIComponentType.Voucher>> =
        flow {
            emit(ApiResult.Loading)
            webService = RetrofitBuilder.topiliService
            val result = safeApiCall(
                dispatcher = Dispatchers.IO,
                apiCall = voucherDetailsApiResponse(
                    this@HistoryRepositoryImpl, idOperation
                )
            )
            when (result) {
                is ApiResult.Success -> {
                    val list = arrayListOf<VoucherItemForDialog>()
                    // Each voucher is wrapped for the dialog and tagged with the operator from the
                    // same response. A null value or a null voucher list leaves the list empty.
                    result.value?.vouchers?.forEach { voucher ->
                        val voucherItem = VoucherItemForDialog(voucher)
                        voucherItem.operator = result.value.operator
                        list.add(voucherItem)
                    }
                    // productName is read with !!, so a Success with a null value or a null
                    // productName throws here. For example, a response with two vouchers yields
                    // one Voucher component holding productName, rechargeInst and two dialog
                    // items.
                    val voucherComponent = UIComponentType.Voucher(
                        result.value?.productName!!,
                        result.value.rechargeInst,
                        list
                    )
                    emit(ApiResult.Success(voucherComponent))
                }
                is ApiResult.GenericError -> emit(result)
                is ApiResult.NetworkError -> emit(result)
                is ApiResult.Loading -> {
                }
            }
        }

    /**
     * Transfer and payment histories share the same shape and differ only in the endpoint called.
     * Neither reassigns webService.
     */
    override fun getTransferHistory() =
        NetworkPagingRepository<TransactionHistoryItem>().getData { _, page ->
            webService.getTransactionHistory(
                token = "Bearer ${sessionManager.cachedToken.value!!.accessToken}",
                page = page,
                deviceId = deviceID
            ).historyList
        }

    override fun getPaymentHistory(): Flow<PagingData<TransactionHistoryItem>> {
        return NetworkPagingRepository<TransactionHistoryItem>().getData { _, page ->
            webService.getPaymentHistory(
                token = "Bearer ${sessionManager.cachedToken.value!!.accessToken}",
                page = page,
                deviceId = deviceID
            ).historyList
        }
    }

    /**
     * The bound resource receives two lambdas: a network fetch of the logo by name, and a
     * productDao lookup with the same name. The returned flow is taken from its result property.
     */
    override fun getLogo(
        stateEvent: StateEvent,
        logoName: String
    ): Flow<DataState<HistoryViewState>> {
        return LogoNetworkBoundResource(
            stateEvent,
            logoName,
            this,
            Dispatchers.IO,
            {
                // The argument order here is token, deviceID, logoName, which differs from the
                // paging calls.
                webService.getLogo(
                    "Bearer ${sessionManager.cachedToken.value!!.accessToken}", deviceID, logoName
                )
            },
            { productDao.getLogo(logoName) }
        )
            .result
    }

    /**
     * The page number is passed only to the response handler; billPaymentsHistoryApiResponse is
     * called without it.
     */
    override fun getBillPaymentsHistory(
        stateEvent: StateEvent,
        page: Int
    ): Flow<DataState<HistoryViewState>> = flow {
        webService = RetrofitBuilder.topiliService
        val result =
            safeApiCall(
                dispatcher = Dispatchers.IO,
                apiCall = { billPaymentsHistoryApiResponse() }
            )
        emit(
            BillPaymentsHistoryResponseHandler(
                result,
                stateEvent,
                page
            ).getResult()
        )
    }

    /**
     * Unlike most paged lists, both lambda arguments are forwarded to the endpoint, followed by
     * the device id.
     */
    override fun getAdslHistory() =
        with(RetrofitBuilder) {
            webService = topiliService
            NetworkPagingRepository<AdslHistoryItem>().getData { page, pageNumber ->
                webService.getAdslHistory(
                    "Bearer ${sessionManager.cachedToken.value!!.accessToken}",
                    page,
                    pageNumber,
                    deviceID
                )
            }
        }

    /**
     * The page is passed both to the request builder and to MarchndizResult, which turns the
     * ApiResult into a DataState.
     */
    override fun getMarchndizHistory(
        stateEvent: StateEvent,
        page: Int
    ): Flow<DataState<HistoryViewState>> = flow {
        webService = RetrofitBuilder.topiliService
        val result =
            safeApiCall(
                dispatcher = Dispatchers.IO,
                apiCall = marchndizApiResponse(this@HistoryRepositoryImpl, page)
            )
        emit(
            MarchndizResult(
                result,
                stateEvent,
                page
            ).getResult()
        )
    }

    /**
     * The filter map and the page go to the request, and the handler receives the page as well.
     */
    override fun getCommercialPaymentHistory(
        stateEvent: StateEvent,
        page: Int,
        hashMap: HashMap<String, Any>
    ): Flow<DataState<HistoryViewState>> = flow {
        webService = RetrofitBuilder.topiliService
        val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { commercialPaymentHistoryApiResponse(hashMap, page) }
        )
        emit(CommercialPaymentHistoryResponseHandler(result, stateEvent, page).getResult())
    }

    override fun getClientReportHistory(
        type: String,
        hashMap: HashMap<String, Any>
    ): Flow<PagingData<ClientsReportDto>> {
        // This reassignment happens as soon as the method is called. In the flow-based methods, it
        // happens only when the flow is collected.
        webService = RetrofitBuilder.topiliService
        return NetworkPagingRepository<ClientsReportDto>().getData(
            { _, page -> clientReportHistoryPage(hashMap, type, page) }
        )
    }

    /**
     * As with ADSL history, both paging lambda arguments reach the endpoint unchanged.
     */
    override fun getNotificationsHistory() =
        with(RetrofitBuilder) {
            webService = topiliService
            NetworkPagingRepository<NotificationDto>().getData { page, pageNumber ->
                webService.getNotificationsHistory(
                    "Bearer ${sessionManager.cachedToken.value!!.accessToken}",
                    page,
                    pageNumber,
                    deviceID
                )
            }
        }

    /**
     * Like the voucher details, this flow emits Loading before the call and one final result after
     * it.
     */
    override fun checkTopUpDetails(idOperation: String): Flow<ApiResult<TopUpResponse>> = flow {
        emit(ApiResult.Loading)
        webService = RetrofitBuilder.topiliService
        val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { checkTopUpDetailsApiResponse(idOperation) }
        )
        when (result) {
            is ApiResult.Success -> {
                // When vendor or globalAccount is null, no amount is stored.
                result.value?.let { response ->
                    sessionManager.setUserAmount(
                        response.vendor?.globalAccount?.toLong()?.toString(),
                        response.onHoldAmount
                    )
                }
                // The cast restores the declared result type for the Success branch.
                emit(result as ApiResult<TopUpResponse>)
            }
            is ApiResult.GenericError -> {
                // The error body may itself be TopUpResponse JSON, so the balance is still
                // refreshed from it when parsing works. Any parse failure or missing field is
                // swallowed, and the error is still emitted.
                try {
                    val errorObj =
                        Gson().fromJson(result.errorMessage, TopUpResponse::class.java)
                    // globalAccount goes through toLong and then toString, so the balance is
                    // stored as Long text. When vendor or globalAccount is null, null is passed
                    // along with onHoldAmount.
                    sessionManager.setUserAmount(
                        errorObj.vendor?.globalAccount?.toLong()?.toString(),
                        errorObj.onHoldAmount
                    )
                } catch (e: Exception) {
                }
                emit(result)
            }
            is ApiResult.NetworkError -> {
                emit(result)
            }
            // A Loading result emits nothing further, because the caller has already received the
            // Loading emitted at the start.
            ApiResult.Loading -> {

            }
        }
    }
}
