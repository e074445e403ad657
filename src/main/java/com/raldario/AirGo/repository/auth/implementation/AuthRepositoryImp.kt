/*
 * Runs the app's sign-in workflow: login, activation code check, resending the code, restoring a
 * saved session, and password reset by phone OTP. Each public method returns a cold flow that,
 * when collected, either calls the auth service through safeApiCall or reads the DAO and shared
 * preferences, then passes the outcome to an anonymous ApiResponseHandler or CacheResponseHandler
 * whose overrides build the DataState to emit. Each flow emits at most one DataState. Login
 * inserts the UserInfo row and writes the "username" preference; the activation check then updates
 * and reads that row back, and the session-restore and PIN lookups read the preference. The
 * verification and restore paths therefore only find a user after a login has stored one.
 */
package com.raldario.AirGo.repository.auth.implementation

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.raldario.AirGo.R
import com.raldario.AirGo.model.UserInfo
import com.raldario.AirGo.network.GenericResponse
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.network.auth.AuthService
import com.raldario.AirGo.network.auth.network_responses.ActivateResponse
import com.raldario.AirGo.network.auth.network_responses.LoginResponse
import com.raldario.AirGo.persistence.UserPropertiesDao
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.buildError
import com.raldario.AirGo.repository.safeApiCall
import com.raldario.AirGo.repository.safeCacheCall
import com.raldario.AirGo.repository.auth.abstraction.AuthRepository
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.auth.state.AuthViewState
import com.raldario.AirGo.ui.auth.state.LoginFields
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.CacheResponseHandler
import com.raldario.AirGo.util.CacheResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import com.raldario.AirGo.util.getDeviceID
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The DAO holds the single stored user row, and the shared preferences hold two kinds of entries:
 * "username" → the last logged-in name, and <that name> → its PIN code. Context is used for the
 * device ID and for string resources.
 */
