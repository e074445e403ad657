/*
 * Serves the main screen's data and the password change as cold Flows of DataState, each running
 * its work on the IO dispatcher. Most methods first point webService at
 * RetrofitBuilder.topiliService and read the stored username, defaulting to an empty string.
 * Products, child vendors and the main vendor are handed to resource classes whose result flow is
 * returned. The rest build a flow that wraps one API or cache call in safeApiCall or
 * safeCacheCall, passes the outcome to a response handler, and emits its single result.
 */
package com.raldario.AirGo.repository.main

import android.content.Context
import android.content.SharedPreferences

import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.persistence.ProductDao
import com.raldario.AirGo.persistence.VendorDao
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.safeApiCall
import com.raldario.AirGo.repository.safeCacheCall
import com.raldario.AirGo.session.ProductManager
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.session.VendorChildrenManager
import com.raldario.AirGo.ui.changePassword.state.ChangePasswordViewState
import com.raldario.AirGo.ui.main.state.MainViewState
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * sessionManager and context are only forwarded to BaseRepository and are not kept as properties
 * here, while webService is a var that several methods overwrite.
 */
class MainRepositoryImpl(
    var webService: TopiliService,
    val productDao: ProductDao,
    sessionManager: SessionManager,
    val vendorManager: VendorChildrenManager,
    val vendorDao: VendorDao,
    val sharedPreferences: SharedPreferences,
    val productManager: ProductManager,
    context: Context
): BaseRepository(sessionManager, context), MainRepository {

    override fun getProductFromNetwork(
       stateEvent: StateEvent
    ): Flow<DataState<MainViewState>> {

       // The shared property is replaced on every call, so later reads through this repository,
       // including by helpers given `this`, see the RetrofitBuilder instance.
       webService = RetrofitBuilder.topiliService

       // The Elvis fallback keeps user non-null, giving an empty string when no username is stored
       // or getString returns null.
       val user: String = sharedPreferences.getString("username", "")?: ""

       // the view state is built only once the data has been fetched and cached
       return ProductNetworkResource(
               stateEvent,
               this,
               user,
               IO,
               ProductListFetcher(this),
               ProductCacheFetcher(this, user)
           ).result

    }


    /**
     * Reads only local storage, so webService is left as it is.
     */
    override fun getProductFromCache(stateEvent: StateEvent): Flow<DataState<MainViewState>> = flow {

        val user: String = sharedPreferences.getString("username", "")?: ""

        // Loading runs on IO, and errors are captured by safeCacheCall rather than thrown into the
        // flow.
        val cacheResult = safeCacheCall(IO) { loadAllProducts(user) }

        // The !! assertion makes collection fail with a NullPointerException if the handler yields
        // no result.
        emit(ProductCacheResponseHandler(cacheResult, stateEvent, this@MainRepositoryImpl).getResult()!!)

    }


    override fun getChildrenVendors(
        stateEvent: StateEvent
    ): Flow<DataState<MainViewState>> {

        webService = RetrofitBuilder.topiliService

        val user: String = sharedPreferences.getString("username", "")?: ""

        // Both fetches are passed as lambdas, so they run only when ChildrenVendorsResource
        // invokes them, not while this method builds the resource.
        return ChildrenVendorsResource(
                stateEvent,
                user,
                this,
                IO,
                { fetchChildrenVendors(this) },
                { fetchAllVendors(this, user) }
            ).result

    }


    override fun getTotalDailyTransaction(
        stateEvent: StateEvent
    ): Flow<DataState<MainViewState>> = flow {

            webService = RetrofitBuilder.topiliService

            // Any exception from the call is turned into the returned result by safeApiCall
            // instead of propagating.
            val apiResult = safeApiCall(dispatcher = IO) {
                DailyTransactionApiCall(this@MainRepositoryImpl)()
            }

            emit(DailyTransactionHandler(apiResult, stateEvent).getResult())

    }


    override fun getMainVendor(
        stateEvent: StateEvent
    ): Flow<DataState<MainViewState>> {

            webService = RetrofitBuilder.topiliService


            // Unlike the other network paths, no username is read here.
            return MainVendorNetworkBoundResource(
                    stateEvent,
                    this,
                    IO,
                    { fetchUserEntity() },
                    { fetchVendor() }
                ).result

    }


    /**
     * Emits a ChangePasswordViewState rather than a MainViewState, for use by a separate screen.
     */
    override fun attemptChangePassword(
        stateEvent: StateEvent,
        oldPassword: String,
        newPassword: String
    ): Flow<DataState<ChangePasswordViewState>> = flow {

        webService = RetrofitBuilder.topiliService

        val apiResult = safeApiCall(dispatcher = IO) {
            attemptChangePasswordCall(this@MainRepositoryImpl, oldPassword, newPassword)
        }

        emit(ChangePasswordResponseHandler(apiResult, stateEvent, this@MainRepositoryImpl).getResult())

    }


    override fun getLastVersion(
        stateEvent: StateEvent
    ): Flow<DataState<MainViewState>> = flow {

            webService = RetrofitBuilder.topiliService

            val user: String = sharedPreferences.getString("username", "")?: ""

            val apiResult = safeApiCall(dispatcher = IO) {
                getLastNotification(user)
            }

            // the user is passed through along with the API result
            emit(LastVersionResponseHandler(apiResult, stateEvent, this@MainRepositoryImpl, user).getResult())

    }


    /**
     * Does not reassign webService, so it uses whatever instance the property holds when
     * collected.
     */
    override fun getIfCorrectionIsAllowedEvent(stateEvent: StateEvent):
            Flow<DataState<MainViewState>> = flow {

        val allowResult = safeApiCall(dispatcher = IO) {
            fetchCorrectionAllowed(this@MainRepositoryImpl)
        }

        emit(CorrectionAllowedResponseHandler(allowResult, stateEvent, this@MainRepositoryImpl).getResult())


    }


}
