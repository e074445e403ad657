/*
 * Holds the main screen's product and vendor-children lists, both null until set.
 */
package com.raldario.AirGo.ui.main.state

import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.model.Vendor

data class MainViewState (

    var products: List<ProductEntity>? = null,
    var children: List<Vendor>? = null

)
