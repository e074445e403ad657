/*
 * Turns merchandiser screen events into repository calls and folds their results into one
 * MarchandizViewState. setStateEvent picks a Flow of DataState for each event and hands it to
 * launchJob, and returned data goes through handleNewData. There, setters copy each non-null field
 * into the current state and publish it only when the value changed. Payment events reach the same
 * path through paymentJob, which adapts ApiResult flows. The send…Event methods instead post the
 * results they receive to paymentViewSate, for screens that observe it directly.
 */
package com.raldario.AirGo.ui.main.marchandiz.todayVisits

import androidx.lifecycle.MutableLiveData
import com.raldario.AirGo.dto.PaymentDto
import com.raldario.AirGo.dto.PaymentResponseDto
import com.raldario.AirGo.dto.ResponseTransfersDto
import com.raldario.AirGo.dto.Task
import com.raldario.AirGo.dto.VisitReportFields
import com.raldario.AirGo.dto.VisitReportResponseDto
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.repository.marchandize.abstraction.VisiRepository
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.state.MarchandizViewState
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.state.MarchandizeStateEvent
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class MarchandizViewModel(
    private val repository: VisiRepository
) : BaseViewModel<MarchandizViewState>() {
    /**
     * Kept in the view model, so the form's field values outlive recreation of the view.
     */
    var formFieldState = VisitReportFields()
    /**
     * Written only by the three send…Event methods below, never by setStateEvent.
     */
    val paymentViewSate = MutableLiveData<ApiResult<PaymentResponseDto>>()

    /**
     * Each non-null field goes through its own setter. A partial state, such as one holding only
     * paymentResponseDto, therefore leaves tasks and the other fields untouched.
     */
    override fun handleNewData(data: MarchandizViewState) {
        data.tasks?.let { setTasks(it) }
        data.isReportSent?.let { setReportSent(it) }
        data.responseTransfersDto?.let { setResponseTransferDto(it) }
        data.paymentResponseDto?.let { setPaymentResponseDto(it) }
        data.vendorChild?.let { setVendorChild(it) }
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        // Every branch yields a flow, so every event, known or not, goes through launchJob.
        val job: Flow<DataState<MarchandizViewState>> = when (stateEvent) {
            is MarchandizeStateEvent.GetVisitReportByIDEvent -> {
                repository.getVisitReportByID(
                    stateEvent, stateEvent.idVisitReport
                )
            }
            is MarchandizeStateEvent.GetTaskListEvent -> {
                repository.getTaskList(
                    stateEvent
                )
            }
            is MarchandizeStateEvent.SendVisitReportEvent -> {
                repository.sendVisitReport(
                    stateEvent,
                    stateEvent.visitReport
                )
            }
            is MarchandizeStateEvent.SendTransfersEvent -> {
                repository.sendTransfers(
                    stateEvent,
                    stateEvent.transfers
                )
            }
            is MarchandizeStateEvent.VendorListEvent -> {
                repository.getVendorList(stateEvent)
            }
            is MarchandizeStateEvent.SendEspeceEvent -> {
                // Cash, check and bank-transfer payments differ only in the repository call, and
                // paymentJob adapts each ApiResult flow to DataState.
                paymentJob(stateEvent, repository.sendEspece(stateEvent.payment))
            }
            is MarchandizeStateEvent.SendCheckEvent -> {
                paymentJob(stateEvent, repository.sendCheck(stateEvent.payment))
            }
            is MarchandizeStateEvent.SendBankTransferEvent -> {
                paymentJob(stateEvent, repository.sendBankTransfer(stateEvent.payment))
            }
            else -> {
                // An unknown event still produces a DataState: an error response with no UI
                // component, tied to that event.
                flow {
                    emit(
                        DataState.error<MarchandizViewState>(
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
     * All five setters share this pattern: take the current state or a new one, return early when
     * the value equals the one held, otherwise store it and publish. Lists compare by content, so
     * fetching the same tasks again publishes nothing. After AllVisitsFragment sets tasks to null,
     * an equal list is stored again.
     */
    private fun setTasks(tasks: List<Task>) {
        val update = getCurrentViewStateOrNew()
        if (update.tasks == tasks) {
            return
        }
        update.tasks = tasks
        setViewState(update)
    }

    private fun setReportSent(bool: VisitReportResponseDto) {
        val update = getCurrentViewStateOrNew()
        if (update.isReportSent == bool) {
            return
        }
        update.isReportSent = bool
        setViewState(update)
    }

    private fun setResponseTransferDto(response: List<ResponseTransfersDto>) {
        val update = getCurrentViewStateOrNew()
        if (update.responseTransfersDto == response) {
            return
        }
        update.responseTransfersDto = response
        setViewState(update)
    }

    private fun setPaymentResponseDto(payment: PaymentResponseDto) {
        val update = getCurrentViewStateOrNew()
        if (update.paymentResponseDto == payment) {
            return
        }
        update.paymentResponseDto = payment
        setViewState(update)
    }

    private fun setVendorChild(it: List<Vendor>) {
        val update = getCurrentViewStateOrNew()
        if (update.vendorChild == it) {
            return
        }
        update.vendorChild = it
        setViewState(update)

    }

    /**
     * The payment calls answer in ApiResult: every result after Loading becomes the DataState of
     * the event, so a visit's payment lands in paymentResponseDto and its errors in stateMessage.
     */
    private fun paymentJob(
        stateEvent: StateEvent,
        payment: Flow<ApiResult<PaymentResponseDto?>>
    ): Flow<DataState<MarchandizViewState>> = payment.filter { it !is ApiResult.Loading }.map {
        // Receives each result other than Loading; only success is overridden here, and the other
        // results are left to ApiResponseHandler's own handling.
        object : ApiResponseHandler<MarchandizViewState, PaymentResponseDto>(it, stateEvent) {
            override suspend fun handleSuccess(resultObj: PaymentResponseDto): DataState<MarchandizViewState> {
                // Pairs the payment with an empty message of type None, so the data reaches
                // handleNewData and ends up in paymentResponseDto.
                return DataState.data(
                    response = Response(
                        message = "",
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.None()
                    ),
                    data = MarchandizViewState(paymentResponseDto = resultObj),
                    stateEvent = stateEvent
                )
            }
        }.getResult()
    }

    /**
     * Builds a MarchandizViewState from its constructor defaults.
     */
    override fun initNewViewState(): MarchandizViewState {
        return MarchandizViewState()
    }


    /**
     * This bypasses the view state: each value the lambda receives is posted with postValue, which
     * LiveData allows from any thread.
     */
    fun sendCheckEvent(payment: PaymentDto) {
        launch(repository.sendCheck(payment)) {
            paymentViewSate.postValue(it)
        }
    }

    fun sendEspeceEvent(payment: PaymentDto) {
        launch(repository.sendEspece(payment)) {
            paymentViewSate.postValue(it)
        }
    }

    fun sendBankTransferEvent(payment: PaymentDto) {
        launch(repository.sendBankTransfer(payment)) {
            paymentViewSate.postValue(it)
        }
    }

}
