/*
 * Requests the latest notification from the web service, sending the ID last saved for this user
 * in shared preferences, or -1 if none was saved yet.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.network.main.network_responses.NotificationEntity

suspend fun MainRepositoryImpl.getLastNotification(
    userName: String
): NotificationEntity {
    return webService.getLastNotification(
        token = ("Bearer ${sessionManager.cachedToken.value?.accessToken}"),
        deviceId = deviceID,
        id = sharedPreferences.getInt(
            "notification_id$userName",
            -1
        )
    )

}
