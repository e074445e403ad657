package com.raldario.AirGo.network.adsl

import org.jsoup.select.Elements

/**
 * errors holds the page's red error blocks and success its green ones; an empty errors list means
 * the step was accepted. page is the whole page html.
 */
data class AdslResponse(
    var errors: Elements? = null,
    var success: Elements? = null,
    var page: String? = null
)
