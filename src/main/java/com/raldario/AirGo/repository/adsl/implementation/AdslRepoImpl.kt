/*
 * Turns calls to the ADSL service and one backend call into cold Flows that each emit a single
 * DataState<AdslViewState> when collected. Each method runs its request on Dispatchers.IO through
 * safeApiCall, then passes the result to an anonymous ApiResponseHandler whose handleSuccess
 * builds the view state and pairs it with a success message; getResult() yields the DataState that
 * is emitted. getFirstPage reads a cookie from the response headers into the view state, while the
 * other ADSL calls take a cookie string as an argument and send it with their request.
 * SaveTransaction instead uses backendService with a bearer token from sessionManager.
 */
package com.raldario.AirGo.repository.adsl.implementation

import android.content.Context
import com.raldario.AirGo.R
import com.raldario.AirGo.model.AdslHistoryItem
import com.raldario.AirGo.model.AdslTransaction
import com.raldario.AirGo.network.adsl.AdslResponse
import com.raldario.AirGo.network.adsl.AdslService
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.safeApiCall
import com.raldario.AirGo.repository.adsl.abstraction.AdslRepository
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.main.topUpVoucher.adsl.state.AdslViewState
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import com.raldario.AirGo.util.Response as UiResponse
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Headers
import retrofit2.Response

/**
 * adslService serves every ADSL call here, and backendService serves only SaveTransaction;
 * sessionManager and context are handed to BaseRepository.
 */
