/*
 * Mutable holder for paged voucher history: items, current and last page, and saved layout state
 * as a Parcelable.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.state

import android.os.Parcelable
import com.raldario.AirGo.model.VoucherHistoryItem

data class VoucherHistoryFields(
    var voucherHistoryList : List<VoucherHistoryItem>? = null,
    var page : Int = 0,
    var layoutManagerState : Parcelable? = null,
    var lastPage : Int=0,
)
