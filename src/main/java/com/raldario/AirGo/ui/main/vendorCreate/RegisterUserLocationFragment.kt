package com.raldario.AirGo.ui.main.vendorCreate

/**
 * Request code for permission requests. The result callback is matched to its request by this
 * value, so it should not collide with other request codes used by the same host.
 */
const val PERMISSION_CODE = 55
