/*
 * Downloads the product list from the web service with the cached access token as a bearer header
 * and the device id, and serves as the network fetch for ProductNetworkResource.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.model.UserInfo

class ProductListFetcher(
    private val repository: MainRepositoryImpl
) {

    suspend operator fun invoke(): List<ProductEntity> {
        return repository.webService.getProductList(
            token = "Bearer " + repository.sessionManager.cachedToken.value?.accessToken,
            deviceId = repository.deviceID
        )
    }
}
