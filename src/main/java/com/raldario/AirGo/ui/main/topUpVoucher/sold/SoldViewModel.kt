/*
 * Maps state events to data flows. A GetProductSoldEvent is served by the repository. Any other
 * event yields a one-shot flow that emits an "Invalid state event" error tied to that event. The
 * flow is passed with its event to launchJob. Results come back through handleNewData, which
 * copies the product list into the view state only when it has changed.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.sold

import com.raldario.AirGo.model.ProductSold
import com.raldario.AirGo.repository.main.sold.abstraction.SoldRepository
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.sold.state.SoldStateEvent
import com.raldario.AirGo.ui.main.topUpVoucher.sold.state.SoldViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SoldViewModel(
    private val repository: SoldRepository
): BaseViewModel<SoldViewState>() {

    override fun handleNewData(data: SoldViewState) {
        // A result with a null list leaves the current view state untouched.
        data.productSold?.let { products ->
            setSoldProductsList(products)
        }
    }

    private fun setSoldProductsList(products: List<ProductSold>) {
        val update = getCurrentViewStateOrNew()
        // When the new list equals the one already held, nothing is published, so observers do not
        // redraw for identical data.
        if (update.productSold == products) {
            return
        }
        update.productSold = products
        setViewState(update)
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        val job: Flow<DataState<SoldViewState>> = when(stateEvent) {
            is SoldStateEvent.GetProductSoldEvent -> {
                repository.getProductSold(stateEvent)
            }

            else -> {
                // Wraps the error in a flow so that invalid events go through the same launchJob
                // path as valid ones.
                flow {
                    emit(
                        DataState.error(
                        response = Response(
                            message = "Invalid state event",
                            uiComponentType = UIComponentType.None(),
                            messageType = MessageType.Error()
                        ),
                            stateEvent = stateEvent
                        )
                    )
                }
            }
        }
        launchJob(stateEvent, job)
    }

    /**
     * A fresh, empty SoldViewState, used when no state exists yet.
     */
    override fun initNewViewState(): SoldViewState {
        return SoldViewState()
    }
}
