// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase push messages, a cloud
// service that can't run here). Topic subscriptions are kept in memory and succeed at once.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {
    val topics: MutableSet<String> = LinkedHashSet()

    fun subscribeToTopic(topic: String): Task<Void> {
        topics.add(topic)
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
