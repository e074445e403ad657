/*
 * Fetches the current user's sold-product list from the web service, caches it in the local
 * database and emits it as a Flow of DataState. getProductSold passes NetworkBoundResource a
 * network request and a database query, both run on the IO dispatcher. updateCache replaces the
 * stored rows with the response plus one extra row. handleCacheSuccess wraps the rows read back
 * from the database in a SoldViewState. Both the query and the inserted rows use the username read
 * from shared preferences.
 */
package com.raldario.AirGo.repository.main.sold.implementation

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.raldario.AirGo.model.ProductSold
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.network.main.network_responses.SoldResponse
import com.raldario.AirGo.persistence.ProductDao
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.NetworkBoundResource
import com.raldario.AirGo.repository.main.sold.abstraction.SoldRepository
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.main.topUpVoucher.sold.state.SoldViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.toListString

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class SoldRepositoryImpl constructor(
    var webService: TopiliService,
    private val productDao: ProductDao,
    sessionManager: SessionManager,
    context: Context,
    val sharedPreferences: SharedPreferences
) :
    SoldRepository, BaseRepository(sessionManager, context) {
    override fun getProductSold(stateEvent: StateEvent): Flow<DataState<SoldViewState>> {
        // A missing or null "username" becomes an empty string, which still filters the query and
        // tags every inserted row.
        val userName = sharedPreferences.getString("username", "") ?: ""
        // Each call replaces the injected service with the RetrofitBuilder instance.
        webService = RetrofitBuilder.topiliService
        return object :
            NetworkBoundResource<SoldResponse, List<ProductSold>, SoldViewState>(
                // dispatcher
                Dispatchers.IO,
                stateEvent,
                // Sold Product request
                suspend {
                    /**
                     * The `!!` throws a NullPointerException if no token value is cached when the
                     * request runs.
                     */
                    webService.getProductSold(
                        "Bearer ${sessionManager.cachedToken.value!!.accessToken}",
                        deviceID
                    )
                },
                // Get product sold from db
                suspend {
                    productDao.getAllSoldProducts(userName)
                }
            ) {
            override suspend fun updateCache(networkObject: SoldResponse) =
                withContext(Dispatchers.IO) {
                    // When products is null the method does nothing, so earlier cached rows stay
                    // in place.
                    if (networkObject.products != null) {
                        val products = networkObject.products!!.toMutableList()
                        // One extra row is appended, priced from the response's normal field, with
                        // product id "-1".
                        products.add(
                            ProductSold(
                                productName = "Jeux et Cartes",
                                account = networkObject.normal,
                                productId = "-1"
                            )
                        )
                        Log.e(TAG, products.toListString().toString())
                        // Existing sold rows are cleared before the inserts, so the table holds
                        // only this response's rows.
                        productDao.deleteAllProductSold()
                        // insert the new sold products
                        for (product in products) {
                            // Each insert runs in its own child coroutine; withContext waits for
                            // all children, so updateCache returns only after every insert has
                            // finished or failed.
                            launch {
                                try {
                                    product.userName = userName
                                    productDao.insertSoldProduct(product)
                                } catch (e: Exception) {
                                    // a failed insert is skipped
                                }
                            }
                        }
                    }

                }

            override fun handleCacheSuccess(
                resultObj: List<ProductSold>,
                jobCompleteMarker: StateEvent?
            ): DataState<SoldViewState> {
                // The response is null, so only the data is emitted, tagged with the given marker.
                return DataState.data(
                    data = SoldViewState(
                        productSold = resultObj
                    ),
                    response = null,
                    stateEvent = jobCompleteMarker
                )
            }
        }.result
    }
}
