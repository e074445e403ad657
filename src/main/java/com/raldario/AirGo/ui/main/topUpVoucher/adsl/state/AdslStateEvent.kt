/*
 * Defines the closed set of requests for the ADSL top-up screen; each carries its input, an
 * AdslRequest or a cookie, and returns a fixed label from errorInfo. Being sealed, it can be
 * matched exhaustively with `when`.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.adsl.state

import com.raldario.AirGo.network.adsl.AdslRequest
import com.raldario.AirGo.util.StateEvent

sealed class AdslStateEvent: StateEvent
{
    // A plain class rather than a data class, so two GetFirstPageEvent instances compare equal
    // only if they are the same object.
    class GetFirstPageEvent: AdslStateEvent()
    {
        override fun errorInfo(): String {
            return "Get First Page Error"
        }
    }

    data class PostPhoneEvent(
        val adslRequest: AdslRequest
    ): AdslStateEvent()
    {
        override fun errorInfo(): String {
            return "Post Phone Error"
        }

    }

    data class PostVoucherCodeEvent(
        val adslRequest: AdslRequest
    ): AdslStateEvent()
    {
        override fun errorInfo(): String {
            return "Post Voucher Code Error"
        }
    }

    data class SaveTransactionEvenet(
        val adslRequest: AdslRequest
    ): AdslStateEvent()
    {
        override fun errorInfo(): String {
            return "Save Transaction Error"
        }
    }

    // Carries only the cookie string, as GetError does.
    data class CheckIfVoucherActivated(
        val cookie: String
    ): AdslStateEvent()
    {
        override fun errorInfo(): String {
            return "Check If Voucher Activated Error"
        }
    }

    data class GetError(
        val cookie: String
    ): AdslStateEvent()
    {
        override fun errorInfo(): String {
            return "Get Error"
        }
    }
}
