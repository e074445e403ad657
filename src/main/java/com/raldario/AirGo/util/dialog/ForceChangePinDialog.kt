/*
 * Makes the user set a new four-character PIN before the dialog can close: it has no cancel path,
 * and only a valid entry dismisses it. On success the PIN is stored in the given SharedPreferences
 * under the username key, and "first_run" plus the username is set to false, then onDismiss runs.
 */
package com.raldario.AirGo.util.dialog

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.raldario.AirGo.R

class ForceChangePinDialog(
    context: Context,
    private val sharedPreferences: SharedPreferences,
    val username: String,
    val onDismiss: () -> Unit = {}
) : Dialog(context) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.force_change_pin_dialog_layout)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Action Listener
        findViewById<Button>(R.id.btDialogYes).setOnClickListener {
            var ok = false
            // Each tap first clears earlier error marks and icons, so only the current attempt's
            // outcome is shown.
            findViewById<TextInputLayout>(R.id.pin_1__layout).error = ""
            findViewById<TextInputLayout>(R.id.pin_2_layout).error = ""
            findViewById<TextInputLayout>(R.id.pin_1__layout).errorIconDrawable = null
            findViewById<TextInputLayout>(R.id.pin_2_layout).errorIconDrawable = null
            // Only the length and the match are checked, not the characters: "1234" confirmed as
            // "1234" passes, while "123", or "1234" against "1243", fails.
            if (findViewById<TextInputEditText>(R.id.pin_1_edit_txt).text.toString().length == 4) {
                if (findViewById<TextInputEditText>(R.id.pin_1_edit_txt).text.toString() == findViewById<TextInputEditText>(
                        R.id.pin_2_edit_txt).text.toString()) {
                    ok = true
                    sharedPreferences.edit()
                        .putString(username,
                            findViewById<TextInputEditText>(R.id.pin_1_edit_txt).text.toString())
                        .apply()
                    sharedPreferences.edit().putBoolean("first_run$username", false).apply()
                    dismiss()
                }
            }
            if (!ok) {
                // A single-space error marks both fields as failed without readable text, so the
                // user is not told which check failed.
                findViewById<TextInputLayout>(R.id.pin_1__layout).error = " "
                findViewById<TextInputLayout>(R.id.pin_2_layout).error = " "
            }
        }
    }

    override fun dismiss() {
        onDismiss()
        super.dismiss()
    }
}
