/*
 * Defines each history request as a subclass of a sealed StateEvent hierarchy, and each subclass
 * returns a fixed label from errorInfo. Because the hierarchy is sealed, a when over
 * HistoryStateEvent can be checked for exhaustiveness by the compiler. List-loading events carry a
 * clearLayoutManagerState flag that defaults to true. Detail, check and logo events carry an
 * identifier or name instead.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.state

import com.raldario.AirGo.ui.AreYouSureCallback
import com.raldario.AirGo.util.StateEvent
import java.util.HashMap

sealed class HistoryStateEvent : StateEvent {

    /**
     * As a data class, two instances with the same flag compare equal and share a hashCode.
     */
    data class GetTopUpHistoryEvent(val clearLayoutManagerState: Boolean = true) : HistoryStateEvent() {
        override fun errorInfo(): String {
            return "TopUp History Error"
        }
    }

    data class GetVoucherHistoryEvent(
        val clearLayoutManagerState: Boolean = true
    ) : HistoryStateEvent() {
        override fun errorInfo(): String {
            return "Voucher History Error"
        }
    }

    data class GetBillPaymentsHistoryEvent(
        val clearLayoutManagerState: Boolean = true
    ) : HistoryStateEvent() {
        override fun errorInfo(): String {
            return "Bill Payments History Error"
        }
    }

    data class GetAdslHistoryEvent(
        val clearLayoutManagerState: Boolean = true
    ) : HistoryStateEvent() {
        override fun errorInfo(): String {
            return "Adsl History Error"
        }
    }

    /**
     * This reuses the voucher list event's error label, so a failed detail lookup reports the same
     * text as a failed voucher list load.
     */
    data class GetVoucherHistoryDetailEvent(
        val idOperation: Long
    ) : HistoryStateEvent() {
        override fun errorInfo(): String {
            return "Voucher History Error"
        }
    }

    /**
     * The id here is a String, unlike the Long id of the detail event, and the callback defaults
     * to null.
     */
    data class CheckTopUpEvent(
        val idOperation: String,
        val callback: AreYouSureCallback? = null
    ) : HistoryStateEvent() {
        override fun errorInfo(): String {
            return "TopUp History Error"
        }
    }

    /**
     * This is declared as a plain class, unlike the data classes above, so instances compare by
     * identity and have no generated copy or toString.
     */
    class TransferHistoryEvent(
        val clearLayoutManagerState: Boolean = true
    ) : HistoryStateEvent() {
        override fun errorInfo(): String {
            return "Transfer History Error"
        }
    }

    class PaymentHistoryEvent(
        val clearLayoutManagerState: Boolean = true
    ) : HistoryStateEvent() {
        override fun errorInfo(): String {
            return "Payment History Error"
        }
    }

    class MarchandizHistoryEvent(
        val clearLayoutManagerState: Boolean = true
    ) : HistoryStateEvent() {
        override fun errorInfo(): String {
            return "Marchandiz History Error"
        }
    }

    /**
     * The flag comes first and has a default, so a caller who omits it must pass hashMap by name.
     */
    class GetCommercialPaymentHistoryEvent(
        val clearLayoutManagerState: Boolean = true,
        val hashMap: HashMap<String, Any>
    ) : HistoryStateEvent() {
        override fun errorInfo(): String {
            return "Commercial Payment History Error"
        }
    }

    /**
     * This shares its error label with the commercial payment event. shouldBeCleared is a var, so
     * it can change after the event is built, and type defaults to "all".
     */
    class GetClientReportHistoryEvent(
        val clearLayoutManagerState: Boolean = true,
        val hashMap: HashMap<String, Any>,
        var shouldBeCleared: Boolean = false,
        val type: String = "all"
    ) : HistoryStateEvent() {
        override fun errorInfo(): String {
            return "Commercial Payment History Error"
        }
    }

    class GetNotificationHistoryEvent(
        val clearLayoutManagerState: Boolean = true
        ) : HistoryStateEvent() {
        override fun errorInfo(): String {
            return "Notification History Error"
        }
    }

    /**
     * Only the name is carried, and it is the sole input for this event.
     */
    class GetLogoEvent(
        val name: String
    ) : HistoryStateEvent() {
        override fun errorInfo(): String {
            return "Get Logo Error"
        }
    }
}
