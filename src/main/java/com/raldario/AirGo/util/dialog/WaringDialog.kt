/*
 * Shows a confirmation dialog with an amount and a phone number or client identifier, which can't
 * be closed by back press or outside touch. Yes calls proceed() and No calls cancel() on the
 * optional callback, each before dismissing. Because dismiss() is overridden, onDismiss runs on
 * every dismissal, whether from these buttons or from outside code.
 */
package com.raldario.AirGo.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.AreYouSureCallback

/**
 * @param phone phone number, or another client identifier when [isPhoneNumber] is false
 * @param amount correspond to formatted amount
 */
class WaringDialog(
    context: Context,
    val phone: String?,
    val amount: String,
    val callback: AreYouSureCallback? = null,
    val onDismiss: () -> Unit = {},
    val isPhoneNumber: Boolean = true,
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.warning_dialog_layout)
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        // Spaces in the formatted amount become commas here, so callers pass the space-separated
        // form.
        findViewById<TextView>(R.id.amount_txt_view).append(": " + amount.replace(" ", ","))
        // The label text is replaced before the append, so a client identifier reads as the client
        // string followed by ": " and the value.
        if (!isPhoneNumber)
            findViewById<TextView>(R.id.phone_txt_view).text = context.getString(R.string.client)
        findViewById<TextView>(R.id.phone_txt_view).append(": " + phone.orEmpty())

        findViewById<MaterialButton>(R.id.btDialogYes).setOnClickListener {
            callback?.proceed()
            this.dismiss()
        }
        findViewById<MaterialButton>(R.id.btDialogNo).setOnClickListener {
            callback?.cancel()
            this.dismiss()
        }
    }

    // onDismiss runs before the dialog is actually dismissed.
    override fun dismiss() {
        onDismiss()
        super.dismiss()
    }
}
