/*
 * Shows a paged list of bill payment history entries backed by a HistoryViewModel that Kodein
 * resolves. On view creation it wires pull-to-refresh, requests the first page only on a fresh
 * start, and asks for the next page when scrolling reaches the final row. Three LiveData observers
 * bind the view model to the screen: state messages go to MainActivity, the view state feeds the
 * adapter and toggles the empty placeholder, and the active-job count drives the refresh spinner.
 * The layout manager state is handed to the view model on pause, and tapping a row opens a detail
 * bottom sheet.
 */
package com.raldario.AirGo.ui.main.billPayment.history

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldario.AirGo.R
import com.raldario.AirGo.model.BillPaymentHistoryItem
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.HistoryViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.loadFirstPageBillPayment
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.nextPageBillPayment
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.setLayoutManagerStateBillPayment
import com.raldario.AirGo.util.StateMessageCallback
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * The adapter receives this fragment as its Interaction, so row taps come back through
 * onItemSelected.
 */
class BillPaymentHistoryFragment(
) : Fragment(R.layout.fragment_bill_payment_history), KodeinAware,
    Interaction<BillPaymentHistoryItem> {

    override val kodein by closestKodein()
    /**
     * Resolved through the container found by closestKodein, which searches up the Android context
     * hierarchy.
     */
    val viewModel: HistoryViewModel by instance()
    /**
     * Built once on first use, so the same adapter is reattached if the fragment's view is
     * destroyed and recreated.
     */
    private val recyclerViewAdapter by lazy {
        BillPaymentHistoryAdapter(this)
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            viewModel.loadFirstPageBillPayment()
        }
        // Runs only on first creation; after a restore no load is requested here, and the list is
        // filled from whatever viewState the observer receives.
        if (savedInstanceState == null) {
            viewModel.loadFirstPageBillPayment()
        }
        // A failure in either step is only printed, and onViewCreated still returns normally.
        try {
            initRecyclerView()
            subscribeObservers()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.history_bill_payments).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recyclerViewAdapter
            addOnScrollListener(object: RecyclerView.OnScrollListener(){

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Load the next page once the last item becomes visible
                    val lastPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // With 20 items, nextPageBillPayment is called once position 19 is the last
                    // visible row.
                    if (lastPosition == recyclerViewAdapter.itemCount.minus(1)){
                        viewModel.nextPageBillPayment()
                    }
                }
            })
        }
    }
    private fun subscribeObservers() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        viewModel.stateMessage.observe(this.viewLifecycleOwner) { stateMessage ->
            stateMessage?.let {
                (activity as MainActivity).onResponseReceived(it.response, object : StateMessageCallback {
                    override fun removeMessageFromStack() {
                        viewModel.clearStateMessage()
                    }
                })
            }
        }
        // A null billPayments list leaves the adapter and both views as they were.
        viewModel.viewState.observe(this.viewLifecycleOwner) { viewState ->
            viewState.billPaymentsHistory.billPayments?.let { items ->
                try {
                    recyclerViewAdapter.submitList(items)
                }catch (e: Exception){
                }

                // The placeholder and the list are never visible together: an empty adapter shows
                // only empty_history.
                if (recyclerViewAdapter.itemCount > 0){
                    requireView().findViewById<TextView>( R.id.empty_history).visibility = View.GONE
                    requireView().findViewById<RecyclerView>( R.id.history_bill_payments).visibility = View.VISIBLE
                }
                else{
                    requireView().findViewById<TextView>( R.id.empty_history).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>( R.id.history_bill_payments).visibility = View.GONE
                }
            }
        }
        // The emitted count itself is ignored; areAnyJobsActive decides whether the spinner shows.
        viewModel.numActiveJobs.observe(this.viewLifecycleOwner) { jobCounter ->
            requireView().findViewById<SwipeRefreshLayout>( R.id.swipe_refresh_layout).isRefreshing =
                viewModel.areAnyJobsActive()
        }
    }


    /**
     * Nothing is stored if the layout manager or its saved state is null.
     */
    private fun saveLayoutManagerState() {
        requireView().findViewById<RecyclerView>(R.id.history_bill_payments).layoutManager?.onSaveInstanceState()?.let { lmState ->
            viewModel.setLayoutManagerStateBillPayment(lmState)
        }
    }

    /**
     * Saving on pause happens while the view still exists, which requireView in
     * saveLayoutManagerState needs.
     */
    override fun onPause() {
        super.onPause()
        saveLayoutManagerState()
    }

    /**
     * The tapped position is unused, and the sheet is given a callback that does nothing.
     */
    override fun onItemSelected(position: Int, item: BillPaymentHistoryItem) {
        BillPaymentItemFragment(item){}.show(childFragmentManager, "")

    }


}
