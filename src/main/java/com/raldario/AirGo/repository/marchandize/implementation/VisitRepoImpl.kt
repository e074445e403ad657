/*
 * Wraps the merchandising visit endpoints as flows for the UI: visit reports, transfers, today's
 * tasks, report lookup, three payment kinds and the child vendor list. Each request reads the
 * cached session token when it runs, sends it as a bearer header with the inherited deviceID, and
 * goes through safeApiCall on the IO dispatcher. Four methods pass the raw result to an anonymous
 * ApiResponseHandler. Its success branch puts the payload into one field of a new
 * MarchandizViewState, and its error branch builds a dialog error. The payment methods skip that
 * mapping and emit Loading and then the raw ApiResult, while the vendor list is delegated to
 * NetworkBoundResource with a user-scoped VendorDao cache.
 */
package com.raldario.AirGo.repository.marchandize.implementation

import android.content.Context
import com.raldario.AirGo.R
import com.raldario.AirGo.dto.PaymentDto
import com.raldario.AirGo.dto.PaymentResponseDto
import com.raldario.AirGo.dto.ResponseTransfersDto
import com.raldario.AirGo.dto.Task
import com.raldario.AirGo.dto.VisitReport
import com.raldario.AirGo.dto.VisitReportFields
import com.raldario.AirGo.dto.VisitReportResponseDto
import com.raldario.AirGo.model.TransferEntity
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.persistence.VendorDao
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.NetworkBoundResource
import com.raldario.AirGo.repository.marchandize.abstraction.VisiRepository
import com.raldario.AirGo.repository.safeApiCall
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.state.MarchandizViewState
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * sessionManager and context are plain constructor parameters handed to BaseRepository, so the
 * token and string lookups below resolve through the base class; only webService and vendorDao are
 * held here.
 */
