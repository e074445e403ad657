/*
 * Shows a paged history list in a RecyclerView, fed by HistoryViewModel's adslHistory flow. Two
 * coroutines tied to the view lifecycle work side by side. One pushes each PagingData into the
 * adapter. The other mirrors the adapter's load states onto the swipe-refresh spinner and onto a
 * toast for failed page loads. Pull-to-refresh and the footer's retry both act on the same
 * adapter, so every reload passes through those collectors.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.raldario.AirGo.R
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.AdslHistoryAdapter
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.HistoryLoadStateAdapter
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.HistoryViewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class AdslHistoryFragment : Fragment(R.layout.fragment_adsl_history), KodeinAware {
    override val kodein: Kodein by closestKodein()

    val viewModel : HistoryViewModel by instance()

    private val recyclerViewAdapter by lazy { AdslHistoryAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup failures are only printed, so the swipe listener below is still attached even if
        // the list could not be wired.
        try {
            initRecyclerView()
            subscribeObservers()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            recyclerViewAdapter.refresh()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.history_adsl_rec).apply {

            // The footer shows the append load state, and its retry button re-runs only the load
            // that failed.
            adapter = recyclerViewAdapter.withLoadStateFooter(
                footer = HistoryLoadStateAdapter { recyclerViewAdapter.retry() }
            )
        }
    }

    private fun subscribeObservers() {
        // Both collectors run in the view lifecycle scope, so they stop in onDestroyView and the
        // requireView calls inside them never outlive the view. collectLatest drops an unfinished
        // submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.adslHistory.collectLatest { pagingData ->
                recyclerViewAdapter.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The spinner follows only the source refresh state, so it also stops when a refresh
            // fails, and a refresh failure raises no toast.
            recyclerViewAdapter.loadStateFlow.collectLatest { loadState ->
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = loadState.source.refresh is LoadState.Loading
                handlePagingError(loadState)
            }
        }
    }

    private fun handlePagingError(loadState: CombinedLoadStates) {
        val error = loadState.source.append as? LoadState.Error
            ?: loadState.source.prepend as? LoadState.Error

        if (error != null) {
            // Show a toast when an append or prepend load fails
            Toast.makeText(requireContext(), getString(R.string.internal_server_error), Toast.LENGTH_LONG).show()
        }
    }
}
