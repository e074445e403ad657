/*
 * Converts a cache read of the product list into main view state. On success the list is handed to
 * the product manager and also returned inside MainViewState with a success response. Failure
 * cases are left to CacheResponseHandler.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.ui.main.state.MainViewState
import com.raldario.AirGo.util.CacheResponseHandler
import com.raldario.AirGo.util.CacheResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

class ProductCacheResponseHandler(
    private val cacheResult: CacheResult<List<ProductEntity>?>,
    private val stateEvent: StateEvent,
    private val repository: MainRepositoryImpl
) : CacheResponseHandler<MainViewState, List<ProductEntity>>(cacheResult, stateEvent) {

    override suspend fun handleSuccess(resultObj: List<ProductEntity>): DataState<MainViewState> {
        // This keeps the product manager's copy in step with the list sent to the UI.
        repository.productManager.setProductList(resultObj)
        return  DataState.data(
            response = Response(
                message = "Getting the product list",
                uiComponentType = UIComponentType.None(),
                messageType = MessageType.Success()
            ),
            data = MainViewState(products = resultObj),
            stateEvent = stateEvent
        )
    }

}
