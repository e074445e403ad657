/*
 * Runs top-up operations and offer lookups for the main screen by combining a remote web service,
 * a local product database and stored preferences. The three network operations each return a cold
 * Flow that emits Loading first and then one result from safeApiCall. Successful top-up and detail
 * replies also push the returned balance and on-hold amount into SessionManager. Generic errors
 * are enriched by parsing a brace-delimited fragment of the error message into a SabbaqliResponse.
 * Offer paging and operator lookups read only from ProductDao, with the current username taken
 * from SharedPreferences.
 */
package com.raldario.AirGo.repository.main.topUp.implementation

import android.content.Context
import android.content.SharedPreferences
import androidx.paging.PagingData
import com.raldario.AirGo.dto.Operators
import com.raldario.AirGo.model.Contact
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.model.TopUpEntity
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.network.main.network_responses.TopUpResponse
import com.raldario.AirGo.persistence.ProductDao
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.main.history.implementation.DbPagingRepository
import com.raldario.AirGo.repository.main.topUp.abstraction.TopUpRepository
import com.raldario.AirGo.repository.safeApiCall
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.main.topUpVoucher.topup.state.SabbaqliResponse
import com.raldario.AirGo.ui.main.topUpVoucher.topup.state.TopUpStateEvent
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.StateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The injected webService is replaced with RetrofitBuilder.topiliService at the start of each
 * network flow, so calls go through that shared instance.
 */
