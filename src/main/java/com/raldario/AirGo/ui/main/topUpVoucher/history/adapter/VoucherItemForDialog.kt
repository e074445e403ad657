/*
 * Wraps a VoucherEntity with an optional OperatorPrinter and a mutable checked flag, which starts
 * false.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.adapter

import com.raldario.AirGo.model.VoucherEntity
import com.raldario.AirGo.network.main.network_responses.OperatorPrinter

data class VoucherItemForDialog(
    val voucher: VoucherEntity,
    var operator: OperatorPrinter?= null,
    var isCheck: Boolean = false
)
