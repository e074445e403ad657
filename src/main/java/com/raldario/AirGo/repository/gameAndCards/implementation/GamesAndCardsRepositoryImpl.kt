/*
 * Loads the list of games and cards, and the products of one named game, through
 * NetworkBoundResource, which pairs an API call with a Room cache read. It also places a purchase
 * through a direct API call that is never cached. Every call sends a bearer token taken from
 * sessionManager and the deviceID. getAllGamesAndCards replaces the webService field, so the later
 * calls in this class use whichever service instance was assigned last.
 */
package com.raldario.AirGo.repository.gameAndCards.implementation

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.raldario.AirGo.model.GamesOrCards
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.network.main.network_responses.CommandVoucherResponse
import com.raldario.AirGo.network.main.network_responses.VoucherCommand
import com.raldario.AirGo.persistence.GamesAndCardsDao
import com.raldario.AirGo.persistence.ProductDao
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.NetworkBoundResource
import com.raldario.AirGo.repository.gameAndCards.abstraction.GamesAndCardsRepository
import com.raldario.AirGo.repository.safeApiCall
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.main.game.state.GamesAndCardsViewState
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cache reads and writes go through the two DAOs. sharedPreferences is only read here, for the
 * username that scopes the cached products.
 */
class GamesAndCardsRepositoryImpl (
    var webService: TopiliService,
    val gamesAndCardsDao: GamesAndCardsDao,
    val productDao: ProductDao,
    context: Context,
    sessionManager: SessionManager,
    val sharedPreferences: SharedPreferences
) : BaseRepository(sessionManager,context),GamesAndCardsRepository{


    /**
     * Reassigns webService to RetrofitBuilder.topiliService on every call, overwriting the
     * injected instance for this and all later calls.
     */
    override fun getAllGamesAndCards(stateEvent: StateEvent): Flow<DataState<GamesAndCardsViewState>> {

        // le webService
        webService =  RetrofitBuilder.topiliService


        // Closed over by both overrides below, this variable lets handleCacheSuccess see what
        // updateCache received. It stays null until a network result arrives.
        var listOfGamesAndCard: List<GamesOrCards>? = null


        // The apiCall concatenates "Bearer " with a nullable token, so a missing token is sent as
        // "Bearer null". The result property is the Flow handed back to the caller.
        return object : NetworkBoundResource<List<GamesOrCards>,List<GamesOrCards>,GamesAndCardsViewState>(
            dispatcher = Dispatchers.IO,
            stateEvent = stateEvent,
            apiCall =  {
                webService.getGamesAndCards(
                    "Bearer " +sessionManager.cachedToken.value?.accessToken,
                    deviceID
                )

            },
            cacheCall = {
                gamesAndCardsDao.getAllGamesAndCards()

            }

        ){

            // The list is stored before any insert starts. The work then moves to a detached scope
            // with one child coroutine per item, so this returns before the rows are written, and
            // a failed insert is logged without stopping the others.
            override suspend fun updateCache(networkObject: List<GamesOrCards>) {

                listOfGamesAndCard = networkObject
                // This scope is not tied to the caller, so cancelling the returned Flow does not
                // cancel these inserts.
                CoroutineScope(Dispatchers.IO).launch {
                    networkObject.forEach { gameOrCard ->
                        launch {
                            try{
                                gamesAndCardsDao.insertGameAndCards(gameOrCard)
                            }catch (e: Exception){
                                Log.w(TAG, "Failed to insert the gameOrCard object to the data base who has the name : ${gameOrCard.name}" )
                            }
                        }

                    }
                }


            }

            // on this i will control all the message logic of the application
            override fun handleCacheSuccess(
                resultObj: List<GamesOrCards>,
                jobCompleteMarker: StateEvent?
            ): DataState<GamesAndCardsViewState> {

                // With a null marker, only the cached rows are used. Otherwise the network list
                // wins when it exists. For example, if the network gave 3 items but the pending
                // inserts left the cache read with 1, the state shows 3.
                val listOfProducts = if(jobCompleteMarker == null){
                    null
                }else{
                    listOfGamesAndCard
                }

                // "not important" is paired with UIComponentType.None, so this success carries
                // data but shows no message.
                return DataState.data(
                    response = Response(
                        message = "not important",
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Success()
                    ),
                    data = GamesAndCardsViewState(
                        gameAndCardList = listOfProducts?: resultObj
                    ),
                    stateEvent = jobCompleteMarker
                )
            }


        }.result

    }

    /**
     * Follows the same pattern as getAllGamesAndCards, but for the products of productName, with
     * the cache filtered by both user and product name.
     */
    override fun getProductByGamesAndCards(
        stateEvent: StateEvent,
        productName: String
    ): Flow<DataState<GamesAndCardsViewState>> {


        var listOfGamesAndCard: List<ProductEntity>? = null

        // used for the caching
        val userName = sharedPreferences.getString("username","")?: ""


        return object : NetworkBoundResource<List<ProductEntity>,List<ProductEntity>,GamesAndCardsViewState>(
            dispatcher = Dispatchers.IO,
            stateEvent = stateEvent,
            apiCall =  {
                webService.getProductByGames(
                    "Bearer " +sessionManager.cachedToken.value?.accessToken,
                    productName,
                    deviceID
                )

            },
            cacheCall = {
                productDao.getGameProducts(userName,productName)

            }

        ){


            // Each product is tagged with category "Game" and the current userName before insert,
            // so getGameProducts(userName, productName) can find it later. The tags mutate the
            // same objects held in listOfGamesAndCard.
            override suspend fun updateCache(networkObject: List<ProductEntity>) {

                listOfGamesAndCard = networkObject
                CoroutineScope(Dispatchers.IO).launch {
                    networkObject.forEach { product ->
                        launch {
                            try{
                                product.categoryName = "Game"
                                product.userName = userName
                                productDao.insertProduct(product)
                            }catch (e: Exception){
                                Log.w(TAG, "Failed to insert the gameOrCard object to the data base who has the name : ${product.productName}" )
                            }
                        }

                    }
                }


            }

            // on this i will control all the message logic of the application
            override fun handleCacheSuccess(
                resultObj: List<ProductEntity>,
                jobCompleteMarker: StateEvent?
            ): DataState<GamesAndCardsViewState> {

                // As above, a null marker means cache only. With a marker, the network list is
                // preferred when updateCache has run.
                val listOfProducts = if(jobCompleteMarker == null){
                    null
                }else{
                    listOfGamesAndCard
                }

                return DataState.data(
                    response = Response(
                        message = "not important",
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Success()
                    ),
                    data = GamesAndCardsViewState(
                        selectedProduct = listOfProducts?: resultObj
                    ),
                    stateEvent = jobCompleteMarker
                )
            }
        }.result


    }


    /**
     * Returns a cold Flow that, once collected, makes one network call and emits exactly one
     * DataState.
     */
    override fun buyProduct(
        stateEvent: StateEvent,
        voucherCommand: VoucherCommand
    ): Flow<DataState<GamesAndCardsViewState>> = flow {
        val networkResult = safeApiCall(dispatcher = Dispatchers.IO, apiCall = {
            // we are never going to cache this call


            webService.buyGame("Bearer " +sessionManager.cachedToken.value?.accessToken,deviceID,voucherCommand)
        })

        // ApiResponseHandler turns the raw network result into a DataState. The success branch is
        // supplied by handleSuccess below.
        val response = object: ApiResponseHandler<GamesAndCardsViewState, CommandVoucherResponse>(
            response = networkResult,
            stateEvent = stateEvent
        ){
            override suspend fun handleSuccess(resultObj: CommandVoucherResponse): DataState<GamesAndCardsViewState> {

                // The global account goes through toLong() and then toString() before being stored
                // as text. If vendor or globalAccount is null, the safe calls pass null instead.
                sessionManager.setUserAmount(resultObj.vendor?.globalAccount?.toLong()?.toString(),resultObj.vendor?.onHoldAmount)

                // Wraps each returned voucher for the dialog. A null vouchers list leaves this
                // empty.
                val vouchersForDialog: ArrayList<VoucherItemForDialog> = arrayListOf()
                resultObj.vouchers?.forEach { voucherEntity ->
                    vouchersForDialog.add( VoucherItemForDialog(voucher=voucherEntity) )
                }

                // The vouchers reach the UI through the Voucher component rather than the view
                // state. productName!! throws if the server omits the product name.
                return DataState.data(
                    response = Response(
                        message = resultObj.message,
                        uiComponentType = UIComponentType.Voucher(
                            product = resultObj.productName!!,
                            rechargeInst = null,
                            items = vouchersForDialog
                        ),
                        messageType = MessageType.Success()
                    ),
                    data = GamesAndCardsViewState(),
                    stateEvent = stateEvent
                )
            }

        }.getResult()

        // This is the only emission, so collectors receive a single result per purchase.
        emit(response)
    }


}
