/*
 * Lists the bill-payment requests a screen can raise as a sealed set of StateEvent types, so a
 * when over them can cover every case. Each type carries its own inputs and returns a fixed error
 * label from errorInfo.
 */
package com.raldario.AirGo.ui.main.transfer.transfer.state

import com.raldario.AirGo.model.BillPaymentEntity
import com.raldario.AirGo.util.StateEvent

sealed class BillPaymentStateEvent : StateEvent {

    data class AddBillPaymentEvent(val billPaymentEntity: BillPaymentEntity) : BillPaymentStateEvent() {

        override fun errorInfo(): String {
            return "Add Bill Payment Error"
        }
    }

    data class VerifyBillPaymentEvent(val numBill: String, val typeBill: Int) : BillPaymentStateEvent() {

        override fun errorInfo(): String {
            return "Verify Bill Payment Error"
        }
    }

    data class GetBillServiceCostEvent(val billType: Int, val amount : Double) : BillPaymentStateEvent() {

        override fun errorInfo(): String {
            return "Get Bill Service Cost Error"
        }
    }

    /**
     * Unlike the data classes, this has no fields and uses identity equality, so two instances are
     * never equal.
     */
    class FindBillTypesEvent : BillPaymentStateEvent() {

        override fun errorInfo(): String {
            return "Find Bill Types Error"
        }
    }



}
