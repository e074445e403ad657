/*
 * Sends money transfers and corrections to the remote service, and keeps local tables of sold
 * products and child vendors in step with the server. Each remote method is a cold flow that emits
 * Loading and then one outcome. On a transfer or correction, the wallet balance returned by the
 * server is written to the session, both on success and, through handleErrors, on a generic error.
 * The product and vendor syncs wipe their table, stamp each row with the username from
 * SharedPreferences and insert the rows again. The paged local readers filter by that same
 * username, so they only show rows from a sync made under the current username.
 */
package com.raldario.AirGo.repository.transfer.implementation

import android.content.Context
import android.content.SharedPreferences
import androidx.paging.PagingData
import com.google.gson.Gson
import com.raldario.AirGo.model.ProductSold
import com.raldario.AirGo.model.TransferEntity
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.network.main.network_responses.MoneyTransferResponse
import com.raldario.AirGo.persistence.ProductDao
import com.raldario.AirGo.persistence.VendorDao
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.safeApiCall
import com.raldario.AirGo.repository.main.history.implementation.DbPagingRepository
import com.raldario.AirGo.repository.transfer.abstraction.MoneyTransferRepository
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.util.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * webService is a var because every remote method replaces it with RetrofitBuilder.topiliService
 * before calling, so the constructor value is not what these calls use.
 */
