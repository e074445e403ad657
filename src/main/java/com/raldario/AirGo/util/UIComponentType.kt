/*
 * Each kind is a nested class of the sealed type, so a when over it can cover every case. The
 * kinds that need data for their display carry it as constructor values.
 */
package com.raldario.AirGo.util

import com.raldario.AirGo.model.DayTotalAggregate
import com.raldario.AirGo.network.main.network_responses.NotificationEntity
import com.raldario.AirGo.ui.AreYouSureCallback
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog

/**
 * How a message is shown to the user; BaseActivity.onResponseReceived picks the display from it.
 */
sealed class UIComponentType {

    /**
     * The kinds without data are classes, not objects, so each use is a new instance and two of
     * them are never equal by ==.
     */
    class Toast : UIComponentType()

    class Dialog : UIComponentType()

    class AreYouSureDialog(
        val callback: AreYouSureCallback
    ) : UIComponentType()

    /**
     * Unlike AreYouSureDialog, this kind may carry a null callback.
     */
    class NetworkDisruptedDialog(
        val callback: AreYouSureCallback?
    ) : UIComponentType()

    /**
     * callback receives the index of the chosen entry in choice.
     */
    class SelectDialog(
        val choice: List<CharSequence>,
        val callback: (Int) -> Unit
    ) : UIComponentType()

    class SnackBar : UIComponentType()

    class TextView : UIComponentType()

    class Progress : UIComponentType()

    class Voucher(
        val product: String,
        val rechargeInst: String?,
        val items: List<VoucherItemForDialog>?
    ) : UIComponentType()

    class DailyTransactionDialog(
        val transactionList: List<DayTotalAggregate>
    ) : UIComponentType()

    class Notification(
        val notification: NotificationEntity
    ) : UIComponentType()

    class None : UIComponentType()
}
