/*
 * Holds one paged list's state: loaded PvHistoryItem rows, page counters and a saved Parcelable
 * layout state.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.state

import android.os.Parcelable
import com.raldario.AirGo.dto.PvHistoryItem

data class MarchandizeHistoryItemFields(
    var items: List<PvHistoryItem>? = null,
    var page : Int = 0,
    var layoutManagerState: Parcelable? = null,
    var lastPage: Int = 0
)