class VisitRepoImpl (
    val webService: TopiliService,
    sessionManager: SessionManager,
    context: Context,
    private val vendorDao: VendorDao
    ) :BaseRepository(sessionManager,context), VisiRepository {

    /**
     * Emits one DataState per collection, after the request finishes; the handler's getResult()
     * chooses between handleSuccess and handleError.
     */
    override fun sendVisitReport(
        stateEvent: StateEvent,
        visitReport: VisitReportFields
    ): Flow<DataState<MarchandizViewState>>  = flow {

        val response = safeApiCall(dispatcher = Dispatchers.IO){
            // The token is read inside the lambda, so the value cached at request time is used;
            // with no token cached the template renders the header as "Bearer null".
            val token = sessionManager.cachedToken.value
            webService.sendVisitReport(
                "Bearer ${token?.accessToken}",
                deviceID,
                visitReport
            )
        }
        // The anonymous handler captures stateEvent, so the emitted DataState is tagged with the
        // event that started it.
        emit(object : ApiResponseHandler<MarchandizViewState, VisitReportResponseDto>(
            response = response,
            stateEvent = stateEvent
        ) {
            // The response DTO is stored as isReportSent on an otherwise default view state; the
            // reply uses MessageType.None with an empty message, so unlike the other calls here no
            // success text is set.
            override suspend fun handleSuccess(resultObj: VisitReportResponseDto): DataState<MarchandizViewState> {

                val viewState = MarchandizViewState(
                    isReportSent = resultObj
                )

                return DataState.data(
                    response = Response(
                        message = "",
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.None(),
                    ),
                    data = viewState,
                    stateEvent = stateEvent
                )

            }

            // A generic error becomes a dialog Response carrying the server message and code;
            // errorMessage passes through toString(), so a null message shows as the text "null".
            override fun handleError(response: ApiResult.GenericError): DataState<MarchandizViewState> {
                val error = response.errorMessage
                val code = response.code

                return DataState.error(
                    Response(
                        message = error.toString(),
                        uiComponentType = UIComponentType.Dialog(),
                        messageType = MessageType.Error(),
                        code = code
                    ),
                    stateEvent = stateEvent
                )
            }


        }.getResult())
    }

    /**
     * Same flow as sendVisitReport, but posts the list of TransferEntity; here deviceID is passed
     * after the body, matching sendTransferList's parameter order.
     */
    override fun sendTransfers(stateEvent: StateEvent,visitReport: List<TransferEntity>): Flow<DataState<MarchandizViewState>> = flow {
        val response = safeApiCall(dispatcher = Dispatchers.IO){
            val token = sessionManager.cachedToken.value
            webService.sendTransferList(
                "Bearer ${token?.accessToken}",
                visitReport,
                deviceID
            )
        }
        emit(object : ApiResponseHandler<MarchandizViewState, List<ResponseTransfersDto>>(
            response = response,
            stateEvent = stateEvent
        ) {
            // The server's per-transfer replies go into responseTransfersDto; the message is the
            // localized R.string.success text with MessageType.Success and no UI component.
            override suspend fun handleSuccess(resultObj: List<ResponseTransfersDto>): DataState<MarchandizViewState> {

                val viewState = MarchandizViewState(
                    responseTransfersDto = resultObj
                )

                return DataState.data(
                    response = Response(
                        message = "${context.getString(R.string.success)}",
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Success()
                    ),
                    data = viewState,
                    stateEvent = stateEvent
                )

            }

            // Identical error mapping to the other DataState methods: dialog, error type, server
            // code kept.
            override fun handleError(response: ApiResult.GenericError): DataState<MarchandizViewState> {
                val error = response.errorMessage
                val code = response.code

                return DataState.error(
                    Response(
                        message = error.toString(),
                        uiComponentType = UIComponentType.Dialog(),
                        messageType = MessageType.Error(),
                        code = code
                    ),
                    stateEvent = stateEvent
                )
            }


        }.getResult())

    }

    /**
     * Fetches today's visits as tasks; an empty list still counts as success and yields an empty
     * tasks field.
     */
    override fun getTaskList(stateEvent: StateEvent): Flow<DataState<MarchandizViewState>> = flow {
        val response = safeApiCall(dispatcher = Dispatchers.IO){
            val token = sessionManager.cachedToken.value
            webService.getTodayVisit(
                "Bearer ${token?.accessToken}",
                deviceID
            )
        }
        emit(object : ApiResponseHandler<MarchandizViewState, List<Task>>(
            response = response,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: List<Task>): DataState<MarchandizViewState> {

                val viewState = MarchandizViewState(
                    tasks = resultObj
                )

                return DataState.data(
                    response = Response(
                        message = "${context.getString(R.string.success)}",
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Success()
                    ),
                    data = viewState,
                    stateEvent = stateEvent
                )

            }

            // Error branch maps the failure the same way as the other three DataState methods.
            override fun handleError(response: ApiResult.GenericError): DataState<MarchandizViewState> {
                val error = response.errorMessage
                val code = response.code

                return DataState.error(
                    Response(
                        message = error.toString(),
                        uiComponentType = UIComponentType.Dialog(),
                        messageType = MessageType.Error(),
                        code = code
                    ),
                    stateEvent = stateEvent
                )
            }


        }.getResult())
    }

    /**
     * idVisitReport is forwarded unchanged to getVisitReportByIt; a single VisitReport comes back
     * and fills the report field.
     */
    override fun getVisitReportByID(
        stateEvent: StateEvent,
        idVisitReport: Int
    ): Flow<DataState<MarchandizViewState>> = flow {
        val response = safeApiCall(dispatcher = Dispatchers.IO){
            val token = sessionManager.cachedToken.value
            webService.getVisitReportByIt(
                "Bearer ${token?.accessToken}",
                idVisitReport,
                deviceID
            )
        }
        emit(object : ApiResponseHandler<MarchandizViewState, VisitReport>(
            response = response,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: VisitReport): DataState<MarchandizViewState> {

                val viewState = MarchandizViewState(
                    report = resultObj
                )

                return DataState.data(
                    response = Response(
                        message = "${context.getString(R.string.success)}",
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Success()
                    ),
                    data = viewState,
                    stateEvent = stateEvent
                )

            }

            // Error branch maps a failed lookup the same way as the other DataState methods.
            override fun handleError(response: ApiResult.GenericError): DataState<MarchandizViewState> {
                val error = response.errorMessage
                val code = response.code

                return DataState.error(
                    Response(
                        message = error.toString(),
                        uiComponentType = UIComponentType.Dialog(),
                        messageType = MessageType.Error(),
                        code = code
                    ),
                    stateEvent = stateEvent
                )
            }


        }.getResult())

    }

    /**
     * Emits Loading first so a collector can show progress before the request starts, then a
     * second emission with the request's result.
     */
    override fun sendBankTransfer(payment: PaymentDto): Flow<ApiResult<PaymentResponseDto>> = flow {

        emit(ApiResult.Loading)

        val result = safeApiCall(dispatcher = Dispatchers.IO) {
            val token = sessionManager.cachedToken.value
            webService.sendBankTransfer(
                "Bearer ${token?.accessToken}",
                payment,
                deviceID
            )
        }
        // The cast cannot check the generic argument at runtime because of type erasure, so it
        // only relabels whatever safeApiCall returned.
        emit(result as ApiResult<PaymentResponseDto>)

    }

    /**
     * Same two-emission pattern as sendBankTransfer, posting the payment to the check endpoint.
     */
    override fun sendCheck(payment: PaymentDto): Flow<ApiResult<PaymentResponseDto>> = flow {

        emit(ApiResult.Loading)

        val result = safeApiCall(dispatcher = Dispatchers.IO) {
            val token = sessionManager.cachedToken.value
            webService.sendCheck(
                "Bearer ${token?.accessToken}",
                payment,
                deviceID
            )
        }
        emit(result as ApiResult<PaymentResponseDto>)

    }

    /**
     * Same two-emission pattern again, posting the payment to sendEspece.
     */
    override fun sendEspece(payment: PaymentDto): Flow<ApiResult<PaymentResponseDto>> = flow {

        emit(ApiResult.Loading)

        val result = safeApiCall(dispatcher = Dispatchers.IO) {
            val token = sessionManager.cachedToken.value
            webService.sendEspece(
                "Bearer ${token?.accessToken}",
                payment,
                deviceID
            )
        }
        emit(result as ApiResult<PaymentResponseDto>)

    }

    /**
     * Uses RetrofitBuilder.topiliService instead of the injected webService, so this call does not
     * go through the service passed to the constructor.
     */
    override fun getVendorList(stateEvent: StateEvent): Flow<DataState<MarchandizViewState>> {
        val topiliService = RetrofitBuilder.topiliService
        // Both lambdas read the token when invoked. cacheCall uses `!!`, so it throws
        // NullPointerException when no token is cached, and nothing here catches that. The cache
        // query is filtered by the current userName, so rows stored for another user stay
        // invisible.
        return object : NetworkBoundResource<List<Vendor>, List<Vendor>, MarchandizViewState>(
            Dispatchers.IO,
            stateEvent,
            apiCall = {
                val token = sessionManager.cachedToken.value
                topiliService.getChildrenVendor(
                    "Bearer ${token?.accessToken}",
                    deviceID
                )

            },
            cacheCall = {
                vendorDao.getAllVendors(username = sessionManager.cachedToken.value!!.userName)
            }

        ) {
            // Stamps each downloaded vendor with the current user's name and stores it, so
            // cacheCall's username filter can find the rows later.
            override suspend fun updateCache(networkObject: List<Vendor>) {
                // withContext returns only after every child launched inside it has finished, so
                // all inserts are done before updateCache returns even though they run
                // concurrently.
                withContext(Dispatchers.IO) {
                    for (r in networkObject) {
                        // One coroutine per vendor: for a list of three vendors, three inserts run
                        // in parallel, and an empty list launches nothing.
                        launch {
                            try {
                                // Mutates the network object in place. A missing token (via `!!`)
                                // or a failing insert is caught per vendor, so only that vendor is
                                // left out of the cache.
                                r.userName=  sessionManager.cachedToken.value!!.userName
                                vendorDao.insertVendorChild(r)
                            } catch (e: Exception) {
                                // a vendor that cannot be stored is skipped
                            }
                        }
                    }
                }
            }


            // Wraps cached vendors as vendorChild with no Response, so no message is shown; the
            // possibly null jobCompleteMarker becomes the state event of the DataState.
            override fun handleCacheSuccess(
                resultObj: List<Vendor>,
                jobCompleteMarker:StateEvent?
            ): DataState<MarchandizViewState> {

                return DataState.data(
                    response = null,
                    data = MarchandizViewState(
                        vendorChild = resultObj
                    ),
                    jobCompleteMarker
                )
            }


        }.result
    }


}
