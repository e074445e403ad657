package com.raldario.AirGo.network.adsl

/**
 * What the Idoom screens send for one step; each step fills only the fields it needs.
 */
data class AdslRequest(
    var cookie: String? = null,
    var phone: String? = null,
    var captcha: String? = null,
    var voucherCode: String? = null
)
