/*
 * Repository for bill payments, which turns remote calls into flows of DataState for the bill
 * payment screen. createBillPayment, verifyBillSate and getBillServiceCost each build a cold flow.
 * When collected, that flow calls the service with a bearer token and the device id, passes the
 * wrapped response to an anonymous ApiResponseHandler, and emits the single DataState it produces.
 * findAllBillTypes instead hands a network call and a DAO query to NetworkBoundResource and
 * overrides how the cached list is shown and how the local table is refreshed. All four methods
 * overwrite webService with the RetrofitBuilder instance before using it.
 */
package com.raldario.AirGo.repository.billPayment.implementation

import android.content.Context
import com.raldario.AirGo.model.BillPaymentEntity
import com.raldario.AirGo.model.BillPaymentHistoryItem
import com.raldario.AirGo.model.BillTypesEntity
import com.raldario.AirGo.model.UserInfo
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.network.main.network_responses.ServiceCost
import com.raldario.AirGo.persistence.BillTypesDao
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.NetworkBoundResource
import com.raldario.AirGo.repository.safeApiCall
import com.raldario.AirGo.repository.billPayment.abstraction.BillPaymentRepo
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.main.billPayment.BillPaymentViewState
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * webService is a var only because every method replaces it with RetrofitBuilder.topiliService, so
 * the injected instance is not what the requests use; sessionManager and context go to
 * BaseRepository and are read back through inherited members.
 */
