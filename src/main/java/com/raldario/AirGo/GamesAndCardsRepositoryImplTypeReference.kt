/*
 * Subclasses Kodein's TypeReference so that GamesAndCardsRepositoryImpl keeps its generic type
 * argument at runtime.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.gameAndCards.implementation.GamesAndCardsRepositoryImpl
import org.kodein.di.TypeReference

class GamesAndCardsRepositoryImplTypeReference : TypeReference<GamesAndCardsRepositoryImpl>()
