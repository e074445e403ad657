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
 * Network calls here go through safeApiCall with a fetch step and a save step; the resulting view
 * states are read back from the managers or DAO that the save step fills.
 */
class MainRepositoryImpl(
    var webService: TopiliService,
    val productDao: ProductDao,
    sessionManager: SessionManager,
    private val vendorManager: VendorChildrenManager,
    private val vendorDao: VendorDao,
    private val sharedPreferences: SharedPreferences,
    val productManager: ProductManager,
    context: Context
): BaseRepository(sessionManager, context), MainRepository {

    override fun getProductFromNetwork(
       stateEvent: StateEvent
    ): Flow<DataState<MainViewState>> {

       // Each network method first replaces webService with the instance RetrofitBuilder holds at
       // that moment, so the constructor argument never serves these requests.
       webService = RetrofitBuilder.topiliService

       // A missing username becomes an empty string, never null, before it is passed on.
       val user: String = sharedPreferences.getString("username", "")?: ""

       return safeApiCall(
               dispatcher = IO,
               apiCall = {productFromNetworkFetch()},
               cacheCall = {productFromNetworkSave(user)}
           )

           // the view state is built only once the data has been fetched and cached
           .resultXXXX(stateEvent) {
               MainViewState(
                   AllProducts = productManager.products.toList()
               )
           }

    }


    override fun getProductFromCache(stateEvent: StateEvent): Flow<DataState<MainViewState>> = flow {

        val user: String = sharedPreferences.getString("username", "")?: ""

        val cacheResult = safeCacheCall(IO) { getCachedProducts(user) }

        // The empty list is the fallback state passed with the cache result.
        emit(cacheResult.resultXXX(stateEvent, MainViewState(AllProducts = ArrayList())) )

    }


    override fun getChildrenVendors(
        stateEvent: StateEvent
    ): Flow<DataState<MainViewState>> {

        webService = RetrofitBuilder.topiliService

        val user: String = sharedPreferences.getString("username", "")?: ""

        return safeApiCall(
                dispatcher = IO,
                apiCall = {childrenVendorsFetch(user)},
                cacheCall = {childrenVendorsSave(user)}
            )

            .resultXXXX(stateEvent) { MainViewState(ChildrenList = vendorManager.children ) }

    }


    override fun getTotalDailyTransaction(
        stateEvent: StateEvent
    ): Flow<DataState<MainViewState>> = flow {

            webService = RetrofitBuilder.topiliService

            val apiResult: ApiResult = safeApiCall(dispatcher = IO) {
                getTotalDailyTransactionApi()
            }

            emit(apiResult.result(stateEvent))

    }


    override fun getMainVendor(
        stateEvent: StateEvent
    ): Flow<DataState<MainViewState>> {

            webService = RetrofitBuilder.topiliService


            return safeApiCall(
                    dispatcher = IO,
                    apiCall = {mainVendorFetch()},
                    cacheCall = {mainVendorSave()}
                )

                .resultXXXX(stateEvent) {
                    // The DAO result is copied into a new ArrayList before it goes into the view
                    // state.
                    MainViewState(MainVendor = ArrayList(vendorDao.getVendor()))
                }

    }


    override fun attemptChangePassword(
        stateEvent: StateEvent,
        oldPassword: String,
        newPassword: String
    ): Flow<DataState<ChangePasswordViewState>> = flow {

        webService = RetrofitBuilder.topiliService

        val apiResult: ApiResult = safeApiCall(dispatcher = IO) {
            attemptChangePasswordApi(oldPassword, newPassword)
        }

        emit(apiResult.result(stateEvent, ChangePasswordViewState()))

    }


    override fun getLastVersion(
        stateEvent: StateEvent
    ): Flow<DataState<MainViewState>> = flow {

            webService = RetrofitBuilder.topiliService

            val user: String = sharedPreferences.getString("username", "")?: ""

            val apiResult = safeApiCall(dispatcher = IO) {
                getLastVersionApi(user)
            }

            // Version starts empty; the user is passed through along with the API result.
            emit(apiResult.result(stateEvent, MainViewState(Version = ""), user ) )

    }


    override fun getIfCorrectionIsAllowedEvent(stateEvent: StateEvent):
            Flow<DataState<MainViewState>> = flow {

        val allowResult = safeApiCall(dispatcher = IO) {
            correctionAllowedApi()
        }

        emit(allowResult.resultAllowCorrection(stateEvent))


    }


}
