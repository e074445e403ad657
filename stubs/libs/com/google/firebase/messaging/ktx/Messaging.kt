// Stand-in for com.google.firebase.messaging.ktx (Firebase push messages Kotlin extensions, a
// cloud service that can't run here): Firebase.messaging.
package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()
