/*
 * Receives Firebase Cloud Messaging messages and shows each message's data payload as a custom
 * notification through NotificationUtils. New tokens are accepted without any action.
 */
package com.raldario.AirGo.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.NotificationUtils

class NotificationService: FirebaseMessagingService() {
    // Extract the title and message from the data payload and show them
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        handleIncomingNotifications(remoteMessage.data)
    }

    private fun handleIncomingNotifications(data: Map<String, String>) {
        // A missing title or message key falls back to an empty string, so a notification is still
        // shown, with blank text.
        NotificationUtils.displayCustomNotification(
                this,
                title = data["title"] ?: "",
                message = data["message"] ?: ""
        )
    }


    override fun onNewToken(token: String) {
    }
}
