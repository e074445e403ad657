/*
 * Defines the closed set of requests the marchandiz today-visits flow can issue. Each carries its
 * input (a report id, report fields, transfers or a payment) and supplies the text its errorInfo
 * returns. Because the class is sealed, a when over these events can cover every case without an
 * else branch.
 */
package com.raldario.AirGo.ui.main.marchandiz.todayVisits.state

import com.raldario.AirGo.dto.PaymentDto
import com.raldario.AirGo.dto.VisitReportFields
import com.raldario.AirGo.model.TransferEntity
import com.raldario.AirGo.util.StateEvent

sealed class MarchandizeStateEvent : StateEvent {

    data class GetVisitReportByIDEvent(
            val idVisitReport: Int
    ) : MarchandizeStateEvent() {
        override fun errorInfo(): String {
            return "Get Visit Report By ID Error"
        }
    }

    data class SendVisitReportEvent(
            val visitReport: VisitReportFields
    ) : MarchandizeStateEvent() {
        override fun errorInfo(): String {
            return "Send Visit Report Error"
        }
    }

    data class SendTransfersEvent(
            val transfers: List<TransferEntity>
    ) : MarchandizeStateEvent() {
        override fun errorInfo(): String {
            return "Send Visit Report Error"
        }
    }

    /**
     * The three payment events carry the same PaymentDto type, so only the event class tells which
     * payment kind is meant.
     */
    data class SendCheckEvent(
            val payment: PaymentDto
    ) : MarchandizeStateEvent() {
        override fun errorInfo(): String {

            return "Send Check Event"
        }
    }

    data class SendEspeceEvent(
            val payment: PaymentDto
    ) : MarchandizeStateEvent() {
        override fun errorInfo(): String {
            return "Send Espece Event"
        }
    }

    data class SendBankTransferEvent(

            val payment: PaymentDto
    ) : MarchandizeStateEvent() {
        override fun errorInfo(): String {
            return "Send Bank Transfer Event"
        }
    }

    /**
     * VendorListEvent and GetTaskListEvent carry no data, so they are plain classes rather than
     * data classes. Two instances are therefore never equal by value, only by identity.
     */
    class VendorListEvent:MarchandizeStateEvent(){
        override fun errorInfo(): String {
            return "Vendor List Error"
        }
    }

    class GetTaskListEvent :MarchandizeStateEvent(){
        override fun errorInfo(): String {
            return "Get Task List Error"
        }
    }



}
