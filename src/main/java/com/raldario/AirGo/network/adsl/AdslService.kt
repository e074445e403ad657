package com.raldario.AirGo.network.adsl

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Idoom (ADSL) recharge pages of the payment site. Paths resolve against the ADSL base URL, and
 * all bodies pass through PageAdapter.
 */
interface AdslService {
    /**
     * Read only for its Set-Cookie headers, which open the session the captcha belongs to.
     */
    @GET("index.php?p=voucher_internet")
    suspend fun getPhonePage(): Response<AdslResponse>

    @FormUrlEncoded
    @POST("index.php?p=voucher_internet")
    suspend fun postPhone(
        @Header("Cookie") cookie: String,
        @Field("nd") phone: String,
        @Field("userCode") captcha: String,
        @Field("validerADSL") validateADSL: String = "Confirmer",
    ): Response<AdslResponse>

    @FormUrlEncoded
    @POST("index.php?p=voucher_suite")
    suspend fun postVoucherCode(
        @Header("Cookie") cookie: String,
        @Field("voucher") voucherCode: String,
        @Field("userCode") captcha: String,
        @Field("recharge") recharge: String = "Recharger",
    ): Response<AdslResponse>

    @GET("index.php?p=voucher_error")
    suspend fun testError(@Header("Cookie") cookie: String): Response<AdslResponse>

    @GET("index.php?p=voucher_success")
    suspend fun testSuccess(@Header("Cookie") cookie: String): Response<AdslResponse>
}
