/*
 * Defines the sealed state events for loading sold products; its one event reports a fixed
 * errorInfo message.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.sold.state

import com.raldario.AirGo.util.StateEvent

sealed class SoldStateEvent: StateEvent{

    class GetProductSoldEvent: SoldStateEvent(){
        override fun errorInfo(): String {
            return "Get Product Sold Error"
        }

    }

}
