/*
 * Holds mutable paging state for a payment history list: loaded items, current and last page, and
 * saved scroll state.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.state

import android.os.Parcelable
import com.raldario.AirGo.dto.PaymentHistoryDto

data class CommercialPaymentHistory(
    var items: List<PaymentHistoryDto>? = null,
    var page: Int = 0,
    var layoutManagerState: Parcelable? = null,
    var lastPage: Int = 0
)
