/*
 * Turns a successful daily-history API result into a data state tagged with the originating state
 * event. The response carries the totals inside a daily-transaction dialog component. The base
 * handler receives the API result and the state event, and only the success branch is defined
 * here.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.model.DayTotalAggregate
import com.raldario.AirGo.ui.main.state.MainViewState
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

class DailyTransactionHandler(
    private val apiResponse: ApiResult<List<DayTotalAggregate>?>, private val stateEvent: StateEvent
) : ApiResponseHandler<MainViewState, List<DayTotalAggregate>>(
    response = apiResponse,
    stateEvent = stateEvent
) {

    override suspend fun handleSuccess(resultObj: List<DayTotalAggregate>): DataState<MainViewState> {
        // No data argument is passed, so the list reaches the UI only through the dialog component
        // in the response, not through MainViewState.
        return DataState.data(
            response = Response(
                message = "Getting daily transaction list",
                uiComponentType = UIComponentType.DailyTransactionDialog(transactionList = resultObj),
                messageType = MessageType.Success()
            ),
            stateEvent = stateEvent
        )
    }
}
