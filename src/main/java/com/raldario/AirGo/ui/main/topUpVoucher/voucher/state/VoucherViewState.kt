/*
 * Holds the voucher screen's mutable state: two nullable voucher lists and an optional integer
 * message.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.voucher.state

import com.raldario.AirGo.model.VoucherEntity

data class VoucherViewState(
        var vouchers:List<VoucherEntity>? =null,
        var voucherAdsl:List<VoucherEntity>? =null,
        var message:Int? =null
)
