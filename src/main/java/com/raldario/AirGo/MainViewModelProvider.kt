/*
 * Builds a MainViewModel for a Kodein no-argument binding by resolving its MainRepository from the
 * container.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.main.MainViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object MainViewModelProvider: (NoArgBindingKodein<Any>) -> MainViewModel {
   /**
    * Each call builds a new view model from the untagged repository binding, since the tag is
    * null.
    */
   override fun invoke(bindingKodein: NoArgBindingKodein<Any>) =
            MainViewModel(
                (bindingKodein as DKodeinAware).dkodein.Instance(
                    TT(MainViewModelRepositoryTypeReference()), null
                )
            )
}
