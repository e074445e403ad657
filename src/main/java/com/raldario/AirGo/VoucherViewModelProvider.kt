/*
 * Builds a VoucherViewModel for a Kodein no-argument binding by resolving its VoucherRepository
 * from the container.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.main.topUpVoucher.voucher.VoucherViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object VoucherViewModelProvider: (NoArgBindingKodein<Any>) -> VoucherViewModel {
   /**
    * Each call constructs a new view model; the null tag selects the repository binding registered
    * without a tag.
    */
   override fun invoke(bindingKodein: NoArgBindingKodein<Any>) =
            VoucherViewModel(
                (bindingKodein as DKodeinAware).dkodein.Instance(
                    TT(VoucherViewModelRepositoryTypeReference()), null
                )
            )
}
