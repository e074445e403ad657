/*
 * Hooks the vendor fetch into the shared network-bound flow by passing the given network and cache
 * lambdas to NetworkBoundResource as apiCall and cacheCall, along with the dispatcher and state
 * event. After a network result, updateCache pushes the balances and vendor ID and name into the
 * session manager and then stores the whole vendor through the DAO. After a cache result,
 * handleCacheSuccess refreshes only the balances and reports a success message.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.R
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.model.VendorEntity
import com.raldario.AirGo.repository.NetworkBoundResource
import com.raldario.AirGo.ui.main.state.MainViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.CoroutineDispatcher

class MainVendorNetworkBoundResource(
    stateEvent: StateEvent,
    private val repository: MainRepositoryImpl,
    dispatcher: CoroutineDispatcher,
    fetchFromNetwork: suspend () -> VendorEntity,
    loadFromCache: suspend () -> VendorEntity?) : NetworkBoundResource<VendorEntity, VendorEntity, MainViewState>(
    dispatcher = dispatcher,
    stateEvent = stateEvent,
    apiCall = fetchFromNetwork,
    cacheCall = loadFromCache
) {

    override suspend fun updateCache(networkObject: VendorEntity) {

        // The global balance is converted with toLong() before it becomes a string, while the
        // on-hold amount is passed as received.
        repository.sessionManager.setUserAmount(
            globalAmount = networkObject.globalAccount.toLong().toString(),
            onHoldAmount = networkObject.onHoldAmount
        )
        repository.sessionManager.setUserApp(
            Vendor(
                idVendor = networkObject.idVendor,
                nameVendor = networkObject.nameVendor
            )
        )
        repository.vendorDao.insertVendor(networkObject)

    }

    override fun handleCacheSuccess(
        resultObj: VendorEntity,
        jobCompleteMarker: StateEvent?
    ): DataState<MainViewState> {
        repository.sessionManager.setUserAmount(
            globalAmount = resultObj.globalAccount.toLong().toString(),
            onHoldAmount = resultObj.onHoldAmount
        )
        // The message text comes from string resources through the repository's context, and the
        // returned state carries jobCompleteMarker rather than the constructor's stateEvent.
        val message = repository.context.getString(R.string.operation_done)
        return DataState.data(
            response = Response(
                message = message,
                uiComponentType = UIComponentType.None(),
                messageType = MessageType.Success()
            ),
            stateEvent = jobCompleteMarker
        )
    }

}
