package com.raldario.AirGo.network.auth

import com.raldario.AirGo.network.GenericResponse
import com.raldario.AirGo.network.auth.network_responses.ActivateResponse
import com.raldario.AirGo.network.auth.network_responses.LoginResponse

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Account calls made before a session exists, on the same server as TopiliService. None of them
 * sends an authorization header.
 */
interface AuthService {

    /**
     * OAuth2 password grant. Bad credentials come back as HTTP 400 with an "error" field.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("device") device: String,
        @Field("grant_type") grantType: String = "password"
    ): LoginResponse

    /**
     * hashMap holds tokenValue (the access token) and code (the code received by SMS).
     */
    @POST("/oauth2_resource/user/activate")
    suspend fun activationCode(
        @Query("device") device: String,
        @Body hashMap: HashMap<String, String>
    ): ActivateResponse

    @POST("/oauth2_resource/user/activate/resend")
    suspend fun resendActivationCode(
        @Query("username") username: String,
        @Query("device") device: String
    )

    @POST("/oauth2_resource/user/forgotPassword/{phone}")
    suspend fun forgotPassword(
        @Path("phone") phone: String
    ): GenericResponse

    /**
     * hashMap holds phone and otpCode.
     */
    @POST("/oauth2_resource/user/checkOtp")
    suspend fun checkOtp(
        @Body hashMap: HashMap<String, String>
    ): GenericResponse
}
