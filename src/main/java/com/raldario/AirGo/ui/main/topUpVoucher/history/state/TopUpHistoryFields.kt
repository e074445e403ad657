/*
 * Mutable holder for paged top-up history: loaded items, page counters and a saved layout
 * Parcelable.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.state

import android.os.Parcelable
import com.raldario.AirGo.model.HistoryItem

data class TopUpHistoryFields(
    var topUpHistoryList : List<HistoryItem>? = null,
    var page : Int = 0,
    var layoutManagerState : Parcelable? = null,
    var lastPage : Int=0,
)
