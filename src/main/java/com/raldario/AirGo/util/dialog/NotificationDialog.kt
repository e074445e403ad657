/*
 * Displays a NotificationEntity as a cancelable dialog with an optional Base64 image, an optional
 * body and a title. Closing it any way goes through dismiss(), which runs onDismiss and then
 * removes the message from the state message stack.
 */
package com.raldario.AirGo.util.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.raldario.AirGo.R
import com.raldario.AirGo.network.main.network_responses.NotificationEntity
import com.raldario.AirGo.util.StateMessageCallback

class NotificationDialog(
    context: Context,
    val notificationEntity: NotificationEntity,
    val stateMessageCallback: StateMessageCallback?,
    val onDismiss: () -> Unit = {},
) : Dialog(context) {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_dialog_layout)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The string is Base64-decoded into a bitmap, and a null image hides the view instead. The
        // elvis branch runs only when the image is null, because the let block returns Unit rather
        // than null.
        notificationEntity.image?.let { base64Image ->
            val byteArray = Base64.decode(base64Image, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            findViewById<ImageView>(R.id.dialog_image).setImageBitmap(bitmap)
        } ?: run {
            findViewById<ImageView>(R.id.dialog_image).visibility = View.GONE
        }

        notificationEntity.body?.let { body ->
            findViewById<TextView>(R.id.dialog_body).text = body
        } ?: run {
            findViewById<TextView>(R.id.dialog_body).visibility = View.GONE
        }

        findViewById<TextView>(R.id.dialog_title).text = notificationEntity.title

        findViewById<MaterialButton>(R.id.btDialogYes).setOnClickListener {
            this.dismiss()
        }
    }

    // Cancelling by back press or outside touch also reaches this override, so the stack entry is
    // removed however the dialog closes.
    override fun dismiss() {
        onDismiss.invoke()
        stateMessageCallback?.removeMessageFromStack()
        super.dismiss()
    }
}
