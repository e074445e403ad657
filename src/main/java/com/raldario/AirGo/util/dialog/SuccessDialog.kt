/*
 * Shows a non-cancelable success message with a single button that closes it. dismiss() runs the
 * onDismiss hook first and then removes the message from the state message stack, so both happen
 * however dismiss() is reached.
 */
package com.raldario.AirGo.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.raldario.AirGo.R
import com.raldario.AirGo.util.StateMessageCallback

class SuccessDialog(
    context: Context,
    val message: String?,
    val stateMessageCallback: StateMessageCallback?,
    val onDismiss: () -> Unit = {}
) : Dialog(context) {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.success_dialog_layout)

        // Back presses and outside touches are ignored, so only the button closes the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.message_txt_view).text = message

        findViewById<MaterialButton>(R.id.btDialogYes).setOnClickListener {
            this.dismiss()
        }
    }

    override fun dismiss() {
        onDismiss.invoke()
        stateMessageCallback?.removeMessageFromStack()
        super.dismiss()
    }
}