class AuthRepositoryImp(
    val userInfoDao: UserPropertiesDao,
    var authService: AuthService,
    sessionManager: SessionManager,
    context : Context,
    val sharedPreferences: SharedPreferences
) : BaseRepository(sessionManager,context), AuthRepository {

    /**
     * Validates the fields locally, then calls the login endpoint and, on success, saves the user
     * before emitting it.
     */
    override fun attemptLogin(
        stateEvent: StateEvent,
        username: String,
        password: String
    ): Flow<DataState<AuthViewState>> = flow {
        // Every flow except getPinCode stores RetrofitBuilder's service into this var before
        // calling it, so the calls below go to that instance.
        authService = RetrofitBuilder.authService


        // If validation fails, the error is emitted as a dialog and the flow returns here, so no
        // network call is made.
        val loginFieldErrors = LoginFields(username, password).isValidForLogin()
        if(loginFieldErrors != LoginFields.LoginError.none()){

            emit(
                buildError(
                    null,
                    loginFieldErrors,
                    UIComponentType.Dialog(),
                    stateEvent
                )
            )
            return@flow
        }

        // Runs the request on the IO dispatcher and turns its outcome into an ApiResult; the
        // device ID goes with the credentials.
        val apiResultCall = safeApiCall(dispatcher = Dispatchers.IO){

            authService.login(username,password,getDeviceID(context))
        }

        // getResult routes the ApiResult to handleSuccess or handleError below and returns the
        // DataState that is emitted.
        val response = object: ApiResponseHandler<AuthViewState, LoginResponse>(
            response = apiResultCall,
            stateEvent = stateEvent
        ){
            override suspend fun handleSuccess(resultObj: LoginResponse): DataState<AuthViewState> {

                // The current time in milliseconds is stored as the login timestamp, together with
                // the server's expiry value, and the flag after it starts as false.
                val user = UserInfo(
                    resultObj.username, resultObj.tokenType, resultObj.accessToken,
                    resultObj.refreshToken, resultObj.enable, resultObj.exposeIn,Date().time,false,resultObj.roles
                )
                // The insert's return value is checked below; a negative value is treated as a
                // failed save.
                val result1 = userInfoDao.insert(user)
                // The username is written to preferences before the insert result is checked, so
                // it is stored even when the insert fails.
                sharedPreferences.edit().putString("username", resultObj.username).apply()

                // will return -1 if failure
                if(result1 < 0){
                    return DataState.error(
                        response = Response(
                            message = "Error saving authentication token.\nTry restarting the app.",
                            uiComponentType = UIComponentType.Dialog(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }else {
                    // Set only on the in-memory object after the insert, so the emitted user has
                    // true while the row saved above keeps false.
                    user.isLogging = true
                    return DataState.data(
                        response = null,
                        data = AuthViewState(

                            user = user
                        ),
                        stateEvent = stateEvent
                    )
                }


            }

            override fun handleError(response: ApiResult.GenericError): DataState<AuthViewState> {

                // A 400 is reported as data, not as an error. The server's error text goes into
                // loginErrorMessage, so the screen must read it from there. If the body is not a
                // GenericResponse JSON, stateEvent.errorInfo() is used instead.
                if(response.code == 400){

                    val errorMessage = try {
                        Gson().fromJson(
                            response.errorMessage,
                            GenericResponse::class.java
                        ).error
                    }catch (e: Exception){
                        stateEvent.errorInfo()
                    }

                    // The login error text is placed in loginErrorMessage rather than in a
                    // Response, so no dialog is built here.
                    return DataState.data(
                        response = null,
                        data = AuthViewState(

                            loginErrorMessage = errorMessage
                        ),
                        stateEvent = stateEvent
                    )

                }
                // Handle [Error, UnAuthorized, etc.]
                return DataState.error(
                    response = Response(
                        message = response.errorMessage,
                        uiComponentType = UIComponentType.Dialog(),
                        messageType = MessageType.Error()
                    ),
                    stateEvent = stateEvent
                )


            }
        }.getResult()

        emit(response)
    }

    /**
     * Sends the activation token and code and, if the server accepts them, marks the stored user
     * as updated and emits it.
     */
    override fun attemptVerificationCode(
        stateEvent: StateEvent,
        token: String,
        code: String
    ): Flow<DataState<AuthViewState>> = flow {
        authService = RetrofitBuilder.authService

        val apiResultCall = safeApiCall(dispatcher = Dispatchers.IO){

            // The body map carries only "tokenValue" and "code"; the device ID travels as a
            // separate argument to activationCode.
            val obj = kotlin.collections.HashMap<String, String>()
            obj["tokenValue"] = token
            obj["code"] = code
            authService.activationCode(getDeviceID(context),obj)
        }

        val response = object: ApiResponseHandler<AuthViewState, ActivateResponse>(
            response = apiResultCall,
            stateEvent = stateEvent
        ){
            override suspend fun handleSuccess(resultObj: ActivateResponse): DataState<AuthViewState> {

                // Only a code of 0 counts as success. For example, a response with code 1 yields a
                // snackbar error with activation_code_not_correct, and the DAO is not touched.
                if(resultObj.code != 0){
                    return DataState.error(
                        response = Response(
                            message = context.getString(R.string.activation_code_not_correct),
                            uiComponentType = UIComponentType.SnackBar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }
                // The row is updated first and then read back, so the emitted user reflects the
                // update. If getUser returns null, the view state's user is null and isLogging is
                // not set.
                userInfoDao.updateUser(true)
                val userToken = userInfoDao.getUser()
                userToken?.isLogging = true
                return DataState.data(
                    response = null,
                    data = AuthViewState(
                        user = userToken
                    ),
                    stateEvent = stateEvent
                )


            }



            // Every HTTP error, whatever its status, gives the same wrong-code snackbar, so
            // network failures look like a bad code.
            override fun handleError(response: ApiResult.GenericError): DataState<AuthViewState> {

                return DataState.error(
                    response = Response(
                        message = context.getString(R.string.activation_code_not_correct),
                        uiComponentType = UIComponentType.SnackBar(),
                        messageType = MessageType.Error()
                    ),
                    stateEvent = stateEvent
                )


            }
        }.getResult()

        emit(response)
    }

    /**
     * Restores a previous session only when both preference entries exist and the cached user is
     * enabled. Every other outcome ends in returnNoTokenFound or a data state without a user.
     */
    override fun checkPreviousAuthUser(stateEvent: StateEvent):Flow<DataState<AuthViewState>> = flow {
        authService = RetrofitBuilder.authService
        // Written by attemptLogin; without it there is no name to look up a PIN under.
        val username = sharedPreferences.getString("username",null)

        if(username != null){

            // The PIN is stored under a key equal to the username, e.g. "alice" → "1234", so a
            // different user's name finds no PIN.
            val pinCode = sharedPreferences.getString(username,null)
            if(pinCode != null){
                // Reads the stored user on the IO dispatcher; an exception becomes a
                // CacheResult.GenericError, which handleError maps to returnNoTokenFound.
                val cacheResult = safeCacheCall(Dispatchers.IO){
                    userInfoDao.getUser()
                }

                // The !! after getResult throws if the handler produces null, so each override
                // here must return a DataState.
                val response = object: CacheResponseHandler<AuthViewState, UserInfo>(
                    response = cacheResult,
                    stateEvent = stateEvent
                ){
                    override suspend fun handleSuccess(resultObj: UserInfo): DataState<AuthViewState> {

                        // An enabled user is emitted together with the PIN. A disabled one yields
                        // data with no view state and the "done checking" message.
                        if(resultObj.enable){
                            return DataState.data(
                                response = null,
                                data = AuthViewState(
                                    user = resultObj,
                                    pinCode = pinCode
                                ),
                                stateEvent = stateEvent
                            )
                        }else{
                            // Unlike returnNoTokenFound, this is a data state, not an error state,
                            // although its messageType is Error.
                            return DataState.data(
                                response = Response(
                                    message = "Done checking for previously authenticated user.",
                                    uiComponentType = UIComponentType.None(),
                                    messageType = MessageType.Error()
                                ),
                                data = null,
                                stateEvent = stateEvent
                            )
                        }

                    }

                    override suspend fun handleError(response: CacheResult.GenericError): DataState<AuthViewState> {
                        return returnNoTokenFound(stateEvent)
                    }

                    // A successful read that returns no row, i.e. there is no stored user, is
                    // handled the same as a cache error.
                    override suspend fun handleEmptyResponse(response: CacheResult.Success<UserInfo?>): DataState<AuthViewState> {
                        return returnNoTokenFound(stateEvent)
                    }
                }.getResult()!!
                emit(response)
            }else {

                return@flow emit(
                    returnNoTokenFound(stateEvent)
                )
            }

        }else {

            return@flow emit(
                returnNoTokenFound(stateEvent)
            )
        }

    }

    /**
     * Shared end state for a restore with nothing to restore: it is used by both handler fallbacks
     * and by the two missing-preference branches. It is an error DataState with component type
     * None.
     */
    override fun returnNoTokenFound(stateEvent: StateEvent): DataState<AuthViewState> {
        return DataState.error<AuthViewState>(
            response = Response(
                message = "Done checking for previously authenticated user.",
                uiComponentType = UIComponentType.None(),
                messageType = MessageType.Error()
            ),
            stateEvent = stateEvent
        )
    }

    /**
     * Asks the server to send the activation code again for this username and device.
     */
    override fun resendVerificationCode(
        stateEvent: StateEvent,
        username: String
    ): Flow<DataState<AuthViewState>> = flow {

        authService = RetrofitBuilder.authService

        val apiResultCall = safeApiCall(dispatcher = Dispatchers.IO){

            val obj = kotlin.collections.HashMap<String, String>()
            obj["username"] = username
            obj["device"] = getDeviceID(context)
            authService.resendActivationCode(username,getDeviceID(context))
        }

        // Only handleSuccess is overridden, so error results go through ApiResponseHandler's own
        // handling.
        val response = object: ApiResponseHandler<AuthViewState, Unit>(
            response = apiResultCall,
            stateEvent = stateEvent
        ){
            // The endpoint returns Unit, so success carries no view state, only a Toast with the
            // code_resend text.
            override suspend fun handleSuccess(resultObj: Unit): DataState<AuthViewState> {

                return DataState.data(
                    response = Response(
                        message = context.applicationContext.getString(R.string.code_resend),
                        uiComponentType = UIComponentType.Toast(),
                        messageType = MessageType.Success()
                    ),
                    stateEvent = stateEvent
                )

            }
        }.getResult()

        emit(response)
    }

    /**
     * Requests a password-reset OTP for the phone number and emits the server's message mapped
     * through handleErrorMessage.
     */
    override fun attemptForgotPassword(
        stateEvent: StateEvent,
        phoneNumber: String
    ): Flow<DataState<AuthViewState>> = flow {

        authService = RetrofitBuilder.authService

        val apiResultCall = safeApiCall(dispatcher = Dispatchers.IO){
           authService.forgotPassword(phoneNumber)
        }

        val response = object: ApiResponseHandler<AuthViewState, GenericResponse>(
            response = apiResultCall,
            stateEvent = stateEvent
        ){
            override suspend fun handleSuccess(resultObj: GenericResponse): DataState<AuthViewState> {
                // With a null message, the flow returns early with a DataState.data built from
                // null and the event, skipping message mapping.
                val message = resultObj.message ?: return DataState.data(
                    null,

                    stateEvent = stateEvent
                )
                // The mapped text goes into forgotPasswordMessage. For example,
                // "INVALID_PHONE_NUMBER" becomes the phone_number_does_not_exist string.
                return DataState.data(
                    response = null,
                    data = AuthViewState(
                        forgotPasswordMessage = handleErrorMessage(message)
                    ),
                    stateEvent = stateEvent
                )

            }
        }.getResult()

        emit(response)
    }

    /**
     * Checks an OTP against the phone number; the server's answer decides whether a dialog is
     * shown as well as the field message.
     */
    override fun attemptSendOtp(
        stateEvent: StateEvent,
        phoneNumber: String, otp: String
    ): Flow<DataState<AuthViewState>> = flow{

        authService = RetrofitBuilder.authService

        val apiResultCall = safeApiCall(dispatcher = Dispatchers.IO){

            // The request body uses the keys "phone" and "otpCode".
            val obj = kotlin.collections.HashMap<String, String>()
            obj["phone"] = phoneNumber
            obj["otpCode"] = otp
            authService.checkOtp(obj)
        }

        val response = object: ApiResponseHandler<AuthViewState, GenericResponse>(
            response = apiResultCall,
            stateEvent = stateEvent
        ){
            override suspend fun handleSuccess(resultObj: GenericResponse): DataState<AuthViewState> {

                // A null message returns early in the same way as in attemptForgotPassword, with
                // no otpErrorMessage set.
                val message = resultObj.message ?: return DataState.data(
                    null,
                    stateEvent = stateEvent
                )
                // A mismatch yields only otpErrorMessage, with no dialog. Every other server message
                // shows a dialog typed as Success, with the same mapped text also in otpErrorMessage.
                if(message == "OTP_NOT_MATCH")

                    return DataState.data(
                        response = null,
                        data = AuthViewState(
                            otpErrorMessage = handleErrorMessage(message)
                        ),
                        stateEvent = stateEvent
                    )



                // handleErrorMessage runs twice here and yields the same text for the dialog and
                // for otpErrorMessage. For example, "SUCCESS_PASSWORD_CHANGED" puts
                // success_password_changed in both.
                return DataState.data(
                    response = Response(
                        message = handleErrorMessage(message),
                        uiComponentType = UIComponentType.Dialog(),
                        messageType = MessageType.Success()
                    ),
                    data = AuthViewState(
                        otpErrorMessage = handleErrorMessage(message)
                    ),
                    stateEvent = stateEvent
                )


            }
        }.getResult()

        emit(response)

    }

    /**
     * Reads the PIN saved for the last username from preferences only; there is no network or DAO
     * access.
     */
    override fun getPinCode(stateEvent: StateEvent): Flow<DataState<AuthViewState>> = flow {

        val username = sharedPreferences.getString("username",null)

        // If either preference entry is missing, the flow completes without emitting anything, so
        // collectors get no DataState for this event.
        if(username != null){

            val pinCode = sharedPreferences.getString(username,null)
            if(pinCode != null){

                emit(DataState.data(
                    response = null,
                    data = AuthViewState(
                        pinCode = pinCode
                    ),
                    stateEvent = stateEvent
                ))

            }
        }

    }


    /**
     * Maps server status codes to display text. Most codes resolve to string resources.
     * "SUCCESS_OTP_SENT" returns the literal "OPT_SENT", and "OTP_EXPIRED_OR_NOT_EXIST" returns
     * itself unchanged.
     */
    fun handleErrorMessage(message: String): String {

        // Matching is exact and case-sensitive. Any unlisted code, including an empty string,
        // falls through to a fixed French connection-problem message.
        return when(message) {
            "SUCCESS_OTP_SENT" -> "OPT_SENT"
            "INVALID_PHONE_NUMBER" ->context.resources.getString(R.string.phone_number_does_not_exist)
            "OTP_EXPIRED_OR_NOT_EXIST" -> "OTP_EXPIRED_OR_NOT_EXIST"
            "SUCCESS_PASSWORD_CHANGED" ->  context.resources.getString(R.string.success_password_changed)
            "MAX_ATTEMPTS_PHONE_IS_BLOCKED" ->  context.resources.getString(R.string.user_is_blocked)
            "OTP_NOT_MATCH" ->  context.resources.getString(R.string.otp_not_match)
            "UNABLE_GENERATE_OTP"-> context.resources.getString(R.string.otp_already_exist)
            "CAN_NOT_CHANGE_PASSWORD"-> context.resources.getString(R.string.can_not_change_password)
            else -> "Problème de connexion \n Veuillez vérifier votre connexion"
        }

    }

}
