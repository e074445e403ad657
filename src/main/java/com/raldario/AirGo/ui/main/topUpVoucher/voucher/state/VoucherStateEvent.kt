/*
 * Defines the three requests the voucher screen can raise: two carry a VoucherCommand and one
 * carries an AdslTransaction. Each supplies its own error label through errorInfo from StateEvent.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.voucher.state

import com.raldario.AirGo.model.AdslTransaction
import com.raldario.AirGo.network.main.network_responses.VoucherCommand
import com.raldario.AirGo.util.StateEvent

/**
 * Because the class is sealed, a when over these events can cover all three cases without an else
 * branch.
 */
sealed class VoucherStateEvent:StateEvent{

    data class CommandVoucher(
        val voucher: VoucherCommand
    ): VoucherStateEvent()
    {
        override fun errorInfo(): String{
            return  "Voucher Erreur"
        }
    }

    data class CommandAdsl(
            val voucher: VoucherCommand
    ): VoucherStateEvent()
    {
        override fun errorInfo(): String{
            return "Adsl Erreur"
        }
    }

    data class UpdateAdsl(
            val adslTransaction: AdslTransaction
    ): VoucherStateEvent()
    {
        override fun errorInfo(): String{
            return  "Voucher Erreur"
        }
    }
}
