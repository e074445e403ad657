/*
 * Kodein factory that resolves the bound HistoryRepository and passes it to a new
 * HistoryViewModel.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.main.history.abstraction.HistoryRepository
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.HistoryViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object HistoryViewModelBinding:(NoArgBindingKodein<*>)-> HistoryViewModel{
    override fun invoke(p1: NoArgBindingKodein<*>): HistoryViewModel {
        // The anonymous TypeReference subclass keeps the generic type at runtime for Kodein's
        // lookup.
        val historyRepoImpl = p1.dkodein.Instance(TT(object : TypeReference<HistoryRepository>() {}), null)
        return HistoryViewModel(historyRepoImpl)
    }
}
