/*
 * Subclassing TypeReference keeps the generic GamesAndCardsRepository type available at runtime
 * for Kodein lookups.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.gameAndCards.abstraction.GamesAndCardsRepository

import org.kodein.di.TypeReference

class GameAndCardsViewModelRepositoryTypeReference : TypeReference<GamesAndCardsRepository>()
