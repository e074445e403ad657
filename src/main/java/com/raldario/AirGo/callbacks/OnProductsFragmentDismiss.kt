package com.raldario.AirGo.callbacks

/**
 * Plain interface, not a fun interface: Kotlin callers implement it with an object expression.
 */
interface OnProductsFragmentDismiss {
    /**this method is called on productsDialogFragmentDismiss */
    fun onProductsFragmentDismiss()
}
