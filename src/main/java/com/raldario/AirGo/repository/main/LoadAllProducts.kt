package com.raldario.AirGo.repository.main

import com.raldario.AirGo.model.ProductEntity

/**
 * Only rows tagged with this userName are returned.
 */
suspend fun MainRepositoryImpl.loadAllProducts(userName:String): List<ProductEntity> {
    return productDao.getAllProducts(userName)
}
