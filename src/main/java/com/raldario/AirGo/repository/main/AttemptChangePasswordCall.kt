/*
 * Sends the old and new password as a JSON-style map to the web service's change-password
 * endpoint, authenticated with the cached access token and device ID.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.network.GenericResponse

suspend fun attemptChangePasswordCall(
    repository: MainRepositoryImpl,
    oldPassword: String,
    newPassword: String
): GenericResponse {
    val body = HashMap<String, String>()
    body["oldPassword"] = oldPassword
    body["newPassword"] = newPassword
    return repository.webService.attemptChangePassword(
        "Bearer ${repository.sessionManager.cachedToken.value?.accessToken}",
        repository.deviceID,
        body
    )
}
