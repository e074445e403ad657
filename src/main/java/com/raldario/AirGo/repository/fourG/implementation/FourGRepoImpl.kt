/*
 * Wraps a 4G service's page-init, phone-check and voucher-activation calls as flows that emit
 * Loading and then one result. Each call goes through safeApiCall on the IO dispatcher. Successful
 * responses become FourGResponse objects whose cookies field is built from Set-Cookie headers. The
 * caller passes that cookie string from initPage into checkPhoneInfos and activateVoucher, which
 * keep the passed cookie when a response sets none. A failed activation with no error text
 * triggers a second request for the error page.
 */
package com.raldario.AirGo.repository.fourG.implementation

import android.content.Context
import com.raldario.AirGo.network._4g.FourGResponse
import com.raldario.AirGo.network._4g.FourGService
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.safeApiCall
import com.raldario.AirGo.repository.fourG.abstraction.FourGRepository
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.util.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Headers
import java.net.HttpURLConnection

class FourGRepoImpl(private val fourGService: FourGService,sessionManager: SessionManager,var backendService: TopiliService, context: Context): BaseRepository(sessionManager, context),
    FourGRepository {

    override fun initPage(): Flow<ApiResult<FourGResponse>> = flow {
        emit(ApiResult.Loading)
        // On success only a new FourGResponse holding the cookies is built and the body is
        // ignored. A Loading result from safeApiCall is dropped, so the flow emits Loading once.
        when(val apiResult = safeApiCall(dispatcher = Dispatchers.IO){fourGService.initPage()}){
            is ApiResult.Success -> emit(ApiResult.Success(FourGResponse(cookies = getCookie(apiResult.value?.headers()))))
            is ApiResult.GenericError -> emit(apiResult)
            is ApiResult.NetworkError -> emit(apiResult)
            is ApiResult.Loading -> {
            }
        }
    }

    override fun checkPhoneInfos(
        phoneNumber: String,
        captcha: String,
        cookie: String
    ): Flow<ApiResult<FourGResponse>> = flow {
        emit(ApiResult.Loading)
        when (val apiResult = safeApiCall(dispatcher = Dispatchers.IO) {
            fourGService.checkPhoneInfos(
                cookie, phoneNumber, captcha
            )
        }) {
            is ApiResult.Success -> {
                val success = apiResult.value?.body()
                // The call counts as successful only when a body exists and its success field is
                // non-blank. Otherwise a GenericError with the HTTP code and the body's error is
                // emitted, even for HTTP 200.
                if (success != null && success.success?.isNotBlank() == true) {
                    success.cookies = getCookie(apiResult.value?.headers(), cookie)
                    emit(ApiResult.Success(success))
                } else {
                    emit(ApiResult.GenericError(apiResult.value?.code(),apiResult.value?.body()?.error))
                }
            }
            is ApiResult.GenericError -> emit(apiResult)
            is ApiResult.NetworkError -> emit(ApiResult.NetworkError)
            is ApiResult.Loading -> {
            }
        }
    }

    override fun activateVoucher(
        cookie: String,
        voucher: String?,
        captcha: String?
    ): Flow<ApiResult<FourGResponse>> = flow {
        emit(ApiResult.Loading)
        when (val apiResult = safeApiCall(dispatcher = Dispatchers.IO) {
            fourGService.activateVoucher(
                cookie, voucher, captcha
            )
        }) {
            is ApiResult.Success -> {
                val success = apiResult.value?.body()
                if (success != null && success.isActivated) {
                    success.cookies = getCookie(apiResult.value?.headers(), cookie)
                    emit(ApiResult.Success(success))
                } else {
                    // A non-blank error in the body is reported directly; otherwise the error text
                    // is fetched from the error page.
                    if(success?.error?.isNullOrBlank() == false)
                        emit(ApiResult.GenericError(apiResult.value?.code(),apiResult.value?.body()?.error))
                    else{
                        //we display error from additional page
                        emit(getPageError(cookie))
                    }
                }
            }
            is ApiResult.GenericError -> emit(apiResult)
            is ApiResult.NetworkError -> emit(ApiResult.NetworkError)
            is ApiResult.Loading -> {
            }
        }
    }


    /**
     * Even a successful fetch becomes a GenericError with code 200 and the page's error text. Any
     * result other than Success or GenericError becomes NetworkError.
     */
    private suspend fun getPageError(cookie: String): ApiResult<FourGResponse> {
        return when(val apiResult = safeApiCall(dispatcher = Dispatchers.IO){fourGService.getPageError(cookie)}){
            is ApiResult.Success -> ApiResult.GenericError(HttpURLConnection.HTTP_OK, apiResult.value?.body()?.error)
            is ApiResult.GenericError -> apiResult
            else -> ApiResult.NetworkError
        }
    }


    @Synchronized
    private fun getCookie(headers: Headers?, defaultCookie: String ="") : String{
        var cookie = ""

        if (headers != null) {
            if(headers.values("Set-Cookie").isNotEmpty())
                // Keeps the text before the first space of the first two Set-Cookie values. For
                // example, "a=1; path=/" and "b=2; HttpOnly" give "a=1; " plus "b=2" with its
                // semicolon removed, so the result is "a=1; b=2". Any further values are ignored.
                cookie = headers.values("Set-Cookie")[0].split(" ")[0]+" "
            if(headers.values("Set-Cookie").size > 1) {
                cookie += headers.values("Set-Cookie")[1].split(" ")[0].replace(";", "")
            }

            // defaultCookie applies only when headers exist but yield nothing. Null headers return
            // an empty string.
            return cookie.ifEmpty { defaultCookie }
        }

        return cookie
    }

}
