package com.raldario.AirGo.ui.main.vendorCreate

/**
 * Bundle key holding the saved RegisterViewState.
 */
const val CREATE_VENDOR_MAIN_FRAGMENT = "com.raldario.AirGo.ui.main.vendorCreate"
