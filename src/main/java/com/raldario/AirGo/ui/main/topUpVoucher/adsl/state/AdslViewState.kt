/*
 * Holds the ADSL screen's view data in mutable fields, all nullable and starting as null.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.adsl.state

import com.raldario.AirGo.network.adsl.AdslResponse

data class AdslViewState(
    var cookie: String? = null,
    var adslResponse: AdslResponse? = null,
    var successState: AdslResponse? = null,
    var errorState: AdslResponse? = null,
    var idTransaction: Long? = null
)
