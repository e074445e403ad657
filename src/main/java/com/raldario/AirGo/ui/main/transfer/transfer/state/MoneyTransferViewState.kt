/*
 * Holds the transfer screen's product and vendor lists, which are mutable and null until set.
 */
package com.raldario.AirGo.ui.main.transfer.transfer.state

import com.raldario.AirGo.model.ProductSold
import com.raldario.AirGo.model.Vendor

class MoneyTransferViewState(
   var  productSold : List<ProductSold>? = null,
    var vendorChild : List< Vendor >? = null
)
