/*
 * Builds a PublicityViewModel for a Kodein no-argument binding by resolving its PublicityRepo from
 * the container.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.publicity.PublicityViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PublicityViewModelProvider: (NoArgBindingKodein<Any>) -> PublicityViewModel {
   /**
    * Each call constructs a new view model; a null tag asks for the untagged repository binding.
    */
   override fun invoke(bindingKodein: NoArgBindingKodein<Any>) =
            PublicityViewModel(
                (bindingKodein as DKodeinAware).dkodein.Instance(
                    TT(PublicityViewModelRepositoryTypeReference()), null
                )
            )
}
