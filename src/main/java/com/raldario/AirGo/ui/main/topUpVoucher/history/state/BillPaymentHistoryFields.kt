/*
 * Holds the bill payment history state: loaded payments, current and last page, and saved layout
 * manager state.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.state

import android.os.Parcelable

import com.raldario.AirGo.model.BillPaymentHistoryItem

data class BillPaymentHistoryFields(
    var billPayments: List<BillPaymentHistoryItem>? = null,
    var page: Int = 0,
    var layoutManagerState: Parcelable? = null,
    var lastPage: Int = 0
)
