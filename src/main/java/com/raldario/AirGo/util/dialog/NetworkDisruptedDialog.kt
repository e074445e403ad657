/*
 * Shows a non-cancelable message dialog with two buttons. Each button pops the current state
 * message, then passes the choice to an optional AreYouSureCallback. Both buttons end in the
 * overridden dismiss(), which runs the onDismiss hook before the window closes.
 */
package com.raldario.AirGo.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.AreYouSureCallback
import com.raldario.AirGo.util.StateMessageCallback

class NetworkDisruptedDialog(
    context: Context,
    val message: String?,
    val stateMessageCallback: StateMessageCallback?,
    val callback: AreYouSureCallback? = null,
    val onDismiss: () -> Unit = {}
) : Dialog(context) {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.network_disrupted_dialog_layout)

        // Back presses and outside touches are ignored, so the dialog closes only through the two
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.message_txt_view).text = message

        findViewById<MaterialButton>(R.id.btDialogYes).setOnClickListener {
            stateMessageCallback?.removeMessageFromStack()
            callback?.proceed()
            this.dismiss()
        }
        findViewById<MaterialButton>(R.id.btDialogNo).setOnClickListener {
            stateMessageCallback?.removeMessageFromStack()
            callback?.cancel()
            this.dismiss()
        }
    }
    // Runs onDismiss before super.dismiss(), so the hook fires while the dialog is still showing.
    override fun dismiss() {
        onDismiss.invoke()
        Log.e("AppDebug", "Clean from message stack")
        super.dismiss()
    }
}
