/*
 * Subclasses Kodein's TypeReference so that GameAndCardsViewModel keeps its generic type at
 * runtime.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.main.game.GameAndCardsViewModel
import org.kodein.di.TypeReference

class GameAndCardsViewModelTypeReference : TypeReference<GameAndCardsViewModel>()
