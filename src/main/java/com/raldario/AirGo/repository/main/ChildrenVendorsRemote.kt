/*
 * Fetches the session's child vendors from the web service using the bearer token and device ID.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.model.Vendor

suspend fun fetchChildrenVendors(repository: MainRepositoryImpl): List<Vendor> =
    repository.webService.getChildrenVendor(
        "Bearer ${repository.sessionManager.cachedToken.value?.accessToken}",
        repository.deviceID
    )
