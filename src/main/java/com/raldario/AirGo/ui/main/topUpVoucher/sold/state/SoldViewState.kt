/*
 * Holds the sold product list shown on screen, which stays null until a list is assigned.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.sold.state

import com.raldario.AirGo.model.ProductSold

data class SoldViewState (
    var productSold: List<ProductSold>? = null
) {
}
