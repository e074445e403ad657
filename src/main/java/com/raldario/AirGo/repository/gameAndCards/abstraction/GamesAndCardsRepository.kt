/*
 * Declares the games and cards operations, each taking the triggering StateEvent and returning a
 * Flow of DataState wrapping GamesAndCardsViewState.
 */
package com.raldario.AirGo.repository.gameAndCards.abstraction

import com.raldario.AirGo.network.main.network_responses.VoucherCommand
import com.raldario.AirGo.ui.main.game.state.GamesAndCardsViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent

import kotlinx.coroutines.flow.Flow

interface GamesAndCardsRepository {
    fun getAllGamesAndCards(
        stateEvent: StateEvent
    ):Flow<DataState<GamesAndCardsViewState>>

    fun getProductByGamesAndCards(
        stateEvent: StateEvent,
        productName: String
    ):Flow<DataState<GamesAndCardsViewState>>

    /**
     * Takes a single VoucherCommand, from the network responses package, as the whole purchase
     * request.
     */
    fun buyProduct(
        stateEvent: StateEvent,
        voucherCommand: VoucherCommand
    ):Flow<DataState<GamesAndCardsViewState>>
}
