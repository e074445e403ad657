/*
 * Turns each games-and-cards state event into a repository flow and launches it through the base
 * view model. Results come back through `handleNewData`, which copies any list they carry into the
 * shared view state. The setters write into the current state and emit it only when the value
 * differs from what is already held, which avoids repeat emissions of unchanged data. Events of
 * any other type become a single error data state.
 */
package com.raldario.AirGo.ui.main.game

import com.raldario.AirGo.model.GamesOrCards
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.repository.gameAndCards.abstraction.GamesAndCardsRepository
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.main.game.state.GamesAndCardsStateEvent
import com.raldario.AirGo.ui.main.game.state.GamesAndCardsViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GameAndCardsViewModel constructor(
    private val repository: GamesAndCardsRepository
): BaseViewModel<GamesAndCardsViewState>() {
    override fun handleNewData(data: GamesAndCardsViewState) {
        // Each non-null field is applied on its own, so a result carrying both lists triggers two
        // separate view-state emissions.
        data.gameAndCardList?.let { data ->
            setGamesAndCarsList(data)
        }

        data.selectedProduct?.let { data ->
            setProductGamesAndCarsList(data)
        }
    }


    private fun setGamesAndCarsList(gamesAndCardsList: List<GamesOrCards>) {
        val update = getCurrentViewStateOrNew()
        // List equality compares elements, so a repeated fetch with the same contents emits
        // nothing.
        if(update.gameAndCardList == gamesAndCardsList) {
            return
        }
        update.gameAndCardList = gamesAndCardsList
        setViewState(update)
    }


    private fun  setProductGamesAndCarsList(productGamesAndCardsList: List<ProductEntity>) {
        val update = getCurrentViewStateOrNew()

        if(update.selectedProduct == productGamesAndCardsList) {
            return
        }
        update.selectedProduct = productGamesAndCardsList
        setViewState(update)
    }

    fun setSelectedGameOrCard(selectedGameOrCard: Int) {
        val update = getCurrentViewStateOrNew()

        // A null stored selection always accepts the new index; the same index as before returns
        // early without emitting.
        update.selectedGameOrCard?.let {
            if(it.equals(selectedGameOrCard)) {
                return
            }
        }

        update.selectedGameOrCard = selectedGameOrCard
        setViewState(update)
    }



    override fun setStateEvent(stateEvent: StateEvent) {

        // The repository call is picked by event type, and its arguments are taken from the
        // event's own fields.
        val job: Flow<DataState<GamesAndCardsViewState>> = when(stateEvent) {
            is GamesAndCardsStateEvent.GetGamesAndGifts -> {
                 repository.getAllGamesAndCards(stateEvent)
            }
            is GamesAndCardsStateEvent.GetProductsByGameOrCard -> {
                repository.getProductByGamesAndCards(stateEvent, stateEvent.productName)
            }
            is GamesAndCardsStateEvent.BuyProduct -> {
                repository.buyProduct(stateEvent,stateEvent.voucher)
            }
            else -> {
                // Unknown events produce one error through the normal data-state path instead of
                // throwing, so the message reaches observers like any other response.
                flow {
                    emit(
                        DataState.error(
                            response = Response(
                                message = "Invalid state event",
                                uiComponentType = UIComponentType.None(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                        )
                    )
                }
            }

        }
        launchJob(stateEvent, job)
    }

    /**
     * Supplies the empty state the base class starts from when it has none yet.
     */
    override fun initNewViewState(): GamesAndCardsViewState = GamesAndCardsViewState()
}
