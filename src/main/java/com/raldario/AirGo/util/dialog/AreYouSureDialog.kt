/*
 * Shows a blocking yes/no confirmation: the layout's message and optional title are filled in, and
 * each button reports the choice to the optional callback before closing. Closing runs onDismiss
 * and then pops the state message stack, so the caller's message queue moves on whichever button
 * was pressed.
 */
package com.raldario.AirGo.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.AreYouSureCallback
import com.raldario.AirGo.util.StateMessageCallback

class AreYouSureDialog(
    context: Context,
    val message: String?,
    val title: Int? = null,
    val stateMessageCallback: StateMessageCallback?,
    val callback: AreYouSureCallback? = null,
    val onDismiss: () -> Unit = {},
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.are_you_sure_dialog_layout)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Message and title
        findViewById<TextView>(R.id.message_txt_view).text = message
        title?.let {
            findViewById<TextView>(R.id.dialog_title).setText(it)
        }

        // Action Listeners
        findViewById<MaterialButton>(R.id.btDialogYes).setOnClickListener {
            // The callback fires before dismiss, so proceed or cancel runs while the dialog is
            // still showing.
            callback?.proceed()
            dismiss()
        }

        findViewById<MaterialButton>(R.id.btDialogNo).setOnClickListener {
            callback?.cancel()
            dismiss()
        }
    }

    // With back press and outside touch disabled, the buttons and any outside dismiss call are the
    // ways to reach this.
    override fun dismiss() {
        onDismiss()
        stateMessageCallback?.removeMessageFromStack()
        super.dismiss()
    }
}
