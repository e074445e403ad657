/*
 * Declares the FourG calls without StateEvent or DataState, each returning a Flow of ApiResult
 * wrapping FourGResponse. activateVoucher accepts a null voucher and captcha, while
 * checkPhoneInfos requires every string.
 */
package com.raldario.AirGo.repository.fourG.abstraction

import com.raldario.AirGo.network._4g.FourGResponse
import com.raldario.AirGo.util.ApiResult

import kotlinx.coroutines.flow.Flow

interface FourGRepository {
    fun initPage(): Flow<ApiResult<FourGResponse>>

    fun checkPhoneInfos(
        phoneNumber: String,
        captcha: String,
        cookie: String
    ): Flow<ApiResult<FourGResponse>>

    fun activateVoucher(
        cookie: String,
        voucher: String?,
        captcha: String?
    ): Flow<ApiResult<FourGResponse>>
}
