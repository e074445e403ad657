/*
 * Caches a product logo downloaded as raw bytes and publishes it once it is read back. The fetch
 * and cache-read lambdas go to the base NetworkBoundResource together with the dispatcher and
 * StateEvent; this subclass supplies only the storing and success steps. Downloaded bytes are
 * saved under logoName through the repository's productDao, and a successful cache read becomes
 * the repository's current logo.
 */
package com.raldario.AirGo.repository.main.history.implementation

import com.raldario.AirGo.model.ProductLogo
import com.raldario.AirGo.repository.NetworkBoundResource
import com.raldario.AirGo.ui.main.topUpVoucher.history.state.HistoryViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoNetworkBoundResource(private val stateEvent: StateEvent, private val logoName: String, private val historyRepository: HistoryRepositoryImpl,
                               dispatcher: CoroutineDispatcher,
                               logoFetcher: suspend () -> ByteArray,
                               logoHandler: suspend () -> ProductLogo?): NetworkBoundResource<ByteArray, ProductLogo, HistoryViewState>(
    dispatcher, stateEvent, logoFetcher, logoHandler) {
    override suspend fun updateCache(networkObject: ByteArray) {
            withContext(Dispatchers.IO){
                val productLogo = ProductLogo(
                    name = logoName,
                    bytes = networkObject
                )
                historyRepository.productDao.insertLogo(productLogo)
            }
    }

    /**
     * Sets productManager.currentLogo as a side effect, then emits an empty HistoryViewState with
     * a success response of UIComponentType.None, marked with jobCompleteMarker.
     */
    override fun handleCacheSuccess(resultObj: ProductLogo, jobCompleteMarker: StateEvent?): DataState<HistoryViewState> {
        historyRepository.productManager.currentLogo = resultObj
        return DataState.data(
            response = Response("Getting the logo name", UIComponentType.None(), MessageType.Success()),
            data = HistoryViewState(),
            stateEvent = jobCompleteMarker
        )
    }



}
