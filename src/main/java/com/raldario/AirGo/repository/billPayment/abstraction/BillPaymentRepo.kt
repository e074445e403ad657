/*
 * Declares the bill payment operations, each taking the triggering StateEvent and returning a Flow
 * of DataState wrapping BillPaymentViewState.
 */
package com.raldario.AirGo.repository.billPayment.abstraction

import com.raldario.AirGo.model.BillPaymentEntity
import com.raldario.AirGo.ui.main.billPayment.BillPaymentViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent

import kotlinx.coroutines.flow.Flow

interface BillPaymentRepo {
    fun verifyBillSate(
        stateEvent: StateEvent,
        numBill: String,
        typeBill: Int
    ):Flow<DataState<BillPaymentViewState>>

    fun findAllBillTypes(
        stateEvent: StateEvent,
    ):Flow<DataState<BillPaymentViewState>>

    /**
     * Takes the bill type as the same Int code used by verifyBillSate, and the amount as a Double.
     */
    fun getBillServiceCost(
        stateEvent: StateEvent,
        billType: Int,
        amount: Double
    ):Flow<DataState<BillPaymentViewState>>

    fun createBillPayment(
        stateEvent: StateEvent,
        billPaymentEntity: BillPaymentEntity
    ):Flow<DataState<BillPaymentViewState>>

}
