/*
 * Sealed result type with three cases: nothing, an amount with an extra amount, or that pair plus
 * offer text.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.topup.state

sealed class SabbaqliResponse {
    class None : SabbaqliResponse()
    data class Sabbaqli(val amount: Double, val extraAmount: Double) : SabbaqliResponse()
    data class SabbaqliOffer(
        val amount: Double,
        val extraAmount: Double,
        val offer: String
    ) : SabbaqliResponse()
}
