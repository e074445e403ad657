/*
 * Sends voucher commands, ADSL commands and ADSL transaction updates to the remote service, and
 * turns each reply into one DataState emitted by a cold Flow. Each method follows the same path.
 * It resets webService from RetrofitBuilder, then runs the call through safeApiCall on the IO
 * dispatcher with a bearer token from the session's cached access token and deviceID. It then
 * hands the ApiResult to an anonymous ApiResponseHandler, whose overrides build the state. A
 * successful voucher or ADSL command also writes the vendor's balances into the SessionManager
 * before the state is built.
 */
package com.raldario.AirGo.repository.main.voucher.implementation

import android.content.Context

import com.raldario.AirGo.model.AdslTransaction
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.network.main.network_responses.CommandVoucherResponse
import com.raldario.AirGo.network.main.network_responses.VoucherCommand
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.main.voucher.abstraction.VoucherRepository
import com.raldario.AirGo.repository.safeApiCall
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog
import com.raldario.AirGo.ui.main.topUpVoucher.voucher.state.VoucherViewState
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * webService is a var because every method overwrites it before use, while sessionManager and
 * context are passed on to BaseRepository.
 */
class VoucherRepositoryImpl(
    var webService: TopiliService,
    sessionManager: SessionManager,
    context: Context
) : BaseRepository(sessionManager, context), VoucherRepository {

    /**
     * Because the body is inside flow { }, nothing is sent until the Flow is collected, and each
     * new collection sends the command again and emits one DataState.
     */
    override fun commandVoucher(
        stateEvent: StateEvent,
        voucher: VoucherCommand
    ): Flow<DataState<VoucherViewState>> = flow {
        // The service used is whatever RetrofitBuilder holds when the flow is collected, not the
        // instance given to the constructor.
        webService = RetrofitBuilder.topiliService
        // If no token is cached, string interpolation writes the null access token as the text
        // null after Bearer.
        val apiResult = safeApiCall(true, IO) {
            webService.sendVoucherCommand(
                token = "Bearer ${sessionManager.cachedToken.value?.accessToken}",
                deviceId = deviceID,
                voucher = voucher
            )
        }
        // Only handleSuccess is overridden here, so the ApiResponseHandler defaults turn errors
        // and other non-success results into a DataState.
        val response = object : ApiResponseHandler<VoucherViewState, CommandVoucherResponse>(
            response = apiResult,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: CommandVoucherResponse): DataState<VoucherViewState> {
                // A null vendor or global account passes a null available amount.
                sessionManager.setUserAmount(
                    globalAmount = resultObj.vendor?.globalAccount?.toString(),
                    onHoldAmount = resultObj.vendor?.onHoldAmount
                )

                // Wraps each returned voucher for the dialog, so three vouchers give three items,
                // while a null vouchers list leaves the list empty.
                val list = mutableListOf<VoucherItemForDialog>()
                resultObj.vouchers?.forEach {
                    list.add(VoucherItemForDialog(it))
                }
                // productName is force-unwrapped, so a success reply without a product name throws
                // NullPointerException here instead of producing a DataState.
                return DataState.data(
                    response = Response(
                        message = resultObj.message,
                        uiComponentType = UIComponentType.Voucher(
                            product = resultObj.productName!!,
                            rechargeInst = resultObj.operator?.rechargeInstruction,
                            items = list
                        ),
                        messageType = MessageType.Success()
                    ),
                    data = VoucherViewState(
                        vouchers = resultObj.vouchers
                    ),
                    stateEvent = stateEvent
                )
            }

        }.getResult()
        emit(response)
    }

    /**
     * Sends the same sendVoucherCommand request as commandVoucher and differs only in how the
     * reply and errors become state.
     */
    override fun commandAdsl(
        stateEvent: StateEvent,
        voucher: VoucherCommand
    ): Flow<DataState<VoucherViewState>> = flow {
        webService = RetrofitBuilder.topiliService
        val apiResult = safeApiCall(true, IO) {
            webService.sendVoucherCommand(
                token = "Bearer ${sessionManager.cachedToken.value?.accessToken}",
                deviceId = deviceID,
                voucher = voucher
            )
        }
        val response = object : ApiResponseHandler<VoucherViewState, CommandVoucherResponse>(
            response = apiResult,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: CommandVoucherResponse): DataState<VoucherViewState> {
                sessionManager.setUserAmount(
                    globalAmount = resultObj.vendor?.globalAccount?.toString(),
                    onHoldAmount = resultObj.vendor?.onHoldAmount
                )

                // The vouchers go into voucherAdsl rather than vouchers, and UIComponentType.None
                // carries the message with no voucher list attached.
                return DataState.data(
                    response = Response(
                        message = resultObj.message,
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Success()
                    ),
                    data = VoucherViewState(
                        voucherAdsl = resultObj.vouchers
                    ),
                    stateEvent = stateEvent
                )
            }

            // A GenericError is shown in a dialog with its code, and a null errorMessage becomes
            // the text null through toString().
            override fun handleError(response: ApiResult.GenericError): DataState<VoucherViewState> {
                return DataState.error(
                    response = Response(
                        code = response.code,
                        message = response.errorMessage.toString(),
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
     * The transaction's idTransaction is passed both as its own argument and inside the
     * transaction object sent as the body.
     */
    override fun updateAdsl(
        stateEvent: StateEvent,
        adslTransaction: AdslTransaction
    ): Flow<DataState<VoucherViewState>> = flow {
        webService = RetrofitBuilder.topiliService
        val apiResult = safeApiCall(true, IO) {
            webService.updateAdslCommand(
                token = "Bearer ${sessionManager.cachedToken.value?.accessToken}",
                idTransaction = adslTransaction.idTransaction,
                adslTransaction = adslTransaction,
                deviceId = deviceID
            )
        }
        // The success type is Unit, so nothing from the reply body is used and the state is built
        // only from the adslTransaction that was sent.
        val response = object : ApiResponseHandler<VoucherViewState, Unit>(
            response = apiResult,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: Unit): DataState<VoucherViewState> {
                // Success stays as the type for any status outside 1 and 2, for example 0 or 3.
                var responseType: MessageType = MessageType.Success()
                // Transaction status 1 or 2 is reported to the user as an error
                when (adslTransaction.status) {
                    1,2 -> {
                        responseType = MessageType.Error()
                    }
                }
                // Statuses 1 and 2 still return DataState.data with message set to the status; only the
                // message type marks them as errors.
                return DataState.data(
                    response = Response(
                        message = adslTransaction.message,
                        uiComponentType = UIComponentType.Dialog(),
                        messageType = responseType
                    ),
                    data = VoucherViewState(message = adslTransaction.status),
                    stateEvent = stateEvent
                )
            }

            // Uses the same GenericError mapping as commandAdsl: a dialog carrying the server code
            // and the error message text.
            override fun handleError(response: ApiResult.GenericError): DataState<VoucherViewState> {
                return DataState.error(
                    response = Response(
                        code = response.code,
                        message = response.errorMessage.toString(),
                        uiComponentType = UIComponentType.Dialog(),
                        messageType = MessageType.Error()
                    ),
                    stateEvent = stateEvent
                )
            }
        }.getResult()
        // Collectors receive this single value and then the flow completes.
        emit(response)
    }
}
