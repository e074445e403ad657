// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase push messages, a cloud
// service that can't run here). As in the SDK, a message is built from the bundle of the
// MESSAGING_EVENT intent; data holds its string entries other than the "google."/"gcm." ones.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it != "from" }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()
}
