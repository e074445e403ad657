/*
 * Declares the merchandising visit calls in two styles. The five task, vendor, report and transfer
 * calls take a StateEvent and return a Flow of DataState holding a MarchandizViewState. The three
 * payment calls take only a PaymentDto and return a Flow of ApiResult of PaymentResponseDto.
 */
package com.raldario.AirGo.repository.marchandize.abstraction

import com.raldario.AirGo.dto.PaymentDto
import com.raldario.AirGo.dto.PaymentResponseDto
import com.raldario.AirGo.dto.VisitReportFields
import com.raldario.AirGo.model.TransferEntity
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.state.MarchandizViewState
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent
import kotlinx.coroutines.flow.Flow

interface VisiRepository {

    fun getTaskList(stateEvent: StateEvent): Flow<DataState<MarchandizViewState>>

    fun getVendorList(stateEvent: StateEvent): Flow<DataState<MarchandizViewState>>

    fun getVisitReportByID(
        stateEvent: StateEvent,
        idVisitReport: Int
    ): Flow<DataState<MarchandizViewState>>

    /**
     * The visitReport parameter carries the list of TransferEntity items to send.
     */
    fun sendTransfers(
        stateEvent: StateEvent,
        visitReport: List<TransferEntity>
    ): Flow<DataState<MarchandizViewState>>

    fun sendVisitReport(
        stateEvent: StateEvent,
        visitReport: VisitReportFields
    ): Flow<DataState<MarchandizViewState>>

    /**
     * sendEspece, sendCheck and sendBankTransfer share one signature and differ only by which call
     * is made.
     */
    fun sendEspece(payment: PaymentDto): Flow<ApiResult<PaymentResponseDto>>

    fun sendCheck(payment: PaymentDto): Flow<ApiResult<PaymentResponseDto>>

    fun sendBankTransfer(payment: PaymentDto): Flow<ApiResult<PaymentResponseDto>>

}
