/*
 * Builds the history screen's state for one page of commercial payments, or an error dialog when
 * the call fails. The requested page comes from the constructor, while the item list and the page
 * count come from the response.
 */
package com.raldario.AirGo.repository.main.history.implementation

import com.raldario.AirGo.dto.PageableResponseDto
import com.raldario.AirGo.dto.PaymentHistoryDto
import com.raldario.AirGo.ui.main.topUpVoucher.history.state.CommercialPaymentHistory
import com.raldario.AirGo.ui.main.topUpVoucher.history.state.HistoryViewState
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

/**
 * Maps a pageable commercial payment result into HistoryViewState: the content list, the requested
 * page, and the last page index that the total count gives at 15 payments a page.
 */
class CommercialPaymentHistoryResponseHandler(
    private val apiResponse: ApiResult<PageableResponseDto<PaymentHistoryDto>?>,
    private val stateEvent: StateEvent,
    private val page: Int
) : ApiResponseHandler<HistoryViewState, PageableResponseDto<PaymentHistoryDto>>(
    response = apiResponse, stateEvent
) {
    /**
     * lastPage is (contentSize - 1) / 15 with integer division: 31 payments give 30 / 15 = 2, 30
     * payments give 29 / 15 = 1, and 0 payments give -1 / 15, which truncates to 0, so an empty
     * result still reports a last page of 0.
     */
    override suspend fun handleSuccess(resultObj: PageableResponseDto<PaymentHistoryDto>): DataState<HistoryViewState> {
        return DataState.data(
            response = null,
            data = HistoryViewState(
                commercialPaymentHistory = CommercialPaymentHistory(
                    items = resultObj.content,
                    page = page,
                    lastPage = ((resultObj.contentSize - 1) / 15).toInt()
                )
            ),
            stateEvent = stateEvent
        )
    }

    /**
     * Failures become an error dialog showing the server's message and code, tied to the same
     * StateEvent.
     */
    override fun handleError(response: ApiResult.GenericError): DataState<HistoryViewState> {
        return DataState.error(
            response = Response(
                message = response.errorMessage,
                uiComponentType = UIComponentType.Dialog(),
                messageType = MessageType.Error(),
                code = response.code
            ),
            stateEvent = stateEvent
        )
    }

}
