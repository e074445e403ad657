/*
 * Builds a TransferViewModel for a Kodein no-argument binding by resolving its
 * MoneyTransferRepository from the container.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.main.transfer.transfer.TransferViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TransferViewModelProvider: (NoArgBindingKodein<Any>) -> TransferViewModel {
   /**
    * Each call constructs a new view model; the null tag selects the repository binding registered
    * without a tag.
    */
   override fun invoke(bindingKodein: NoArgBindingKodein<Any>) =
            TransferViewModel(
                (bindingKodein as DKodeinAware).dkodein.Instance(
                    TT(TransferViewModelRepositoryTypeReference()), null
                )
            )
}
