/*
 * Same paged shape as MarchandizeHistoryItemFields, for NotificationDto rows; items stays null
 * until a list is assigned.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.state

import android.os.Parcelable
import com.raldario.AirGo.dto.NotificationDto

data class NotificationHistory(
    var items: List<NotificationDto>? = null,
    var page : Int = 0,
    var layoutManagerState: Parcelable? = null,
    var lastPage: Int = 0
)
