/*
 * Turns the result of a bill payment history call into a DataState for the history screen. The two
 * overrides build the success and error outcomes for the base ApiResponseHandler, which is given
 * the ApiResult and the StateEvent. The page is not read from the response; the constructor's
 * value is copied into the view state, so the caller must pass the page it requested.
 */
package com.raldario.AirGo.repository.main.history.implementation

import com.raldario.AirGo.model.BillPaymentHistoryItem
import com.raldario.AirGo.ui.main.topUpVoucher.history.state.BillPaymentHistoryFields
import com.raldario.AirGo.ui.main.topUpVoucher.history.state.HistoryViewState
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

class BillPaymentsHistoryResponseHandler(private val apiResponse: ApiResult<List<BillPaymentHistoryItem>?>,
                                         private val stateEvent: StateEvent,
                                         private val page: Int): ApiResponseHandler<HistoryViewState, List<BillPaymentHistoryItem>>(response = apiResponse, stateEvent) {
    override suspend fun handleSuccess(resultObj: List<BillPaymentHistoryItem>): DataState<HistoryViewState> {
        return DataState.data(
            response = null,
            data = HistoryViewState(
                billPaymentsHistory = BillPaymentHistoryFields(billPayments = resultObj, page = page)
            ),
            stateEvent = stateEvent
        )    }

    /**
     * Failures become an error dialog carrying the server's message and code, tagged with the same
     * StateEvent.
     */
    override fun handleError(response: ApiResult.GenericError): DataState<HistoryViewState> {
        return DataState.error(
            response = Response(response.errorMessage, UIComponentType.Dialog(), MessageType.Error(), response.code),
            stateEvent = stateEvent
        )
    }
}
