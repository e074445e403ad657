/*
 * Fetches the vendor record from the web service, authorizing with the cached session token and
 * device ID.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.model.VendorEntity

suspend fun MainRepositoryImpl.fetchUserEntity(): VendorEntity {
    return webService.getUserEntity(
        token = ("Bearer ${sessionManager.cachedToken.value?.accessToken}"),
        deviceId = deviceID
    )
}
