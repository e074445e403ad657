/*
 * Loads complaint types and sends complaints for the complain screen, adding a bearer token from
 * the session's cached token and the device ID to each request. getComplainTypes pairs a network
 * fetch with a read of the local complaint-type table through NetworkBoundResource. Its
 * updateCache copies the fetched list into a captured variable and writes each type to the
 * database, and handleCacheSuccess builds the view state from that variable. sendComplain posts
 * one complaint and emits a single DataState built by ApiResponseHandler.
 */
package com.raldario.AirGo.repository.complain.implementation

import android.content.Context
import android.util.Log
import com.raldario.AirGo.R
import com.raldario.AirGo.model.ComplaintEntity
import com.raldario.AirGo.model.ComplaintType
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.persistence.ComplainDao
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.NetworkBoundResource
import com.raldario.AirGo.repository.safeApiCall
import com.raldario.AirGo.repository.complain.abstraction.ComplainRepository
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.main.complain.state.ComplainViewState
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class FComplainRepositoryImpl(

    private val webService: TopiliService,
    private val complainDao: ComplainDao,
    sessionManager: SessionManager,
    context: Context

) : BaseRepository(sessionManager, context), ComplainRepository {

    override fun getComplainTypes(stateEvent: StateEvent): Flow<DataState<ComplainViewState>> {
        // Shared by the anonymous resource below: updateCache writes it and handleCacheSuccess
        // reads it, so it stays null until updateCache has run.
        var resultObject: List<ComplaintType>? = null

        val ioDispatcher = Dispatchers.IO

        // If the cached token is null, string interpolation makes the header "Bearer null".
        val responseFunction = suspend {
            webService.getComplainTypes(
                "Bearer ${sessionManager.cachedToken.value?.accessToken}",
                deviceID
            )
        }

        val cacheFunction = suspend {
            complainDao.getAllComplainTypes()
        }

        return object : NetworkBoundResource<List<ComplaintType>, List<ComplaintType>, ComplainViewState>(
            dispatcher = ioDispatcher,
            stateEvent = stateEvent,
            apiCall = responseFunction,
            cacheCall = cacheFunction
        ) {
            /**
             * The list is stored before any insert starts, so a failed insert never changes what
             * is emitted. The inserts run in a new scope, and this method returns without waiting
             * for them.
             */
            override suspend fun updateCache(networkObject: List<ComplaintType>) {
                resultObject = networkObject

                // Each type is inserted in its own coroutine; a failed insert is only logged
                CoroutineScope(Dispatchers.IO).launch {
                    networkObject.forEach { complainType ->
                        launch {
                            try {
                                complainDao.insertComplainType(complainType)
                            } catch (e: Exception) {
                                Log.e(TAG, "Error when inserting the complain type who has the ID ${complainType.idComplaintType}")
                            }
                        }
                    }
                }
            }

            /**
             * The resultObj parameter is not read; the view state uses resultObject from
             * updateCache instead. The response message is not meant for the UI, since its
             * component and message types are None.
             */
            override fun handleCacheSuccess(
                resultObj: List<ComplaintType>,
                jobCompleteMarker: StateEvent?
            ): DataState<ComplainViewState> {
                return DataState.data(
                    response = Response("not important", UIComponentType.None(), MessageType.None()),
                    data = ComplainViewState(complaintTypes = resultObject),
                    stateEvent = jobCompleteMarker
                )
            }

        }.result

    }

    /**
     * Builds a cold flow, so the request only runs when the flow is collected, and each collection
     * sends the complaint again.
     */
    override fun sendComplain(stateEvent: StateEvent, complaintEntity: ComplaintEntity): Flow<DataState<ComplainViewState>> = flow {
        // The network call runs on the IO dispatcher, and its wrapped result goes to the handler
        // below.
        val responseFunction = safeApiCall(dispatcher = Dispatchers.IO) {
            webService.sendComplain(
                "Bearer ${sessionManager.cachedToken.value?.accessToken}",
                deviceID,
                complaintEntity
            )
        }

        val apiResponseHandler = object : ApiResponseHandler<ComplainViewState, Any?>(
            response = responseFunction,
            stateEvent = stateEvent
        ) {
            // The response body is ignored. Success shows a dialog with the success string and
            // carries no view-state data.
            override suspend fun handleSuccess(resultObj: Any?): DataState<ComplainViewState> {
                return DataState.data(
                    Response(
                        message = context.getString(R.string.success),
                        uiComponentType = UIComponentType.Dialog(),
                        messageType = MessageType.Success()
                    ),
                    data = null,
                    stateEvent = stateEvent
                )
            }
        }

        // Emits once, so collectors get exactly one DataState per collection.
        emit(apiResponseHandler.getResult())

    }

}
