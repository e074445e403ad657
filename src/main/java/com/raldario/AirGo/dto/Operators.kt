/*
 * Holds one optional ProductEntity for each of three operators; unset slots stay null.
 */
package com.raldario.AirGo.dto

import com.raldario.AirGo.model.ProductEntity

data class Operators(
    var ooredooProduct: ProductEntity? = null,
    var mobilisProduct: ProductEntity? = null,
    var djezzyProduct: ProductEntity? = null
)
