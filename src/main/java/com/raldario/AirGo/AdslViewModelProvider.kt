/*
 * Builds an AdslViewModel for a Kodein no-argument binding by resolving its AdslRepository from
 * the container.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.main.topUpVoucher.adsl.AdslViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object AdslViewModelProvider: (NoArgBindingKodein<Any>) -> AdslViewModel {
   /**
    * Each call builds a new view model; a null tag asks for the untagged repository binding.
    */
   override fun invoke(bindingKodein: NoArgBindingKodein<Any>) =
            AdslViewModel(
                (bindingKodein as DKodeinAware).dkodein.Instance(
                    TT(AdslViewModelRepositoryTypeReference()), null
                )
            )
}
