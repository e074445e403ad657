package com.raldario.AirGo.ui.main.vendorCreate

/**
 * Implemented by the current page of the vendor creation flow, which the parent fragment drives.
 */
interface ChildInterface {
    // if return is false, that indicates that the inputs were invalid
    fun validateInputs() : Boolean

    // called after the parent fragment has moved back one page
    fun goBack()
}
