/*
 * Carries the fields FourGAdapter scrapes from a 4G page; they default to null or false.
 */
package com.raldario.AirGo.network._4g

data class FourGResponse constructor(

    var error: String? = null,

    var phone: String? = null,

    var cookies: String? = null,

    var success: String? = null,

    var isActivated: Boolean = false,

    )
