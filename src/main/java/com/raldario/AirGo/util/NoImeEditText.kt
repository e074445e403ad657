/*
 * This Material text field reports that it is not a text editor, so the system does not treat it
 * as needing a soft keyboard.
 */
package com.raldario.AirGo.util

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class NoImeEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {
    override fun onCheckIsTextEditor(): Boolean {
        return false
    }
}
