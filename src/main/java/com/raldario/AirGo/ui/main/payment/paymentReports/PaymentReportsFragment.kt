/*
 * Shows a paged client report in a list, with pull-to-refresh, a filter dialog and printing. The
 * view model's clientReportHistory flow feeds the adapter, and the adapter's load states drive the
 * refresh spinner and error handling. The filter dialog writes the chosen type and date map back
 * into this fragment and pushes a new ClientReportFilterModel into viewModel.searchClientReport.
 * Printing reads the adapter's loaded items and the start and end dates from that same map.
 */
package com.raldario.AirGo.ui.main.payment.paymentReports

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.raldario.AirGo.R
import com.raldario.AirGo.dto.ClientReportFilterModel
import com.raldario.AirGo.dto.ClientsReportDto
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.payment.PrintClientsSituation
import com.raldario.AirGo.ui.main.topUpVoucher.history.BaseHistoryFragment
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.ClientReportAdapter
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.HistoryLoadStateAdapter
import com.raldario.AirGo.util.getLastWeek

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PaymentReportsFragment :
    BaseHistoryFragment(R.layout.fragment_payment_reports),
    Interaction<ClientsReportDto>{
    
    /**
     * Report type handed to the filter dialog; it starts as "all" and is replaced each time the
     * dialog returns.
     */
    var type ="all"
    private val recyclerViewAdapter: ClientReportAdapter by lazy { ClientReportAdapter(this) }
    /**
     * Current filter map; printing casts its "startDate" and "endDate" entries to String, so both
     * must be present as strings.
     */
    var hashMap: HashMap<String, Any> = HashMap()
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaced with the result of getLastWeek on every view creation, so a recreated view
        // starts from that range rather than an earlier filter.
        hashMap = getLastWeek()
        
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {
                // Reloads the paging source from scratch; the spinner is turned off by the
                // load-state collector below, not here.
                recyclerViewAdapter.refresh()
            }
        
        initRecyclerView()
        subscribeObservers()
        requireView().findViewById<FloatingActionButton>(R.id.search).setOnClickListener {
            // The dialog opens with the current type and a copy of the filter, so the map the
            // report was loaded with stays unchanged and the new filter compares unequal and reloads.
            // The callback stores both so later dialogs and printing use the same range.
            ClientReportFilterFragment(type, HashMap(hashMap)){ newType, filter ->
                hashMap = filter
                type = newType
                viewModel.searchClientReport.value = ClientReportFilterModel(newType, hashMap)
            }.show(childFragmentManager, "")
            
        }
        requireView().findViewById<FloatingActionButton>(R.id.print).setOnClickListener {
            PrintClientsSituation(
                requireActivity(),
                recyclerViewAdapter.snapshot().items,
                hashMap["startDate"] as String,
                hashMap["endDate"] as String
            ).print()
        }
    }
    
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.top_up_recycler_view).apply {
            // The footer reflects the append load state, and its retry callback re-requests the
            // failed page.
            adapter = recyclerViewAdapter.withLoadStateFooter(
                footer = HistoryLoadStateAdapter { recyclerViewAdapter.retry() }
            )
        }
    }
    
    private fun subscribeObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when new PagingData arrives, so only the
            // newest filter's pages are shown.
            viewModel.clientReportHistory.collectLatest { data ->
                recyclerViewAdapter.submitData(data)
            }
        }
        
        viewLifecycleOwner.lifecycleScope.launch {
            recyclerViewAdapter.loadStateFlow.collectLatest { loadState ->
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
                    loadState.source.refresh is LoadState.Loading
                handlePagingError(loadState)
            }
        }
    }
    
    // Item clicks are not handled on this screen.
    override fun onItemSelected(position: Int, item: ClientsReportDto) {
    
    }
}
