/*
 * Holds the ADSL history list state: loaded items, current and last page, and saved layout manager
 * state.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.state

import android.os.Parcelable

import com.raldario.AirGo.model.AdslHistoryItem

data class AdslHistoryItemFields(

    var adslItems: List<AdslHistoryItem>? = null,
    var page: Int = 0,
    var layoutManagerState: Parcelable? = null,
    var lastPage: Int = 0,
)
