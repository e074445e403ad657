/*
 * Defines the two requests the inactive-merchant screen can issue, each carrying the date to query
 * from and an errorInfo text for failures. Being sealed, these events can be matched exhaustively
 * in a when.
 */
package com.raldario.AirGo.ui.main.inactiveMerchant.state

import com.raldario.AirGo.util.StateEvent
import java.util.Date

sealed class InactiveMerchantStateEvent: StateEvent {
    data class GetInactiveMerchantWithNoTopupEvent(
        val fromDate:Date,
    ): InactiveMerchantStateEvent(){
        override fun errorInfo(): String {
            return "etInactiveMerchantWithNoTopupEvent Error"
        }
    }
    data class GetInactiveMerchantWithNoVersementEvent(
        val fromDate:Date,
    ): InactiveMerchantStateEvent(){
        override fun errorInfo(): String {
            return "GetInactiveMerchantWithNoVersementEvent Error"
        }
    }
}