class BillPaymentRepoImpl(
    private var webService: TopiliService,
    sessionManager: SessionManager,
    val billTypesDao: BillTypesDao,
    context: Context
) : BaseRepository(sessionManager, context),BillPaymentRepo{

    override fun createBillPayment(
        stateEvent: StateEvent,
        billPaymentEntity: BillPaymentEntity
    ): Flow<DataState<BillPaymentViewState>> {
        return flow {
            // This runs on each collection of the flow, not when createBillPayment is called, so a
            // flow that is never collected sends nothing.
            webService = RetrofitBuilder.topiliService
            // The request runs on the IO dispatcher inside safeApiCall, and its wrapped result is
            // then turned into a DataState by the handler below.
            val apiResponse = safeApiCall(true, IO) {
                // The token is read from the session cache at collection time, so a token
                // refreshed after the method call is still picked up.
                webService.createBillPayment("Bearer ${sessionManager.cachedToken.value?.accessToken}",deviceID,billPaymentEntity)
            }
            val result = object : ApiResponseHandler<BillPaymentViewState, Long>(
                response = apiResponse,
                stateEvent = stateEvent
            ) {
                // The Long returned by the server is dropped; success only shows an OK dialog with
                // an empty view state.
                override suspend fun handleSuccess(resultObj: Long): DataState<BillPaymentViewState> {
                    return DataState.data(
                        response = Response(
                            message = "OK",
                            uiComponentType = UIComponentType.Dialog(),
                            messageType = MessageType.Success()
                        ),
                        data = BillPaymentViewState(),
                        stateEvent = stateEvent
                    )
                }

                // The server's status code is kept in the Response next to the message text, and
                // the error is shown in a dialog.
                override fun handleError(response: ApiResult.GenericError): DataState<BillPaymentViewState> {
                    return DataState.error(
                        response = Response(
                            response.errorMessage.toString(),
                            UIComponentType.Dialog(),
                            MessageType.Error(),
                            response.code
                        ),
                        stateEvent = stateEvent
                    )
                }
            }.getResult()

            // Exactly one DataState is emitted, after which the flow completes.
            emit(result)
        }
    }

    override fun verifyBillSate(
        stateEvent: StateEvent,
        numBill: String,
        typeBill: Int
    ): Flow<DataState<BillPaymentViewState>> {
        return flow {
            webService = RetrofitBuilder.topiliService
            val apiResponse = safeApiCall(true, IO) {
                // The service takes the bill number and type before the device id here, unlike the
                // other calls, where the device id comes right after the token.
                webService.verifyBillState("Bearer ${sessionManager.cachedToken.value?.accessToken}",numBill,typeBill,deviceID)
            }
            val result = object : ApiResponseHandler<BillPaymentViewState, List<BillPaymentHistoryItem>>(
                response = apiResponse,
                stateEvent = stateEvent
            ) {
                // The returned history items become billState in the view state, so the screen
                // reads the verification result from that field.
                override suspend fun handleSuccess(resultObj: List<BillPaymentHistoryItem>): DataState<BillPaymentViewState> {
                    return DataState.data(
                        response = Response(
                            message = "OK",
                            uiComponentType = UIComponentType.Dialog(),
                            messageType = MessageType.Success()
                        ),
                        data = BillPaymentViewState(
                            billState = resultObj
                        ),
                        stateEvent = stateEvent
                    )
                }

                override fun handleError(response: ApiResult.GenericError): DataState<BillPaymentViewState> {
                    return DataState.error(
                        response = Response(
                            response.errorMessage.toString(),
                            UIComponentType.Dialog(),
                            MessageType.Error(),
                            response.code
                        ),
                        stateEvent = stateEvent
                    )
                }
            }.getResult()

            emit(result)
        }
    }

    override fun getBillServiceCost(
        stateEvent: StateEvent,
        billType: Int,
        amount:Double
    ): Flow<DataState<BillPaymentViewState>> {
        return flow {
            webService = RetrofitBuilder.topiliService
            val apiResponse = safeApiCall(true, IO) {
                // Only billType and the device id reach the server; the cost comes back from the
                // service and is not computed locally.
                webService.getServiceCost("Bearer ${sessionManager.cachedToken.value?.accessToken}",billType,deviceID)
            }
            val result = object : ApiResponseHandler<BillPaymentViewState, List<ServiceCost>>(
                response = apiResponse,
                stateEvent = stateEvent
            ) {
                // UIComponentType.None and MessageType.None keep a successful cost lookup from
                // opening a dialog.
                override suspend fun handleSuccess(resultObj: List<ServiceCost>): DataState<BillPaymentViewState> {
                    return DataState.data(
                        response = Response(
                            message = "OK",
                            uiComponentType = UIComponentType.None(),
                            messageType = MessageType.None()
                        ),
                        data = BillPaymentViewState(
                            serviceCost = if (!resultObj.isNullOrEmpty()) resultObj[0].cost else null
                        ),
                        stateEvent = stateEvent
                    )
                }

                override fun handleError(response: ApiResult.GenericError): DataState<BillPaymentViewState> {
                    return DataState.error(
                        response = Response(
                            response.errorMessage.toString(),
                            UIComponentType.Dialog(),
                            MessageType.Error(),
                            response.code
                        ),
                        stateEvent = stateEvent
                    )
                }
            }.getResult()

            emit(result)
        }
    }

    override fun findAllBillTypes(stateEvent: StateEvent): Flow<DataState<BillPaymentViewState>> {
        // Here the service is replaced when the method is called, not when the flow is collected;
        // the network lambda reads the field later, when NetworkBoundResource invokes it.
        webService = RetrofitBuilder.topiliService
        return object :
            NetworkBoundResource<List<BillTypesEntity>?, List<BillTypesEntity>, BillPaymentViewState>(
                IO,
                stateEvent,
                {
                    /**
                     * This cast requires cachedToken to hold a UserInfo; a null or different value
                     * throws instead of sending a request.
                     */
                    webService.getBillTypes(
                        "Bearer ${(sessionManager.cachedToken.value as UserInfo).accessToken}",deviceID)
                },
                {
                    // The DAO query supplies the cached list that NetworkBoundResource passes to
                    // handleCacheSuccess.
                    billTypesDao.findAll()
                }
            ) {
            override fun handleCacheSuccess(
                resultObj: List<BillTypesEntity>,
                jobCompleteMarker: StateEvent?
            ): DataState<BillPaymentViewState> {
                // A null response carries data with no message for the user, and the job-complete
                // marker from NetworkBoundResource is used as the state event.
                return DataState.data(
                    response = null,
                    data = BillPaymentViewState(resultObj),
                    stateEvent = jobCompleteMarker
                )
            }

            // A null network result skips the block, leaving the existing table untouched rather
            // than emptying it.
            override suspend fun updateCache(networkObject: List<BillTypesEntity>?) {
                withContext(dispatcher) {
                    networkObject?.toMutableList()?.let {
                        // The table is cleared first so types the server no longer returns do not
                        // survive the refresh.
                        billTypesDao.deleteAll()
                        for (billTypeEntity in it) {
                            try {
                                // Each insert runs in its own child coroutine, so rows may be
                                // written in any order; withContext returns only once all of them
                                // finish.
                                launch {
                                    billTypesDao.insert(billTypeEntity)
                                }
                            } catch (ex: Exception) {
                                // a failed insert is skipped
                            }
                        }
                    }
                }
            }
        }.result
    }

}
