/*
 * Forwards edits of a text field to an OnTextChange callback; only the after-change hook acts,
 * handing over the whole text, or an empty string when the Editable is null.
 */
package com.raldario.AirGo.util

import android.text.Editable
import android.text.TextWatcher
import com.raldario.AirGo.callbacks.OnTextChange

/**
 * Passes the whole text to onTextChange after every change.
 */
class InputWatcher(private val onTextChange: OnTextChange) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onTextChange.onTextChange(s?.toString() ?: "")
    }
}
