/*
 * Holds client report list state: a mutable item list, current and last page, saved layout manager
 * state and a shouldBeClear flag.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.state

import android.os.Parcelable

import com.raldario.AirGo.dto.ClientsReportDto

data class ClientReportHistory(
    var items: MutableList<ClientsReportDto>? = null,
    var page: Int = 0,
    var layoutManagerState: Parcelable? = null,
    var lastPage: Int = 0,
    var shouldBeClear: Boolean = false
)
