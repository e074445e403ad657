/*
 * Keeps ad ("publicity") records in sync between a remote service and a local DAO. The online
 * methods build NetworkBoundResource objects: a network lambda calls the service with a bearer
 * token from the session, a cache lambda reads the DAO, and the overrides write results to the DAO
 * and wrap them in DataState. The caller receives the resulting Flow through `.result`. The
 * offline methods query or update the DAO inside a flow builder and emit one DataState. Both
 * online methods swap webService for RetrofitBuilder.topiliService before building the request.
 */
package com.raldario.AirGo.repository.publicity.implementation

import android.content.Context
import com.raldario.AirGo.enums.AppPage
import com.raldario.AirGo.enums.PubType
import com.raldario.AirGo.model.Publicity
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.persistence.PublicityDao
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.NetworkBoundResource
import com.raldario.AirGo.repository.publicity.abstraction.PublicityRepo
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.publicity.state.PublicityViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PublicityRepoImpl(
    var webService: TopiliService,
    val publicityDao: PublicityDao,
    sessionManager: SessionManager,
    context: Context
) : BaseRepository(sessionManager, context), PublicityRepo {

    override fun getOnlinePublicityList(stateEvent: StateEvent): Flow<DataState<PublicityViewState>> {
        // Replaces the service passed to the constructor, so this request uses the RetrofitBuilder
        // instance.
        webService = RetrofitBuilder.topiliService

        // The network lambda fetches the list, and the cache lambda reads full-screen entries for
        // the main page, passing the current time in epoch milliseconds.
        return object : NetworkBoundResource<List<Publicity>?, List<Publicity>?, PublicityViewState>(
            Dispatchers.IO,
            stateEvent,
            {
                /**
                 * The `!!` throws NullPointerException when no token is cached. The header is
                 * built as "Bearer " followed by the access token.
                 */
                val token =
                    "Bearer ${sessionManager.cachedToken.value!!.accessToken}"
                webService.getPubs(token, deviceID)
            },
            { publicityDao.findAll(PubType.Full_Screen.name, AppPage.MAIN.name, Date().time) }
        ) {
            override suspend fun updateCache(networkObject: List<Publicity>?) {
                withContext(Dispatchers.IO) {
                    // A null response skips the insert. Because the insert runs as a child of
                    // withContext, updateCache still waits for it to finish.
                    if (networkObject != null) {
                        launch {
                            // Insert errors are printed and swallowed, so a failed cache write
                            // does not fail the flow.
                            try {
                                publicityDao.insert(networkObject)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            override fun handleCacheSuccess(
                resultObj: List<Publicity>?,
                jobCompleteMarker: StateEvent?
            ): DataState<PublicityViewState> {
                // Wraps the list read from the cache lambda, not the raw network list, tagged with
                // the completion marker.
                return DataState.data(
                    response = null,
                    data = PublicityViewState(
                        publicity = resultObj
                    ),
                    stateEvent = jobCompleteMarker
                )
            }

        }.result
    }

    override fun getOfflinePublicityList(
        page: AppPage,
        pubType: PubType,
        stateEvent: StateEvent
    ): Flow<DataState<PublicityViewState>> {
        return flow {
            // Both values are compared by name. For example, page MAIN with Carousel loads the
            // carousel list and also the full-screen entry into publicityFullScreen. Page MAIN
            // with Full_Screen falls to the last branch instead.
            if (page.name == AppPage.MAIN.name && pubType.name == PubType.Carousel.name) {
                val fullScreen = publicityDao.findFullScreen(
                    PubType.Full_Screen.name,
                    page.name,
                    Date().time
                )
                val carousel = publicityDao.findAll(pubType.name, page.name, Date().time)
                emit(
                    DataState.data(
                        response = null,
                        data = PublicityViewState(
                            publicity = carousel, publicityFullScreen = fullScreen
                        ),
                        stateEvent = stateEvent
                    )
                )
            } else if (page.name == AppPage.VOUCHER.name) {
                // The voucher query takes only the type and the current time, not the page name.
                val voucher = publicityDao.findVoucherPubs(pubType.name, Date().time)
                emit(
                    DataState.data(
                        response = null,
                        data = PublicityViewState(
                            publicity = voucher
                        ),
                        stateEvent = stateEvent
                    )
                )
            } else {
                val carousel = publicityDao.findAll(pubType.name, page.name, Date().time)
                emit(
                    DataState.data(
                        response = null,
                        data = PublicityViewState(
                            publicity = carousel
                        ),
                        stateEvent = stateEvent
                    )
                )
            }
        }
    }

    override fun updateOfflinePublicity(
        idPub: Long,
        views: Int,
        clicks: Int,
        stateEvent: StateEvent
    ): Flow<DataState<PublicityViewState>> {
        return flow {
            // The update runs in a separate IO scope, so the emit below does not wait for it.
            // Errors from the update never reach this flow.
            CoroutineScope(Dispatchers.IO).launch {
                publicityDao.updateViewsAndClicks(idPub, views, clicks)
            }
            emit(
                DataState.data(
                    response = null,
                    data = PublicityViewState(),
                    stateEvent = stateEvent
                )
            )
        }
    }

    override fun updateOnlinePublicity(stateEvent: StateEvent): Flow<DataState<PublicityViewState>> {
        webService = RetrofitBuilder.topiliService

        // Both type parameters are Unit and the cache lambda is empty, so success only triggers
        // updateCache.
        return object : NetworkBoundResource<Unit, Unit, PublicityViewState>(
            Dispatchers.IO,
            stateEvent,
            {
                val token =
                    "Bearer ${sessionManager.cachedToken.value!!.accessToken}"
                /**
                 * Uploads the rows returned by findDataForExport. After a successful call,
                 * updateCache marks every row as exported.
                 */
                webService.updatePublicity(token, publicityDao.findDataForExport(), deviceID)
            },
            { }
        ) {
            override suspend fun updateCache(networkObject: Unit) {
                withContext(Dispatchers.IO) {
                    publicityDao.setAllExported()
                }
            }

            override fun handleCacheSuccess(
                resultObj: Unit,
                jobCompleteMarker: StateEvent?
            ): DataState<PublicityViewState> {
                // Carries no view state, only the completion marker.
                return DataState.data(
                    response = null,
                    stateEvent = jobCompleteMarker
                )
            }

        }.result
    }

}
