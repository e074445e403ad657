/*
 * Supplies an InactiveMerchantViewModel whose single dependency, the InactiveMerchantRepository
 * abstraction, is resolved by type from the binding context, so whichever implementation is bound
 * to that interface is the one used.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.inactiveMerchant.abstraction.InactiveMerchantRepository
import com.raldario.AirGo.ui.main.inactiveMerchant.InactiveMerchantViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object InactiveMerchantViewModelBinding : Function1<NoArgBindingKodein<out Any>, InactiveMerchantViewModel> {
  override fun invoke(it: NoArgBindingKodein<out Any>): InactiveMerchantViewModel {
        val aware: DKodeinAware = it
        return InactiveMerchantViewModel(aware.dkodein.Instance(TT(object : TypeReference<InactiveMerchantRepository>() {}), null))
  }
}
