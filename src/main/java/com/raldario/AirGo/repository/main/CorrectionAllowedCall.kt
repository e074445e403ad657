/*
 * Asks the web service whether corrections are allowed for this session and returns its Boolean
 * answer.
 */
package com.raldario.AirGo.repository.main

suspend fun fetchCorrectionAllowed(
    repository: MainRepositoryImpl
): Boolean =
    repository.webService.getIfCorrectionIsAllowed(
        "Bearer ${repository.sessionManager.cachedToken.value?.accessToken}",
        repository.deviceID
    )