class TopUpRepositoryImpl constructor(
    private var webService: TopiliService,
    private var productDao: ProductDao,
    sessionManager: SessionManager,
    context: Context,
    private val sharedPreferences: SharedPreferences
) : BaseRepository(sessionManager, context), TopUpRepository {


    override fun attemptTopUp(topUpEntity: TopUpEntity): Flow<ApiResult<TopUpResponse>> {
        return flow {
            emit(ApiResult.Loading)

            // This runs only when the flow is collected, so each collection rebinds the service
            // before the request.
            webService = RetrofitBuilder.topiliService

            // isCheckHistoryIfTimeout is set only for this call, while checkTopUpDetails leaves it
            // at its default.
            val networkResult = safeApiCall(
                isCheckHistoryIfTimeout = true,
                dispatcher = Dispatchers.IO
            ) {
                webService.sendTopUpRequest(
                    "Bearer " + sessionManager.cachedToken.value?.accessToken,
                    deviceID,
                    topUpEntity
                )
            }

            if (networkResult is ApiResult.Success) {
                networkResult.value?.let {
                    // The balance update runs in its own IO scope, so the success result below is
                    // emitted without waiting for SessionManager to finish.
                    CoroutineScope(Dispatchers.IO).launch {
                        sessionManager.setUserAmount(
                            it.vendor?.globalAccount?.toLong()?.toString(),
                            it.onHoldAmount
                        )
                    }
                }

                emit(networkResult as ApiResult<TopUpResponse>)

            } else if (networkResult is ApiResult.GenericError) {
                emit(handleError2(networkResult))
            }else if (networkResult is ApiResult.NetworkError) {
                // Any result other than these three types ends the flow after Loading with no
                // further emission.
                emit(networkResult)
            }

        }


    }

    /**
     * Returns a copy of the error that carries a TopUpResponse with the parsed topUpSabbaqli. Any
     * exception, including a null errorMessage or a malformed fragment, makes it return the
     * original error unchanged.
     */
    private fun handleError2(response: ApiResult.GenericError): ApiResult.GenericError {
        return try {
            val topUpResponse = TopUpResponse().apply {
                topUpSabbaqli = isSabbaqli(response.errorMessage!!)
            }
            ApiResult.GenericError(response.code, response.errorMessage, topUpResponse)
        } catch (exception: Exception) {
            response
        }
    }


    /**
     * Follows the same path as attemptTopUp for one operation id, with the same balance update and
     * error handling.
     */
    override fun checkTopUpDetails(idOperation: String): Flow<ApiResult<TopUpResponse>> {
        return flow {
            emit(ApiResult.Loading)

            webService = RetrofitBuilder.topiliService
            val networkResult = safeApiCall(
                dispatcher = Dispatchers.IO
            ) {
                webService.checkHistoryDetails(
                    "Bearer " + sessionManager.cachedToken.value!!.accessToken,
                    idOperation,
                    deviceID
                )
            }


            if (networkResult is ApiResult.Success) {
                networkResult.value?.let {
                    CoroutineScope(Dispatchers.IO).launch {
                        sessionManager.setUserAmount(
                            it.vendor?.globalAccount?.toLong()?.toString(),
                            it.onHoldAmount
                        )
                    }
                }

                emit(networkResult as ApiResult<TopUpResponse>)

            } else if (networkResult is ApiResult.GenericError) {
                emit(handleError2(networkResult))
            }else if (networkResult is ApiResult.NetworkError) {
                emit(networkResult)
            }


        }
    }

    override fun getPhoneNumberOffers(phoneNumber: String): Flow<ApiResult<List<ProductEntity>>> {
        return flow {
            emit(ApiResult.Loading)

            webService = RetrofitBuilder.topiliService
            val networkResult = safeApiCall(
                dispatcher = Dispatchers.IO
            ) {
                webService.getPhoneOffers(
                    "Bearer " + sessionManager.cachedToken.value?.accessToken,
                    phoneNumber,
                    deviceID
                )
            }

            // Every result type is emitted here, with errors passed through without enrichment.
            emit(networkResult as ApiResult<List<ProductEntity>>)
        }
    }

    /**
     * An empty search uses the unfiltered DAO query. Otherwise the term is wrapped in % wildcards
     * so it can match anywhere, for example "net" becomes "%net%".
     */
    override fun getOperatorOffers(offer: String?, search: String): Flow<PagingData<ProductEntity>> {
        return if (search.isEmpty())
            DbPagingRepository<ProductEntity>().getData {
                // The username is read inside the lambda, so it is read again each time
                // DbPagingRepository calls it. A missing key becomes an empty string.
                val userId: String = sharedPreferences.getString("username", "") ?: ""
                productDao.getPagedOfferProducts(userId, offer)
            }
        else
            DbPagingRepository<ProductEntity>().getData {
                val userId: String = sharedPreferences.getString("username", "") ?: ""

                productDao.getPagedOfferProducts(userId, offer, "%$search%")
            }
    }

    /**
     * Looks up three products by fixed names and emits them once per collection. Any of them may
     * be whatever findByName returns for an unknown name.
     */
    override fun getOperators(): Flow<Operators> {
        return flow {
            val operators = Operators()

            operators.djezzyProduct = productDao.findByName("Flexy Master")

            operators.ooredooProduct = productDao.findByName("Storm Primaire")

            operators.mobilisProduct = productDao.findByName("Arsselli Primaire")

            emit(operators)
        }
    }

    override suspend fun saveContacts(contacts: List<Contact>) {
        productDao.insertContacts(contacts)
    }

    private fun handleErrorMessage(stateEvent: StateEvent, message: String): String {
        when (stateEvent) {
            is TopUpStateEvent.TopUpEvent -> {
                if (stateEvent.topUpEntityEvent.idProduct.isNullOrEmpty()) return "Vous n'avez pas choisir un produit"
            }
        }
        return message
    }

    /**
     * Takes the text from the first "{" up to, but not including, the first "}" and splits it on
     * commas. Index 0 keeps the brace. With fields ending "...,100,x,OFF,y,250", the offer branch
     * gives offer "OFF", extraAmount 100 and amount 250 − 100 = 150. The other branch reads amount
     * from index 2 and extraAmount as index 5 minus index 2. A message without both braces yields
     * None.
     */
    private fun isSabbaqli(errorMessage: String): SabbaqliResponse {
        return if (errorMessage.contains("{") && errorMessage.contains("}")) {
            val beenSabbaqli =
                errorMessage.substring(errorMessage.indexOf("{"), errorMessage.indexOf("}"))

            if (beenSabbaqli.contains("Service SABBAQLI")) {
                val excitation = beenSabbaqli.split(",")
                SabbaqliResponse.SabbaqliOffer(
                    amount = excitation[6].toDouble() - excitation[2].toDouble(),
                    extraAmount = excitation[2].toDouble(),
                    offer = excitation[4]
                )
            } else {
                // This needs at least six fields, and index 2 and index 5 must parse as doubles.
                // Otherwise the exception is caught in handleError2.
                val existing = beenSabbaqli.split(",")
                SabbaqliResponse.Sabbaqli(
                    amount = existing[2].toDouble(),
                    extraAmount = existing[5].toDouble() - existing[2].toDouble()
                )
            }

        } else
            SabbaqliResponse.None()
    }
}
