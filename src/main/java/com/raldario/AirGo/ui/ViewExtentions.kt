/*
 * Extension helpers for activities and text views: the toast helpers show a long toast and then
 * call the callback so the caller can drop the shown message, and changeTextSize shrinks text as
 * it gets longer.
 */
package com.raldario.AirGo.ui

import android.app.Activity
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.raldario.AirGo.util.StateMessageCallback

fun Activity.displayToast(
    @StringRes message:Int,
    stateMessageCallback: StateMessageCallback
){
    Toast.makeText(this,message, Toast.LENGTH_LONG).show()
    stateMessageCallback.removeMessageFromStack()
}

fun Activity.displayToast(
    message:String,
    stateMessageCallback: StateMessageCallback
){
    Toast.makeText(this,message, Toast.LENGTH_LONG).show()
    stateMessageCallback.removeMessageFromStack()
}

/**
 * The first matching range wins, so boundary lengths get the larger size: with the default 19,
 * length 12 gives 19 and length 13 gives 17. Lengths above 25 leave the text size unchanged.
 */
fun TextView.changeTextSize(maxSize : Float = 19F) {


    val length = this.text.length
    if (length in 0..12) {
        this.textSize = maxSize
    } else if (length in 12..15) {
        this.textSize = maxSize - 2
    }else if (length in 15..18) {
        this.textSize = maxSize - 3
    }else if (length in 18..25) {
        this.textSize = maxSize - 4
    }
}
