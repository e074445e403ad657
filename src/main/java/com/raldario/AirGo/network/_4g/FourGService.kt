/*
 * Describes the 4G voucher flow on the ADSL host as page loads and form posts, each parsed by
 * FourGAdapter.
 */
package com.raldario.AirGo.network._4g

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface FourGService {
    @GET("index.php?p=voucher_internet&produit=4g")
    suspend fun initPage(): Response<FourGResponse>

    /**
     * The session cookie is passed by hand because the client has no cookie jar; the default field
     * value stands for the form's submit button.
     */
    @FormUrlEncoded
    @POST("index.php?p=voucher_internet")
    suspend fun checkPhoneInfos(
        @Header("Cookie") cookie: String,
        @Field("nd_4g") phone: String,
        @Field("userCode_4g") code: String,
        @Field("valider4G") validateADSL: String = "Confirmer",
    ): Response<FourGResponse>

    @FormUrlEncoded
    @POST("index.php?p=voucher_lte_suite")
    suspend fun activateVoucher(
        @Header("Cookie") cookie: String,
        @Field("voucher") voucher: String?,
        @Field("userCode") captcha: String?,
        @Field("recharge") recharge: String = "Recharger",
    ): Response<FourGResponse>

    /**
     * Fetches the error page with the same session cookie.
     */
    @GET("index.php?p=voucher_lte_error")
    suspend fun getPageError(@Header("Cookie") cookie: String): Response<FourGResponse>
}
