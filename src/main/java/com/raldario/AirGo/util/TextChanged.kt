/*
 * Works like InputWatcher but takes a Kotlin lambda; only afterTextChanged acts, passing the full
 * text, or an empty string for a null Editable.
 */
package com.raldario.AirGo.util

import android.text.Editable
import android.text.TextWatcher

/**
 * Passes the whole text to onChange after every change.
 */
class TextChanged(private val onChange: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onChange(s?.toString() ?: "")
    }
}
