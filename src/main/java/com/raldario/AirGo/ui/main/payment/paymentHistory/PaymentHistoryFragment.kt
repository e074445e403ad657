/*
 * Shows the commercial payment history as a paged RecyclerView list. The first page loads on fresh
 * creation, on pull-to-refresh and after a filter is applied, and the next page loads when
 * scrolling reaches the last item. Every one of these view-model calls receives the shared filter
 * map hashMap, which the filter dialog's callback replaces. Observers on the view model feed the
 * adapter, toggle the empty placeholder, hide the progress dialog and drive the refresh spinner.
 * Scroll direction changes go to the host activity, which must implement OnScrollListener because
 * onAttach casts to it.
 */
package com.raldario.AirGo.ui.main.payment.paymentHistory

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.raldario.AirGo.R
import com.raldario.AirGo.callbacks.OnScrollListener
import com.raldario.AirGo.dto.PaymentHistoryDto
import com.raldario.AirGo.enums.ScrollingDirection
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.topUpVoucher.history.BaseHistoryFragment
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.CommercialPaymentAdapter
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.loadFirstPageCommercialPaymentHistory
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.nextCommercialPaymentHistoryPage
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.setLayoutManagerStateCommercialPayment
import com.raldario.AirGo.util.StateMessageCallback

class PaymentHistoryFragment : BaseHistoryFragment(R.layout.fragment_payment_history),
    Interaction<PaymentHistoryDto> {

    /**
     * Holds the dy of the previous onScrolled call, not an item position. Starting at 1 means a
     * first downward scroll (positive dy) reports nothing.
     */
    private var currentPos = 1
    private var listener: OnScrollListener? = null

    private val recyclerViewAdapter: CommercialPaymentAdapter by lazy {
        CommercialPaymentAdapter(
            interaction = this@PaymentHistoryFragment,
        )
    }


    /**
     * Filter criteria, empty at first. The filter dialog replaces the whole map rather than
     * merging into it.
     */
    var hashMap: HashMap<String, Any> = HashMap()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {
                // Reloads page one with the current filter and shows the blocking progress dialog.
                // The viewState observer hides the dialog on its next emission.
                viewModel.loadFirstPageCommercialPaymentHistory(hashMap)
                (activity as MainActivity).displayProgressBar(
                    isLoading = true,
                    useDialog = true
                )
            }

        // Skipped when restoring from saved state, so no refetch happens then; the observers still
        // render whatever viewState currently holds.
        if (savedInstanceState == null) {
            viewModel.loadFirstPageCommercialPaymentHistory(hashMap)
            (activity as MainActivity).displayProgressBar(
                isLoading = true,
                useDialog = true
            )
        }

        initRecyclerView()
        subscribeObservers()

        requireView().findViewById<FloatingActionButton>(R.id.search)
            .setOnClickListener {
                // The dialog starts from the current map; applying it swaps in the new map and
                // reloads page one, without showing the progress dialog.
                val fragment = PaymentsFilterFragment(
                    map = hashMap,
                    onFilter = { filter: HashMap<String, Any> ->
                        hashMap = filter
                        viewModel.loadFirstPageCommercialPaymentHistory(
                            hashMap
                        )
                    }
                )

                fragment.show(childFragmentManager, "")
            }
    }

    private fun initRecyclerView() {
        val linear = LinearLayoutManager(this.requireContext())
        requireView().findViewById<RecyclerView>(R.id.top_up_recycler_view).apply {
            layoutManager = linear
            adapter = recyclerViewAdapter

            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Direction is reported only when the sign of dy flips. For example, dy 5 then
                    // -3 reports DOWN (previous 5 > 0), and a following dy of 4 reports UP
                    // (previous -3 < 0). Repeated dy values of the same sign report nothing.
                    if (dy > 0 && dy > currentPos) {
                        if (currentPos < 0) {
                            changeState(ScrollingDirection.UP)
                        }
                    } else if (dy < 0 && dy < currentPos) {
                        if (currentPos > 0) {
                            changeState(ScrollingDirection.DOWN)
                        }
                    }
                    currentPos = dy

                    // Pull-to-refresh is only allowed while the list is scrolled to the top
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout) != null)
                        // Tracks every scroll event so the refresh gesture never starts mid-list.
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isEnabled =
                            linear.findFirstCompletelyVisibleItemPosition() == 0

                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                    // Fires on every scroll state change, not only when idle. With an empty
                    // adapter, itemCount - 1 is -1, which equals RecyclerView.NO_POSITION, so a
                    // next-page request is also made then.
                    if (layoutManager.findLastVisibleItemPosition() == recyclerViewAdapter.itemCount - 1) {
                        viewModel.nextCommercialPaymentHistoryPage(hashMap)
                    }
                }
            })


        }
    }

    private fun changeState(direction: ScrollingDirection) {
        // Does nothing if no listener was attached.
        listener?.onScrollListener(direction)
    }

    override fun onItemSelected(position: Int, item: PaymentHistoryDto) {
        val fragment = CommercialPaymentItemFragment(item)
        fragment.show(childFragmentManager, "")
    }

    private fun subscribeObservers() {
        // Passes each non-null message to the activity. The activity's removal callback clears the
        // message in the view model and hides the progress dialog.
        viewModel.stateMessage.observe(viewLifecycleOwner) { stateMessage ->
            stateMessage?.let {
                (activity as MainActivity).onResponseReceived(
                    response = stateMessage.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()

                            (activity as MainActivity).displayProgressBar(
                                isLoading = false,
                                useDialog = true
                            )

                        }
                    }
                )
            }
        }

        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->

            viewState.commercialPaymentHistory.items?.let { list ->

                recyclerViewAdapter.submitList(list)
                // The adapter and placeholder are left untouched when items is null. Only a
                // non-null list, even an empty one, updates them.
                if (list.isEmpty()) {
                    requireView().findViewById<RelativeLayout>(R.id.nothing_img).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.nothing_img).visibility = View.GONE
                }

            }

            (activity as MainActivity).displayProgressBar(
                isLoading = false,
                useDialog = true
            )

            // checkTopUp works as a one-shot flag. It is nulled inside the current viewState
            // before the reload, so the reload's later emission does not trigger another reload
            // and scroll to top.
            if (viewState.checkTopUp != null) {
                viewState.checkTopUp = null
                viewModel.loadFirstPageCommercialPaymentHistory(hashMap)
                requireView().findViewById<RecyclerView>(R.id.top_up_recycler_view)
                    .smoothScrollToPosition(0)
            }
        }

        // The spinner follows areAnyJobsActive() rather than the emitted count.
        viewModel.numActiveJobs.observe(viewLifecycleOwner) { jobCounter ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                .isRefreshing = viewModel.areAnyJobsActive()
        }
    }

    private fun saveLayoutManagerState() {
        // The layout manager state is kept in the view model on each pause, and only when
        // onSaveInstanceState returns non-null.
        requireView().findViewById<RecyclerView>(R.id.top_up_recycler_view).layoutManager?.onSaveInstanceState()
            ?.let { lmState ->
                viewModel.setLayoutManagerStateCommercialPayment(lmState)
            }
    }

    override fun onPause() {
        super.onPause()
        saveLayoutManagerState()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host context does not implement OnScrollListener.
        listener = context as OnScrollListener
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Reports DOWN as the final direction when the view is torn down, whatever the last scroll
        // was.
        listener?.onScrollListener(
            ScrollingDirection.DOWN
        )
    }
}
