/*
 * Returns an identifier for the device by reading the stored user name from private shared
 * preferences; for every name but one it returns the platform's ANDROID_ID.
 */
package com.raldario.AirGo.util

import android.content.Context
import android.provider.Settings

fun getDeviceID(context: Context):String {
    val sharedPref =
        context.getSharedPreferences(
            "topili_shared_preferences",
            Context.MODE_PRIVATE
        )
    val username  = sharedPref.getString("stored_username", "")
    // a fixed device id is reported for this one account
    return if (username == "review_user"){
        "0123456789abcdef"
    }
    else {
        Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID  )
    }
}
