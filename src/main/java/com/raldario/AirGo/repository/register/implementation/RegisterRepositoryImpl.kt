/*
 * Sends registration and signup requests through the Retrofit service and exposes the outcomes as
 * flows. attemptRegister makes an authenticated call, then an anonymous ApiResponseHandler turns
 * success into a dialog with a fixed localized message and a GenericError into an error dialog;
 * the flow emits that one DataState. signup emits Loading and then the ApiResult as returned. On
 * each collection, both flows first set the webService field to RetrofitBuilder.topiliService, so
 * requests go to that service rather than to the constructor argument.
 */
package com.raldario.AirGo.repository.register.implementation

import android.content.Context
import com.google.gson.Gson
import com.raldario.AirGo.R
import com.raldario.AirGo.dto.SignupDto
import com.raldario.AirGo.model.RegisterEntity
import com.raldario.AirGo.network.GenericResponse
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.safeApiCall
import com.raldario.AirGo.repository.register.abstraction.RegisterRepository
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.main.vendorCreate.state.RegisterViewState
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

class RegisterRepositoryImpl(
    var webService: TopiliService,
    sessionManager: SessionManager,
    context: Context
) : BaseRepository(sessionManager, context), RegisterRepository {
    override fun attemptRegister(
        stateEvent: StateEvent,
        registerEntity: RegisterEntity
    ): Flow<DataState<RegisterViewState>> = flow {
        webService = RetrofitBuilder.topiliService

        // safeApiCall runs the request on Dispatchers.IO. The bearer token is read from the
        // session cache when the flow is collected, and deviceID is sent with the entity.
        val apiResponse = safeApiCall(dispatcher = Dispatchers.IO) {
            webService.attemptRegister(
                "Bearer ${sessionManager.cachedToken.value?.accessToken}",
                deviceID, registerEntity
            )
        }
        val result = object : ApiResponseHandler<RegisterViewState, Any>(
            apiResponse, stateEvent
        ) {
            // resultObj is ignored; success always yields an empty RegisterViewState plus a
            // success dialog.
            override suspend fun handleSuccess(resultObj: Any): DataState<RegisterViewState> {

                val registerViewState = RegisterViewState()
                return DataState.data(
                    response = Response(
                        context.getString(R.string.operation_done),
                        UIComponentType.Dialog(),
                        MessageType.Success()
                    ),
                    data = registerViewState

                    , stateEvent = stateEvent
                )
            }

            // Tries to parse the error body as GenericResponse JSON and show its message. For
            // example, a body of {"message":"x"} shows x, while plain text such as Timeout makes
            // Gson throw, so the raw text is shown instead. Both paths keep response.code.
            override fun handleError(response: ApiResult.GenericError): DataState<RegisterViewState> {
                return try {
                    Gson().fromJson(
                        response.errorMessage,
                        GenericResponse::class.java
                    ).let {
                        DataState.error(
                            Response(
                                it.message,
                                UIComponentType.Dialog(), MessageType.Error(), response.code
                            ), stateEvent
                        )
                    }
                } catch (e: Exception) {
                    DataState.error(
                        Response(
                            response.errorMessage,
                            UIComponentType.Dialog(), MessageType.Error(), response.code
                        ), stateEvent
                    )
                }
            }
        }.getResult()

        // Emits exactly one value; unlike signup, no Loading is emitted first.
        emit(result)

    }


    override fun signup(dto: SignupDto): Flow<ApiResult<Unit>> = flow {
        webService = RetrofitBuilder.topiliService
        // Collectors receive Loading before the request starts and then exactly one result.
        emit(ApiResult.Loading)
        val result = safeApiCall(dispatcher = Dispatchers.IO){
            webService.signup(dto)
        }
        // The unchecked cast changes only the static type; whatever safeApiCall returned, errors
        // included, is emitted unchanged.
        emit(result as ApiResult<Unit>)
    }

}
