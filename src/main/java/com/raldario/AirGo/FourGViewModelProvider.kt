/*
 * Builds a FourGViewModel for a Kodein no-argument binding by resolving its FourGRepository from
 * the container.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.main.fourG.FourGViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object FourGViewModelProvider: (NoArgBindingKodein<Any>) -> FourGViewModel {
   /**
    * Each call builds a new view model from the untagged repository binding, since the tag is
    * null.
    */
   override fun invoke(bindingKodein: NoArgBindingKodein<Any>) =
            FourGViewModel(
                (bindingKodein as DKodeinAware).dkodein.Instance(
                    TT(FourGViewModelRepositoryTypeReference()), null
                )
            )
}
