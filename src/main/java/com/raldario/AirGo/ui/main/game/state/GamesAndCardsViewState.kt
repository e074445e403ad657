/*
 * Mutable holder of the games-and-cards view state, where every field is a nullable var that
 * starts as null.
 */
package com.raldario.AirGo.ui.main.game.state

import com.raldario.AirGo.model.GamesOrCards
import com.raldario.AirGo.model.ProductEntity

class GamesAndCardsViewState(

    var gameAndCardList: List<GamesOrCards>? = null,
    var selectedGameOrCard:Int? = null,
    var selectedProduct: List<ProductEntity>? = null
)
