/*
 * Sealed set of games-and-cards state events: one with no data, one carrying a product name, and
 * one carrying a VoucherCommand for a purchase.
 */
package com.raldario.AirGo.ui.main.game.state

import com.raldario.AirGo.network.main.network_responses.VoucherCommand
import com.raldario.AirGo.util.StateEvent

/**
 * Because the class is sealed, a when over these events can cover every case without an else
 * branch.
 */
sealed class GamesAndCardsStateEvent:StateEvent {
    class GetGamesAndGifts: GamesAndCardsStateEvent() {
        override fun errorInfo(): String {
            return ""
        }

    }

    class GetProductsByGameOrCard(
        val productName: String
    ):GamesAndCardsStateEvent(){
        override fun errorInfo(): String {
            return ""
        }

    }

    class BuyProduct(
        val voucher: VoucherCommand
    ):GamesAndCardsStateEvent(){
        override fun errorInfo(): String {
            return ""
        }

    }
}
