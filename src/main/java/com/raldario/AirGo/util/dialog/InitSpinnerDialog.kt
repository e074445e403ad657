/*
 * Builds a SpinnerDialog over the given strings with the app's fade style and OK label, forwards
 * each picked item and its position to callback, allows cancelling and keeps the keyboard hidden,
 * then returns it without showing it.
 */
package com.raldario.AirGo.util.dialog

import android.app.Activity
import com.raldario.AirGo.R
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

fun initSpinnerDialog(
    activity: Activity,
    title: String,
    listItems: ArrayList<String>,
    callback: ((value: String, position: Int) -> Unit)
): SpinnerDialog{
    val spinnerDialog =  SpinnerDialog(activity, listItems, title, R.style.fade, activity.getString(R.string.text_ok))
    spinnerDialog.bindOnSpinerListener { item, position ->
        callback(item, position)
    }
    spinnerDialog.setCancellable(true)
    spinnerDialog.setShowKeyboard(false)
    return spinnerDialog
}
