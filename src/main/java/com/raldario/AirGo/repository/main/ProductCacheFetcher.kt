/*
 * Reads one user's locally stored products from the product DAO, and serves as the cache loader
 * for ProductNetworkResource.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.model.ProductEntity

class ProductCacheFetcher(
    private val repository: MainRepositoryImpl,
    private val userName: String
) {

    suspend operator fun invoke(): List<ProductEntity> {
        return repository.productDao.getAllProducts(userName)
    }
}
