/*
 * Lists PvHistoryItem entries from a HistoryViewModel that Kodein supplies, in a RecyclerView
 * wrapped in a swipe-to-refresh layout. The view model's viewState feeds marchandizeHistory.items
 * into the adapter. Its stateMessage goes to MainActivity.onResponseReceived, and numActiveJobs
 * drives the refresh spinner. Reaching the last row calls nextPageMarchandize. onPause stores the
 * layout manager's scroll state back in the view model. A tapped row opens a
 * MarchandizHistoryItemFragment sheet.
 */
package com.raldario.AirGo.ui.main.marchandiz.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldario.AirGo.R
import com.raldario.AirGo.dto.PvHistoryItem
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.HistoryViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.loadFirstPageMarchandize
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.nextPageMarchandize
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.setLayoutManagerMarchandize
import com.raldario.AirGo.util.StateMessageCallback
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class MachandizeHistoryFragment : Fragment(
    R.layout.fragment_machandize_history
), KodeinAware, Interaction<PvHistoryItem> {

    override val kodein by closestKodein()
    val viewModel: HistoryViewModel by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {
                viewModel.loadFirstPageMarchandize()
            }
        // The first page is requested only on a first creation. A view rebuilt from saved state
        // skips this and shows whatever the observers below receive from the view model.
        if(savedInstanceState == null){
            viewModel.loadFirstPageMarchandize()
        }
        try {
            initRecyclerView()
            subscribeObservers()
        }
        catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Created once per fragment instance and reused when the view is recreated. It needs the
     * fragment to be attached for requireContext.
     */
    private val recyclerViewAdapter by lazy {
        MarchandizHistoryAdapter(requireContext(), this)
    }

    private fun initRecyclerView(){
        requireView().findViewById<RecyclerView>(R.id.marchandizeRec).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recyclerViewAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val lastPosition = (recyclerView.layoutManager as LinearLayoutManager)
                        .findLastVisibleItemPosition()
                    // Example: with 20 items, row 19 being visible calls nextPageMarchandize. This
                    // runs on every scroll state change while the end is shown, so the view model
                    // may be asked more than once. With an empty adapter both sides are -1, so
                    // this also fires.
                    if (lastPosition == recyclerViewAdapter.itemCount.minus(1)) {
                        viewModel.nextPageMarchandize()
                    }
                }
            })

        }

    }

    private fun subscribeObservers(){
        // The callback clears the message once it is handled, so it is not shown again. The cast
        // needs this fragment to be hosted by MainActivity.
        viewModel.stateMessage.observe(viewLifecycleOwner) { stateMessage ->
            stateMessage?.let {
                (activity as MainActivity).onResponseReceived(it.response, object : StateMessageCallback {
                    override fun removeMessageFromStack() {
                        viewModel.clearStateMessage()
                    }
                })
            }
        }
        viewModel.viewState.observe(viewLifecycleOwner) {
            it.marchandizeHistory.items?.let { items ->
                try {
                    recyclerViewAdapter.submitList(items)
                } catch (e: Exception) {
                }
            }
        }
        // The counter value itself is ignored; the spinner follows areAnyJobsActive.
        viewModel.numActiveJobs.observe(viewLifecycleOwner) { jobCounter ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                .isRefreshing = viewModel.areAnyJobsActive()
        }
    }

    /**
     * A null saved state from the layout manager is skipped and leaves the stored one unchanged.
     */
    private fun saveLayoutManagerState(){
        val layoutManager = requireView().findViewById<RecyclerView>(R.id.marchandizeRec).layoutManager
        layoutManager?.onSaveInstanceState()?.let {lmState ->
            viewModel.setLayoutManagerMarchandize(lmState)
        }
    }

    override fun onPause() {
        super.onPause()
        saveLayoutManagerState()
    }

    /**
     * The position is unused. The sheet is added to the parent manager with an empty tag.
     */
    override fun onItemSelected(position: Int, item: PvHistoryItem) {
        MarchandizHistoryItemFragment(item)
            .show(parentFragmentManager, "")

    }

}
