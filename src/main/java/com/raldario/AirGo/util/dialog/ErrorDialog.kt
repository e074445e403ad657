/*
 * Shows an error message with a single close button. The code value picks the look: 504, 404 and
 * 408 each swap in the warning title, warning icon and yellow button colour, while any other code
 * or null keeps the layout's defaults. Dismissing runs onDismiss and then pops the state message
 * stack.
 */
package com.raldario.AirGo.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.raldario.AirGo.R
import com.raldario.AirGo.util.StateMessageCallback

class ErrorDialog(
    context: Context,
    val message: String?,
    val stateMessageCallback: StateMessageCallback?,
    val onDismiss: () -> Unit = {},
    val code: Int? = null

) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.error_dialog_layout)
        setCancelable(false)
        // Back press is off, but a touch outside closes the dialog; that goes through cancel,
        // which calls dismiss, so the overridden dismiss still runs.
        setCanceledOnTouchOutside(true)
        // Only exact matches change the look; for example code 500 or null falls to the empty
        // branch, and the layout's own title, icon and button colour stay.
        when {
            code == 504 -> {
                findViewById<TextView>(R.id.dialog_title).setText(context.getText(R.string.warning))
                findViewById<ImageView>(R.id.icon_error_dialog).setImageResource(R.drawable.ic_warning)
                findViewById<MaterialButton>(R.id.btDialogYes).setBackgroundColor(context.getColor(
                    R.color.yello))
            }
            code == 404 -> {
                findViewById<TextView>(R.id.dialog_title).setText(context.getText(R.string.warning))
                findViewById<ImageView>(R.id.icon_error_dialog).setImageResource(R.drawable.ic_warning)
                findViewById<MaterialButton>(R.id.btDialogYes).setBackgroundColor(context.getColor(
                    R.color.yello))
            }
            code == 408 -> {
                findViewById<TextView>(R.id.dialog_title).setText(context.getText(R.string.warning))
                findViewById<ImageView>(R.id.icon_error_dialog).setImageResource(R.drawable.ic_warning)
                findViewById<MaterialButton>(R.id.btDialogYes).setBackgroundColor(context.getColor(
                    R.color.yello))
            }
            else -> {

            }
        }
        findViewById<TextView>(R.id.message_txt_view).text = message

        // Action Listener
        findViewById<MaterialButton>(R.id.btDialogYes).setOnClickListener {
            dismiss()
        }

    }

    override fun dismiss() {
        onDismiss()
        stateMessageCallback?.removeMessageFromStack()
        super.dismiss()
    }
}
