/*
 * Shows the list of products sold. On every resume and on each swipe-to-refresh it sends a
 * GetProductSoldEvent to the view model. Whatever product list then appears in the view state is
 * wrapped as a single fixed PagingData and given to the adapter. State messages are passed to
 * MainActivity along with a callback that clears them from the view model once they are handled.
 * Observers are tied to viewLifecycleOwner, and the view model's active jobs are cancelled when
 * the view is destroyed.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.sold

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.raldario.AirGo.R
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.topUpVoucher.sold.state.SoldStateEvent
import com.raldario.AirGo.util.StateMessageCallback

import kotlinx.android.synthetic.main.fragment_sold.*

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class SoldFragment : Fragment(R.layout.fragment_sold), KodeinAware {

    /**
     * Resolves dependencies from the nearest enclosing Kodein container; the view model below
     * comes from it.
     */
    override val kodein by closestKodein()

    private val viewModel: SoldViewModel by instance()

    /**
     * Created on first use and kept as a fragment field, so a recreated view gets the same adapter
     * instance.
     */
    private val soldAdapter by lazy { SoldRecyclerViewAdapter() }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops loading work whose results would otherwise target a view that no longer exists.
        viewModel.cancelActiveJobs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipe_refresh_layout.setOnRefreshListener {
            getSold()
            // The spinner is hidden at once rather than when the load finishes, because the result
            // arrives later through the view state observer.
            swipe_refresh_layout.isRefreshing = false
        }

        initRecyclerView()
        subscribeObserver()

    }


    override fun onResume() {
        // Reloads each time the fragment resumes, including when the user comes back to this
        // screen.
        getSold()
        super.onResume()
    }

    private fun getSold() {
        viewModel.setStateEvent(SoldStateEvent.GetProductSoldEvent())
    }

    private fun initRecyclerView() {
        sold_recycler_view.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = soldAdapter
            // The divider follows the layout manager's orientation, which is vertical by default.
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    (layoutManager as LinearLayoutManager).orientation
                )
            )
        }
    }

    private fun subscribeObserver() {

        // A null productSold is ignored. PagingData.from turns the whole list into one static
        // page, and each submit replaces the previously shown data.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            viewState.productSold?.let { soldAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.from(it)) }
        })

        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
            stateMessage?.let {
                (activity as MainActivity).onResponseReceived(
                    response = stateMessage.response,
                    stateMessageCallback = object :
                        StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })
    }
}
