/*
 * Builds a SoldViewModel for a Kodein no-argument binding by resolving its SoldRepository from the
 * container.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.main.topUpVoucher.sold.SoldViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object SoldViewModelProvider: (NoArgBindingKodein<Any>) -> SoldViewModel {
   /**
    * Each call constructs a new view model; a null tag asks for the untagged repository binding.
    */
   override fun invoke(bindingKodein: NoArgBindingKodein<Any>) =
            SoldViewModel(
                (bindingKodein as DKodeinAware).dkodein.Instance(
                    TT(SoldViewModelRepositoryTypeReference()), null
                )
            )
}