class MoneyTransferRepositoryImpl
constructor(var webService: TopiliService, sessionManager: SessionManager, context: Context,
            val productDao: ProductDao, val vendorDao: VendorDao, private val sharedPreferences: SharedPreferences ): BaseRepository(sessionManager, context),
    MoneyTransferRepository
{
    // Calls moneyTransfer with a bearer token from the cached session token and the deviceID.
    // Success emits the server message, a generic error goes through handleErrors, and a network
    // error is passed on unchanged.
    override fun attemptMoneyTransfer(transferEntity: TransferEntity): Flow<ApiResult<String>> = flow {

        emit(ApiResult.Loading)

        webService = RetrofitBuilder.topiliService
        val webResult = safeApiCall(true, Dispatchers.IO) {
            webService.moneyTransfer(
                "Bearer ${sessionManager.cachedToken.value?.accessToken}",
                deviceID, transferEntity
            )
        }

            when(webResult){
                is ApiResult.Success ->{
                    withContext(Dispatchers.IO) {
                        // Errors in the balance update are swallowed, so a bad or missing balance
                        // never stops the success result from being emitted.
                        try {
                            webResult.value?.let {
                                // Only a non-null globalAccount updates the stored balance; it is
                                // converted with toLong() and stored as a string together with
                                // soldEnInstant.
                                it.globalAccount?.let { amount -> sessionManager.setUserAmount(amount.toLong().toString(), it.soldEnInstant) }
                            }
                        }
                        catch (e:Exception){}
                    }

                    // The cast is needed because message may be null, which would otherwise give
                    // the Success a nullable String type.
                    emit(ApiResult.Success(webResult.value?.message) as ApiResult<String>)
                }

                is ApiResult.GenericError ->{
                    emit(handleErrors(webResult))
                }

                is ApiResult.NetworkError ->{
                    emit(webResult)
                }
                is ApiResult.Loading -> {
                }
            }
        }

    // Same flow as attemptMoneyTransfer, but posts to moneyCorrection; the balance update and the
    // error handling are identical.
    override fun attemptCorrection(transferEntity: TransferEntity): Flow<ApiResult<String>> = flow {

        emit(ApiResult.Loading)

        webService = RetrofitBuilder.topiliService
        val webResult = safeApiCall(true, Dispatchers.IO) {
            webService.moneyCorrection(
                "Bearer ${sessionManager.cachedToken.value?.accessToken}",
                deviceID, transferEntity
            )
        }

        when(webResult){
            is ApiResult.Success ->{
                withContext(Dispatchers.IO) {
                    try {
                        webResult.value?.let {
                            it.globalAccount?.let { amount -> sessionManager.setUserAmount(amount.toLong().toString(), it.soldEnInstant) }
                        }
                    }
                    catch (e:Exception){}
                }

                emit(ApiResult.Success(webResult.value?.message) as ApiResult<String>)
            }

            is ApiResult.GenericError ->{
                emit(handleErrors(webResult))
            }

            is ApiResult.NetworkError ->{
                emit(webResult)
            }
            is ApiResult.Loading -> {
            }
        }
    }

    //Handle generic errors
    private fun handleErrors(response: ApiResult.GenericError):ApiResult<String>{

        // The error body is parsed as a MoneyTransferResponse so that a rejected transfer can
        // still report the current wallet balance; a body that is not such JSON is ignored.
        try {
            val jError = Gson().fromJson(response.errorMessage, MoneyTransferResponse::class.java)

            //Update wallet
            jError?.let {
                jError.globalAccount?.let {
                    sessionManager.setUserAmount(jError.globalAccount!!.toLong().toString(), jError.soldEnInstant)
                }
            }
        }catch (e:Exception){}

        // Builds a new GenericError with the original code and message, so the caller sees the
        // server error text whether or not the balance was updated.
        return ApiResult.GenericError(response.code,
            response.errorMessage
        )
    }

    //Product
    override fun getLocalProductSold(search: String): Flow<PagingData<ProductSold>>  {

        // An empty search lists all rows for the user; otherwise the term is wrapped for a SQL
        // LIKE match, so "abc" becomes "%abc%". A missing username falls back to an empty string.
        return when(search.isEmpty()){
            true ->{
                DbPagingRepository<ProductSold>().getData(
                    pagedlist = {
                        productDao.getPagedSoldProducts(sharedPreferences.getString("username", "")?:"")
                    }
                )
            }

            else ->{
                DbPagingRepository<ProductSold>().getData(
                    pagedlist = {
                        productDao.getPagedSoldProducts(sharedPreferences.getString("username", "")?:"", "%$search%")
                    }
                )
            }
        }
    }

    // Unlike the other remote calls, this one dereferences cachedToken with !!, so a null token
    // fails inside the safeApiCall block instead of producing a header.
    override fun getRemoteProductSold(): Flow<ApiResult<List<ProductSold>>> = flow {

        emit(ApiResult.Loading)

        webService =
            RetrofitBuilder.topiliService
        val webResult = safeApiCall(true, Dispatchers.IO) {

            webService
                .getProductSold("Bearer ${sessionManager.cachedToken.value!!.accessToken}", deviceID)
        }

        when(webResult){
            is ApiResult.Success ->{
                // The username is read once and written into every downloaded row; that is the key
                // that getLocalProductSold filters on.
                val userName = sharedPreferences.getString("username", "")?:""
                withContext(Dispatchers.IO) {
                    try {

                        webResult.value?.let {
                            val products = it.products

                            // Rows are replaced only when the response has a product list; a null
                            // list leaves the existing table as it is.
                            products?.let {
                                //Save cloud data
                                productDao.deleteAllProductSold()

                                products.forEach {
                                    it.userName = userName
                                }

                                productDao.insertAll(products)
                            }

                        }
                    }
                    catch (e:Exception){}
                }

                // The emitted list is always empty; callers read the synced data through
                // getLocalProductSold.
                emit(ApiResult.Success(ArrayList<ProductSold>()))//Response ignored
            }

            is ApiResult.GenericError ->{
                emit(webResult)
            }

            is ApiResult.NetworkError ->{
                emit(webResult)
            }
            is ApiResult.Loading -> {
            }
        }
    }

    //Vendor
    override fun getLocalVendorChildren(search: String): Flow<PagingData<Vendor>>  {

        // Same username and LIKE filtering as getLocalProductSold, applied to vendorDao.getAll.
        return when(search.isEmpty()){
            true ->{
                DbPagingRepository<Vendor>().getData(
                    pagedlist = {
                        vendorDao.getAll(sharedPreferences.getString("username", "")?:"")
                    }
                )
            }

            else ->{
                DbPagingRepository<Vendor>().getData(
                    pagedlist = {
                        vendorDao.getAll(sharedPreferences.getString("username", "")?:"", "%$search%")
                    }
                )
            }
        }
    }

    // Fetches the child vendors and replaces the local vendor table; the success value here is the
    // vendor list itself, not a wrapper.
    override fun getRemoteVendorChildren(): Flow<ApiResult<List<Vendor>>> = flow {

        emit(ApiResult.Loading)

        webService =
            RetrofitBuilder.topiliService
        val webResult = safeApiCall(true, Dispatchers.IO) {

            webService
                .getChildrenVendor(
                    "Bearer ${sessionManager.cachedToken.value?.accessToken}",
                    deviceID)
        }

        when(webResult){
            is ApiResult.Success ->{
                val userName = sharedPreferences.getString("username", "")?:""
                withContext(Dispatchers.IO) {
                    try {

                        // A null response body skips the sync, so the table is left untouched
                        // instead of being cleared.
                        webResult.value?.let {
                            //Delete database
                            vendorDao.removeAll()

                            // The inner try means a failure while stamping or inserting happens
                            // after removeAll has already run.
                            try {
                                webResult.value!!.forEach {
                                    it.userName = userName
                                }
                                vendorDao.insertAll(webResult.value!!)
                            }
                            catch (e:Exception){}
                        }
                    }
                    catch (e:Exception){}
                }

                // As with products, the emitted list is empty; the vendors are read back through
                // getLocalVendorChildren.
                emit(ApiResult.Success(ArrayList<Vendor>()))//Response ignored
            }

            is ApiResult.GenericError ->{
                emit(webResult)
            }

            is ApiResult.NetworkError ->{
                emit(webResult)
            }
            is ApiResult.Loading -> {
            }
        }
    }

}
