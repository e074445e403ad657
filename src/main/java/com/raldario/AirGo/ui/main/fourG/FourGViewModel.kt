/*
 * Drives three repository calls of a 4G activation flow: loading a first page, checking a phone
 * number with a captcha and cookie, and activating a voucher. Each call's results are exposed
 * through its own LiveData. Every call goes through the shared launch helper, which collects the
 * repository flow in viewModelScope and posts each result until a non-loading one arrives.
 */
package com.raldario.AirGo.ui.main.fourG

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.raldario.AirGo.network._4g.FourGResponse
import com.raldario.AirGo.repository.fourG.abstraction.FourGRepository
import com.raldario.AirGo.util.ApiResult

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FourGViewModel(private val repository: FourGRepository): ViewModel() {
    val initFirstPage = MutableLiveData<ApiResult<FourGResponse>>()
    val responseFirstPost = MutableLiveData<ApiResult<FourGResponse>>()
    val activateResponse = MutableLiveData<ApiResult<FourGResponse>>()

    /**
     * Starts one coroutine per call, and cancel() inside it ends only that coroutine, not
     * viewModelScope, so other calls keep running. Example: a flow emitting Loading then Success
     * posts both values, then stops before any later emission.
     */
    fun <Response> launch(
        call: Flow<ApiResult<Response>>,
        postValue: (ApiResult<Response>) -> Unit
    ) {
        viewModelScope.launch {
            call.collect{
                // postValue runs before the cancel check, so the final result is always delivered
                // to observers.
                postValue(it)
                // Stop collecting once a final (non-loading) result has arrived
                when(it) {
                    is ApiResult.Loading ->{
                    }
                    else -> cancel()
                }
            }
        }
    }

    fun initFirstPage(){
        launch(
            repository.initPage(),
            {initFirstPage.postValue(it)}
        )
    }

    /**
     * The cookie comes from the caller; the fragment takes it from an earlier initFirstPage
     * result.
     */
    fun checkPhone(phoneNumber: String, captcha: String, cookie: String){
        launch(
            repository.checkPhoneInfos(phoneNumber, captcha, cookie),
            {responseFirstPost.postValue(it)}
        )
    }

    fun activate(cookie: String, voucher: String?, captcha: String?){
        launch(
            repository.activateVoucher(cookie, voucher, captcha),
            {activateResponse.postValue(it)}
        )
    }
}