class AdslRepoImpl(
    internal val adslService: AdslService,
    sessionManager: SessionManager,
    var backendService: TopiliService,
    context: Context
) :
    BaseRepository(sessionManager, context), AdslRepository {

    /**
     * Only handleSuccess is overridden, so error results take ApiResponseHandler's default
     * handling.
     */
    override fun getFirstPage(stateEvent: StateEvent): Flow<DataState<AdslViewState>> = flow {

        val result = safeApiCall(dispatcher = Dispatchers.IO) { adslService.getPhonePage() }

        emit(object : ApiResponseHandler<AdslViewState, Response<AdslResponse>>
            (response = result, stateEvent = stateEvent) {
            override suspend fun handleSuccess(resultObj: Response<AdslResponse>): DataState<AdslViewState> {

                val headers = resultObj.headers()
                // Yields an empty string when the response has fewer than two Set-Cookie headers.
                val string = getCookie(headers)
                val body = resultObj.body()
                // A null body makes both fields null; unlike sendVoucherRequest, page is not
                // copied.
                val adslResponse = AdslResponse(body?.errors, resultObj.body()?.success)
                val adlsViewstate = AdslViewState(string, adslResponse)
                return DataState.data(
                    response = UiResponse(
                        message = context.getString(R.string.success),
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Success()
                    ),
                    data = adlsViewstate, stateEvent = stateEvent
                )
            }

        }.getResult())
    }

    /**
     * Sends the phone number and captcha with the caller's cookie, and overrides handleError so a
     * GenericError reaches the UI as a dialog that carries its code.
     */
    override fun sendPhoneRequest(
        stateEvent: StateEvent,
        phoneNumber: String,
        captcha: String,
        cookie: String
    ): Flow<DataState<AdslViewState>> = flow {

        val result = safeApiCall(dispatcher = Dispatchers.IO) {
            adslService.postPhone(cookie, phoneNumber, captcha)
        }

        emit(object : ApiResponseHandler<AdslViewState, Response<AdslResponse>>(
            response = result,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: Response<AdslResponse>): DataState<AdslViewState> {
                val adslResponse = AdslResponse(resultObj.body()?.errors, resultObj.body()?.success)
                // The cookie argument is carried into the view state unchanged.
                val adslViewState = AdslViewState(cookie, adslResponse)
                return DataState.data(
                    response = UiResponse(
                        message = context.getString(R.string.success),
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Success()
                    ), data = adslViewState, stateEvent = stateEvent
                )
            }

            // Builds an error DataState from the GenericError, so no view-state data comes with
            // it.
            override fun handleError(response: ApiResult.GenericError): DataState<AdslViewState> {
                return DataState.error(
                    response = UiResponse(
                        message = response.errorMessage.toString(),
                        uiComponentType = UIComponentType.Dialog(),
                        messageType = MessageType.Error(),
                        code = response.code
                    ),
                    stateEvent = stateEvent
                )
            }
        }.getResult())
    }

    /**
     * Like sendPhoneRequest, but sends a voucher code and keeps ApiResponseHandler's default error
     * handling.
     */
    override fun sendVoucherRequest(
        stateEvent: StateEvent,
        voucherCode: String,
        captcha: String,
        cookie: String
    ): Flow<DataState<AdslViewState>> = flow {
        val result =
            safeApiCall(dispatcher = Dispatchers.IO) { adslService.postVoucherCode(cookie, voucherCode, captcha)

            }
        emit(object : ApiResponseHandler<AdslViewState, Response<AdslResponse>>
            (response = result, stateEvent = stateEvent) {
            override suspend fun handleSuccess(resultObj: Response<AdslResponse>): DataState<AdslViewState> {

                // This is the only call here that also copies the body's page field.
                val adslResponse = AdslResponse(
                    resultObj.body()?.errors,
                    resultObj.body()?.success,
                    resultObj.body()?.page
                )
                val adslViewState =
                    AdslViewState(
                        cookie = cookie,
                        adslResponse = adslResponse
                    )
                return DataState.data(
                    response = UiResponse(
                        message = context.getString(R.string.success),
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Success()
                    ),
                    data = adslViewState,
                    stateEvent = stateEvent
                )
            }
        }.getResult())


    }

    /**
     * The flow builder has an empty body, so collecting it completes without emitting anything.
     */
    override fun addAdslHistory(
        stateEvent: StateEvent,
        adslHistoryItem: AdslHistoryItem
    ): Flow<DataState<AdslViewState>> = flow {

    }

    /**
     * Records a transaction for the phone number on the backend and returns its id in the view
     * state.
     */
    override fun SaveTransaction(
        stateEvent: StateEvent,
        phone: String
    ): Flow<DataState<AdslViewState>> =  flow {
        val result = safeApiCall(dispatcher = Dispatchers.IO) {
            // The Authorization value is "Bearer " followed by the cached access token, and
            // createdAt is the current time in epoch milliseconds taken from Date().time.
            backendService.saveTransaction(
                "Bearer " + sessionManager.cachedToken.value?.accessToken,
                deviceId = deviceID,
                adslRequest = AdslTransaction( phone = phone, createdAt = Date().time)
            )
        }

        // The handler is typed on Long, so the success value is the id itself rather than a
        // Retrofit Response.
        emit(object : ApiResponseHandler<AdslViewState, Long>(
            response = result,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: Long): DataState<AdslViewState> {

                // Only idTransaction is set; the other constructor arguments keep their defaults.
                val adslViewState =
                    AdslViewState(
                        idTransaction = resultObj
                    )
                return DataState.data(
                    response = UiResponse(
                        message = context.getString(R.string.success),
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Success()
                    ),
                    data = adslViewState, stateEvent = stateEvent
                )
            }

        }.getResult())
    }


    /**
     * Calls testError with the cookie; because only handleSuccess is overridden, a successful HTTP
     * result is still emitted as a success DataState even though its body goes into errorState.
     */
    override fun getError(stateEvent: StateEvent, cookie : String): Flow<DataState<AdslViewState>> = flow{
        val result = safeApiCall(dispatcher = Dispatchers.IO) {
            adslService.testError(cookie)
        }
        emit(object : ApiResponseHandler<AdslViewState,Response<AdslResponse>>(response = result,stateEvent = stateEvent) {
            override suspend fun handleSuccess(resultObj: Response<AdslResponse>): DataState<AdslViewState> {
                val adslResponse = AdslResponse(resultObj.body()?.errors,resultObj.body()?.success)
                // The body is stored under errorState, and the other constructor arguments keep
                // their defaults.
                val adslViewState = AdslViewState(errorState = adslResponse)
                return DataState.data(
                    response = UiResponse(
                        message = context.getString(R.string.success),
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Success()
                    ), data = adslViewState, stateEvent = stateEvent
                )
            }
        }.getResult())
    }

    /**
     * Mirrors getError but calls testSuccess and stores the body under successState.
     */
    override fun testSuccess(stateEvent: StateEvent, cookie : String): Flow<DataState<AdslViewState>> = flow{
        val result = safeApiCall(dispatcher = Dispatchers.IO) {
            adslService.testSuccess(cookie)
        }
        emit(object : ApiResponseHandler<AdslViewState,Response<AdslResponse>>(response = result,stateEvent = stateEvent) {
            override suspend fun handleSuccess(resultObj: Response<AdslResponse>): DataState<AdslViewState> {
                val adslResponse = AdslResponse(resultObj.body()?.errors,resultObj.body()?.success)
                // The body is stored under successState rather than adslResponse or
                // errorState.
                val adslViewState = AdslViewState(successState = adslResponse)
                return DataState.data(
                    response = UiResponse(
                        message = context.getString(R.string.success),
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Success()
                    ), data = adslViewState, stateEvent = stateEvent
                )
            }
        }.getResult())
    }

    // Joins the name=value parts of the first two Set-Cookie headers into one cookie string.
    @Synchronized
    internal fun getCookie(headers: Headers): String {
        // Starts empty, so fewer than two Set-Cookie headers return "".
        var string = ""
        // values returns every header with this name in order; any header past the second is
        // ignored.
        val cookies = headers.values("Set-Cookie")
        if (cookies.size >= 2) {
            // Splitting on a space keeps the text before the first space, so "a=1; Path=/" gives
            // "a=1;" with its semicolon kept and a space added after it.
            string = "${cookies[0].split(" ")[0]} "
            // The second header loses its semicolon, so "b=2; HttpOnly" gives "b=2" and the full
            // result is "a=1; b=2"; a header with no space is kept whole.
            string += cookies[1].split(" ")[0].replace(";", "")
        }
        return string
    }

}
