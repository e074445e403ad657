/*
 * Fetches child vendors, caches them locally under one user name, and publishes them to the main
 * screen. NetworkBoundResource receives the fetch and load lambdas. This subclass supplies two
 * steps: how a network list is written to the vendor table, and how a cache result is handed to
 * the vendor manager and wrapped in a MainViewState.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.repository.NetworkBoundResource
import com.raldario.AirGo.ui.main.state.MainViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChildrenVendorsResource (
    private val stateEvent: StateEvent,
    private val userName: String,
    private val repository: MainRepositoryImpl,
    dispatcher: CoroutineDispatcher,
    fetch: suspend () -> List<Vendor>,
    load: suspend () -> List<Vendor>
) : NetworkBoundResource<List<Vendor>, List<Vendor>, MainViewState>(
    dispatcher,
    stateEvent,
    fetch,
    load
) {

    override suspend fun updateCache(networkObject: List<Vendor>) {
        // withContext returns only after every launched insert has finished, because the launches
        // are its children, so the cache is fully written before updateCache returns.
        withContext(Dispatchers.IO) {
            // Each vendor is stored in its own coroutine; a failed insert is ignored
            for (item in networkObject) {
               launch {
                   try {
                       // Tags each vendor with the user name before inserting it, so the per-user
                       // query in fetchAllVendors can find it; this changes the fetched objects
                       // themselves.
                       item.userName = userName
                       repository.vendorDao.insertVendorChild(item)
                   } catch (e: Exception) {
                   }
               }
            }
        }
    }

    override fun handleCacheSuccess(
        resultObj: List<Vendor>,
        jobCompleteMarker: StateEvent?
    ): DataState<MainViewState> {
        repository.vendorManager.setNewChildren(resultObj)
        return DataState.data(
            Response(
                message = "getting child vendor",
                uiComponentType = UIComponentType.None(),
                messageType = MessageType.Success()
            ),
            MainViewState(
                children = resultObj
            ),
            jobCompleteMarker
        )
    }
}
