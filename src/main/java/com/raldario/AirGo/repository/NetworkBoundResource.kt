/*
 * Combines a cache read and a network call into one Flow of DataState for a screen. Collecting
 * result reads the cache, calls the API, emits an error for any failed or empty response, passes a
 * non-null response to updateCache, and then reads the cache again. Subclasses decide how a cached
 * object becomes a DataState and how network data is written to the cache.
 */
package com.raldario.AirGo.repository

import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.CacheResponseHandler
import com.raldario.AirGo.util.CacheResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class NetworkBoundResource<NetworkObj, CacheObj, ViewState>(
        val dispatcher: CoroutineDispatcher,
        private val stateEvent: StateEvent,
        private val apiCall: suspend () -> NetworkObj,
        private val cacheCall: suspend () -> CacheObj?,
        private val cacheOnly: Boolean = false,

        ) {

    val TAG = "AppDebug"

    /**
     * Cold flow: nothing runs until it is collected, and each collection repeats the whole cache,
     * network, cache sequence.
     */
    val result: Flow<DataState<ViewState>> = flow {

        // The first cache read gives no stateEvent, so the UI can show stored data while the
        // request is still running.
        emit(returnCache(markJobComplete = false))

            //call the network and handle the network response
            val apiResult = safeApiCall(dispatcher = dispatcher) {
                apiCall.invoke()
            }

        // None of these branches stops the flow, so the final cache read always follows, even
        // after an error has been emitted.
        when(apiResult){
            is ApiResult.GenericError -> {
                emit(
                        buildError(
                                apiResult.code,
                                apiResult.errorMessage?: "Problème de connexion \n Veuillez vérifier votre connexion",
                                UIComponentType.Dialog(),
                                stateEvent
                        )
                )
            }
            is ApiResult.NetworkError ->{
                // A network error is sent with code 404 and UIComponentType.None, so no dialog is
                // shown for it.
                emit(
                        buildError(
                                404,
                                "Problème de connexion",
                                UIComponentType.None(),
                                stateEvent
                        )
                )
            }
            is ApiResult.Success -> {
                // A successful call with a null body is treated as a failure, and the cache is
                // left as it was.
                if (apiResult.value == null) {
                    emit(
                            buildError(
                                    null,
                                    "Problème de connexion \n Veuillez vérifier votre connexion",
                                    UIComponentType.Dialog(),
                                    stateEvent
                            )
                    )
                } else {
                    //update the cache here
                    updateCache(apiResult.value)
                }
            }
            is ApiResult.Loading -> {
            }
        }

        // call the cache and handle the cache response
        emit(returnCache(markJobComplete = true))
    }

    private suspend fun returnCache(markJobComplete: Boolean) : DataState<ViewState> {
        // The stateEvent is attached only on the final read, which tells collectors that this job
        // has finished.
        val jobCompleteMarker = if(markJobComplete) stateEvent else null
        // read before the handler is built: a suspend call can't be a super-constructor argument
        val cacheResult = safeCacheCall(dispatcher) { cacheCall.invoke() }
        // The handler turns the cache result into a DataState and sends success to
        // handleCacheSuccess; if getResult returns null, the !! throws a NullPointerException.
        return object: CacheResponseHandler<ViewState, CacheObj> (
                response = cacheResult,
                stateEvent = jobCompleteMarker
        ){
            override suspend fun handleSuccess(resultObj: CacheObj): DataState<ViewState> {
                SupervisorJob()
                return handleCacheSuccess(
                        resultObj = resultObj,
                        jobCompleteMarker = jobCompleteMarker)

            }
        }.getResult()!!
    }

    /**
     * Subclass hook that builds the ViewState from cached data and passes on the marker, which is
     * null for the first read and stateEvent for the last.
     */
    abstract fun handleCacheSuccess(
            resultObj: CacheObj,
            jobCompleteMarker: StateEvent?
    ): DataState<ViewState>

    /**
     * Called only with a non-null network result, before the second cache read, so the data it
     * writes appears in the last emission.
     */
    abstract suspend fun updateCache(networkObject: NetworkObj)
}
