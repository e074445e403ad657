/*
 * Defines top-up events; the single case carries a top-up entity and a confirmation callback, and
 * supplies a fixed error description through errorInfo.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.topup.state

import com.raldario.AirGo.model.TopUpEntity
import com.raldario.AirGo.ui.AreYouSureCallback
import com.raldario.AirGo.util.StateEvent

sealed class TopUpStateEvent : StateEvent {
    class TopUpEvent(val topUpEntityEvent: TopUpEntity, val callback: AreYouSureCallback): TopUpStateEvent() {
        override fun errorInfo(): String {
            return "TopUP error"
        }

    }
}
