/*
 * Mutable holder for paged transaction history; the list stays null until set, and both page
 * counters start at 0.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.state

import android.os.Parcelable
import com.raldario.AirGo.model.TransactionHistoryItem

data class TransactionHistoryFields(
    var transferHistoryList : List<TransactionHistoryItem>? = null,
    var page : Int = 0,
    var layoutManagerState : Parcelable? = null,
    var lastPage : Int=0,
)
