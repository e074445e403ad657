/*
 * Common base for the history screens. It gives each subclass the HistoryViewModel from the
 * closest Kodein container, stops that model's active jobs whenever the fragment pauses, and
 * offers a shared toast for failed page loads.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history

import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import com.raldario.AirGo.R
import com.raldario.AirGo.ui.BaseFragment
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.HistoryViewModel

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

abstract class BaseHistoryFragment(@LayoutRes layout: Int) : BaseFragment(layout), KodeinAware {
    override val kodein: Kodein by closestKodein()

    val viewModel: HistoryViewModel by instance()

    override fun onPause() {
        super.onPause()

        viewModel.cancelActiveJobs()
    }

    /**
     * Only append and prepend failures count here; showing a failed refresh is left to the caller.
     */
    fun handlePagingError(loadState: CombinedLoadStates) {
        val error = loadState.source.append as? LoadState.Error
            ?: loadState.source.prepend as? LoadState.Error

        if (error != null) {
            // Show a toast when an append or prepend load fails
            Toast.makeText(requireContext(), getString(R.string.internal_server_error), Toast.LENGTH_LONG).show()
        }
    }
}
