/*
 * Builds a GameAndCardsViewModel for a Kodein simple no-argument binding, resolving its
 * GamesAndCardsRepository from the container.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.main.game.GameAndCardsViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object GameAndCardsViewModelProvider: (NoArgSimpleBindingKodein<Any>) -> GameAndCardsViewModel {
   /**
    * The context is cast to DKodeinAware to reach dkodein, and a ClassCastException follows if it
    * is not one.
    */
   override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any>) =
            GameAndCardsViewModel(
                (bindingKodein as DKodeinAware).dkodein.Instance(
                    TT(GameAndCardsViewModelRepositoryTypeReference()), null
                )
            )
}
