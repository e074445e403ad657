/*
 * Lists the money transfer requests as a sealed set of StateEvent types. Transfer and correction
 * both carry a TransferEntity, and each event gives a fixed label through errorInfo.
 */
package com.raldario.AirGo.ui.main.transfer.transfer.state

import com.raldario.AirGo.model.TransferEntity
import com.raldario.AirGo.util.StateEvent

sealed class MoneyTransferStateEvent : StateEvent {

    data class TransferMoneyEvent(val transferEntity: TransferEntity) : MoneyTransferStateEvent() {

        override fun errorInfo(): String {
            return "Money Transfer Error"
        }
    }

    data class CorrectionEvent(val transferEntity: TransferEntity) : MoneyTransferStateEvent() {

        override fun errorInfo(): String {
            return "Correction Error"
        }
    }

    /**
     * Has no fields, so instances compare by identity rather than by value.
     */
    class GetVendorChildrenEvent : MoneyTransferStateEvent() {

        override fun errorInfo(): String {
            return "Get children vendor"
        }
    }



}
