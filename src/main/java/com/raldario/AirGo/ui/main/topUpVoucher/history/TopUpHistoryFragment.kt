/*
 * Shows a paged top-up history list and lets a tapped entry start a status check. Paged data from
 * viewModel.topupHistory is pushed into the adapter. The adapter's load-state stream drives the
 * swipe-refresh spinner and handlePagingError. The swipe gesture and the footer's retry both call
 * back into the adapter. A tap calls viewModel.checkTopup, and its LiveData result either opens a
 * success dialog or goes to handleResponse.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldario.AirGo.R
import com.raldario.AirGo.model.HistoryItem
import com.raldario.AirGo.network.main.network_responses.TopUpResponse
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.HistoryLoadStateAdapter
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.HistoryRecyclerViewAdapter
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.StateMessageCallback
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TopUpHistoryFragment
    :
    BaseHistoryFragment(
        R.layout.fragment_top_up_history
    ), Interaction<HistoryItem> {
    // Lazy, so one adapter instance is built on first use and then shared by initRecyclerView,
    // both collectors, refresh and retry; this fragment is passed in as its Interaction for item
    // taps.
    private val recyclerViewAdapter by lazy {
        HistoryRecyclerViewAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()

        collectViewState()

        view.findViewById<SwipeRefreshLayout>(
            R.id.swipe_refresh_layout
        ).setOnRefreshListener {
            // refresh() reloads paging from the first page; the spinner is turned off by the
            // load-state collector, not here.
            recyclerViewAdapter.refresh()
        }
    }

    private fun collectViewState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a running submitData when a newer PagingData arrives, so only
            // the latest stream feeds the adapter.
            viewModel.topupHistory.collectLatest { data ->
                recyclerViewAdapter.submitData(data)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            recyclerViewAdapter.loadStateFlow.collectLatest { loadState ->
                requireView().findViewById<SwipeRefreshLayout>(
                    R.id.swipe_refresh_layout
                ).isRefreshing = (loadState.source.refresh is LoadState.Loading)

                handlePagingError(loadState)
            }
        }

        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed.
        viewModel.checkTopup.observe(viewLifecycleOwner) { apiResult ->
            handleTopupResponse(apiResult)
        }
    }

    private fun handleTopupResponse(
        apiResult: ApiResult<TopUpResponse>
    ) {
        // Only the success branch hides the progress dialog here; every other result is left to
        // handleResponse.
        if (apiResult is ApiResult.Success){
            hideProgressDialog()
            (activity as MainActivity).displaySuccessDialog(
                apiResult.value?.message,
                object : StateMessageCallback{
                    override fun removeMessageFromStack() {
                        // Do Nothing
                    }
                }
            )
        } else{
            handleResponse(apiResult = apiResult)
        }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())

        recyclerViewAdapter.setRecyclerView(
            requireView().findViewById<RecyclerView>(
                R.id.top_up_recycler_view
            )
        )

        requireView().findViewById<RecyclerView>(
            R.id.top_up_recycler_view
        ).apply {
            this.layoutManager = layoutManager
            // The footer's retry re-runs failed page loads through the paging adapter.
            adapter = recyclerViewAdapter.withLoadStateFooter(
                footer = HistoryLoadStateAdapter(retry = {
                    recyclerViewAdapter.retry()
                })
            )
        }
    }

    override fun onItemSelected(position: Int, item: HistoryItem) {
        // Only the item's idOperation is used; position is ignored.
        viewModel.checkTopup(item.idOperation)
    }
}
