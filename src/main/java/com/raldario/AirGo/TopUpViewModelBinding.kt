/*
 * Kodein factory that resolves the bound TopUpRepository and builds a TopUpViewModel around it.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.main.topUp.abstraction.TopUpRepository
import com.raldario.AirGo.ui.main.topUpVoucher.topup.TopUpViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object TopUpViewModelBinding:(NoArgBindingKodein<*>)-> TopUpViewModel{
    override fun invoke(p1: NoArgBindingKodein<*>): TopUpViewModel {
        // Requires an untagged TopUpRepository binding; the null argument means no tag.
        val topUpRepoImpl = p1.dkodein.Instance(TT(object : TypeReference<TopUpRepository>() {}), null)
        return TopUpViewModel(topUpRepoImpl)
    }
}
