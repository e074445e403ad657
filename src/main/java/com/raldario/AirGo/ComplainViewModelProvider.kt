/*
 * Builds a ComplainViewModel for a Kodein no-argument binding by resolving its ComplainRepository
 * from the container.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.main.complain.ComplainViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ComplainViewModelProvider: (NoArgBindingKodein<Any>) -> ComplainViewModel {
   /**
    * Each call constructs a new view model; a null tag asks for the untagged repository binding.
    */
   override fun invoke(bindingKodein: NoArgBindingKodein<Any>) =
            ComplainViewModel(
                (bindingKodein as DKodeinAware).dkodein.Instance(
                    TT(ComplainViewModelRepositoryTypeReference()), null
                )
            )
}
