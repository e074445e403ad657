/*
 * Builds a BillPaymentViewModel for a Kodein simple no-argument binding, resolving its
 * BillPaymentRepo from the container.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.main.billPayment.payment.BillPaymentViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object BillPaymentViewModelProvider: (NoArgSimpleBindingKodein<Any>) -> BillPaymentViewModel {
   /**
    * The context is cast to DKodeinAware to reach dkodein, and a ClassCastException follows if it
    * is not one.
    */
   override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any>) =
            BillPaymentViewModel(
                (bindingKodein as DKodeinAware).dkodein.Instance(
                    TT(BillPaymentViewModelRepositoryTypeReference()), null
                )
            )
}
