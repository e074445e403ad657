/*
 * Wires the product fetcher and the cache loader into NetworkBoundResource, which receives them as
 * lambdas along with the dispatcher and the state event. updateCache writes a network result to
 * the local store for this user. handleCacheSuccess pushes a loaded list into the product manager
 * and wraps it in a MainViewState with a success response that has no UI component.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.repository.NetworkBoundResource
import com.raldario.AirGo.ui.main.state.MainViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductNetworkResource(
    private val stateEvent: StateEvent,
    private val repository: MainRepositoryImpl,
    private val userName: String,
    dispatcher: CoroutineDispatcher,
    fetch: ProductListFetcher,
    load: ProductCacheFetcher
) : NetworkBoundResource<List<ProductEntity>?, List<ProductEntity>, MainViewState>(
    dispatcher,
    stateEvent,
    { fetch() },
    { load() }
) {

    override fun handleCacheSuccess(
        resultObj: List<ProductEntity>,
        jobCompleteMarker: StateEvent?
    ): DataState<MainViewState> {

        // Updates the repository's product manager so it holds the same list that the returned
        // view state carries.
        repository.productManager.setProductList(resultObj)

        val viewState = MainViewState(resultObj)
        return DataState.data(
            response = Response(
                message = "Getting the product list",
                uiComponentType = UIComponentType.None(),
                messageType = MessageType.Success()
            ),
            data = viewState,
            stateEvent = jobCompleteMarker
        )
    }

    override suspend fun updateCache(networkObject: List<ProductEntity>?) {
        // A null network result leaves the stored products untouched, and a non-null one is
        // written on the IO dispatcher.
        networkObject?.let {
            withContext(Dispatchers.IO) {
                val productList = networkObject as List<ProductEntity>
                replaceProducts(
                    repository,
                    productList,
                    userName
                )
            }
        }
    }
}
