package com.raldario.AirGo.callbacks

/**
 * The text argument is non-null; callers pass an empty string rather than null.
 */
interface OnTextChange {
    /* will be called with the text once it has been changed */
    fun onTextChange(text: String)
}
