/*
 * Holds a nullable list of voucher entities, null until assigned.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.state

import com.raldario.AirGo.model.VoucherEntity

data class VoucherDetailsFields(
    var voucherHistoryList : List<VoucherEntity>? = null
)
