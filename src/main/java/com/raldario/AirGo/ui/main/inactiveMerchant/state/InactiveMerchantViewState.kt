/*
 * Holds the two merchant lists for the screen; null marks a list not yet set.
 */
package com.raldario.AirGo.ui.main.inactiveMerchant.state

import com.raldario.AirGo.dto.InactiveMerchantDto

data class InactiveMerchantViewState(
    var noTopupList: List<InactiveMerchantDto>? = null,
    var noVersList: List<InactiveMerchantDto>? = null
)
