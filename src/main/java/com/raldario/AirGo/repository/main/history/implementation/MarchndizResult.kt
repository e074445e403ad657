/*
 * Turns the answer to one visit-report page request into a DataState for the history screen.
 * ApiResponseHandler is given the ApiResult, and the two overrides build the DataState for a
 * received list and for a GenericError. Both tag it with the same stateEvent, which
 * BaseViewModel.launchJob uses to end that event's job.
 */
package com.raldario.AirGo.repository.main.history.implementation

import com.raldario.AirGo.dto.PvHistoryItem
import com.raldario.AirGo.ui.main.topUpVoucher.history.state.HistoryViewState
import com.raldario.AirGo.ui.main.topUpVoucher.history.state.MarchandizeHistoryItemFields
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

/**
 * Puts one page of visit reports into the history state, with the page it came from.
 */
class MarchndizResult(
    apiResponse: ApiResult<List<PvHistoryItem>?>,
    private val stateEvent: StateEvent,
    private val page: Int
) : ApiResponseHandler<HistoryViewState, List<PvHistoryItem>>(response = apiResponse, stateEvent) {
    /**
     * The page number goes into the state next to the items, so the state records which page these
     * reports fill.
     */
    override suspend fun handleSuccess(resultObj: List<PvHistoryItem>): DataState<HistoryViewState> {
        return DataState.data(
            response = null,
            data = HistoryViewState(
                marchandizeHistory = MarchandizeHistoryItemFields(items = resultObj, page = page)
            ),
            stateEvent = stateEvent
        )
    }

    /**
     * The server's message and code are shown in a dialog of the error type.
     */
    override fun handleError(response: ApiResult.GenericError): DataState<HistoryViewState> {
        return DataState.error(
            response = Response(response.errorMessage, UIComponentType.Dialog(), MessageType.Error(), response.code),
            stateEvent = stateEvent
        )
    }
}
