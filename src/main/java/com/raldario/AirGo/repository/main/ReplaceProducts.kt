/*
 * Deletes the stored products, then launches one child coroutine per product to stamp it with the
 * user name and insert it, so this can return before those inserts finish.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.model.ProductEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.replaceProducts(repository:MainRepositoryImpl,products: List<ProductEntity>, userName:String) {
    repository.productDao.deleteAllProducts()

    for (product in products) {
        launch {
            repository.insertProductEntity(productEntity = product,userName = userName)
        }

    }

}
