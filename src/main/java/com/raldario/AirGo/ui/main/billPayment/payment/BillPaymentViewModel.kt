/*
 * Sends bill-payment requests to the repository and merges their results into one view state.
 * setStateEvent maps each BillPaymentStateEvent to a repository flow of DataState and passes it to
 * launchJob along with the event. handleNewData then copies each non-null field of the returned
 * state into the current state. Each setter takes the current state, or a new one from
 * initNewViewState, changes one field and publishes it. Fields a result leaves null therefore keep
 * their earlier values.
 */
package com.raldario.AirGo.ui.main.billPayment.payment

import com.raldario.AirGo.model.BillPaymentHistoryItem
import com.raldario.AirGo.model.BillTypesEntity
import com.raldario.AirGo.repository.billPayment.abstraction.BillPaymentRepo
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.main.billPayment.BillPaymentViewState
import com.raldario.AirGo.ui.main.transfer.transfer.state.BillPaymentStateEvent
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BillPaymentViewModel(
    private val repository: BillPaymentRepo
) : BaseViewModel<BillPaymentViewState>(){
    /**
     * Fields are applied one at a time, so a result that carries both billTypes and serviceCost
     * publishes the view state twice.
     */
    override fun handleNewData(data: BillPaymentViewState) {
        data.billTypes?.let { billTypes ->
            setBillTypes(billTypes)
        }
        data.billState?.let { billState ->
            setBillState(billState)
        }
        data.serviceCost?.let { serviceCost ->
            setServiceCost(serviceCost)
        }
    }
    private fun setBillTypes(billTypes: List<BillTypesEntity>) {
        val update = getCurrentViewStateOrNew()
        update.billTypes = billTypes
        setViewState(update)
    }
    private fun setServiceCost(serviceCost: Double) {
        val update = getCurrentViewStateOrNew()
        update.serviceCost = serviceCost
        setViewState(update)
    }
    /**
     * billState holds the list returned by a verify request, which the fragment shows as the
     * bill's payment history.
     */
    private fun setBillState(billState: List<BillPaymentHistoryItem>) {
        val update = getCurrentViewStateOrNew()
        update.billState = billState
        setViewState(update)
    }

    /**
     * The event goes to the repository and also to launchJob, so the resulting DataState carries
     * it back and the job can be looked up by that event while it runs.
     */
    override fun setStateEvent(stateEvent: StateEvent) {
        val job: Flow<DataState<BillPaymentViewState>> = when(stateEvent){
            is BillPaymentStateEvent.AddBillPaymentEvent -> {
                repository.createBillPayment(stateEvent,stateEvent.billPaymentEntity)
            }
            is BillPaymentStateEvent.VerifyBillPaymentEvent -> {
                repository.verifyBillSate(stateEvent, stateEvent.numBill, stateEvent.typeBill)
            }
            is BillPaymentStateEvent.FindBillTypesEvent -> {
                repository.findAllBillTypes(stateEvent)
            }
            is BillPaymentStateEvent.GetBillServiceCostEvent -> {
                repository.getBillServiceCost(stateEvent,stateEvent.billType, stateEvent.amount)
            }
            else -> {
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

    override fun initNewViewState():BillPaymentViewState {
        return BillPaymentViewState()
    }

}
