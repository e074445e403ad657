/*
 * Builds a RegisterViewModel for a Kodein no-argument binding by resolving its RegisterRepository
 * from the container.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.main.vendorCreate.RegisterViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object RegisterViewModelProvider: (NoArgBindingKodein<Any>) -> RegisterViewModel {
   /**
    * Each call constructs a new view model; a null tag asks for the untagged repository binding.
    */
   override fun invoke(bindingKodein: NoArgBindingKodein<Any>) =
            RegisterViewModel(
                (bindingKodein as DKodeinAware).dkodein.Instance(
                    TT(RegisterViewModelRepositoryTypeReference()), null
                )
            )
}
