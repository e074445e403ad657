/*
 * Stamps a product with the given user name and stores it locally; any exception from either step
 * is caught and ignored.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.model.ProductEntity

suspend fun MainRepositoryImpl.insertProductEntity(productEntity: ProductEntity,userName:String) {
    try {
        productEntity.userName = userName
        productDao.insertProduct(productEntity)
    } catch (e: Exception) {

    }

}
