/*
 * Shows a paged list of transfer transactions and opens a detail dialog when one is tapped. The
 * view model's transferHistory flow feeds PagingData into the adapter. A second collector watches
 * the adapter's load states to drive the refresh spinner and pass errors to handlePagingError.
 * Swipe-to-refresh and the footer's retry both go back through the adapter.
 */
package com.raldario.AirGo.ui.main.transfer.history

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.raldario.AirGo.R
import com.raldario.AirGo.model.TransactionHistoryItem
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.changeTextSize
import com.raldario.AirGo.ui.main.topUpVoucher.history.BaseHistoryFragment
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.HistoryLoadStateAdapter
import com.raldario.AirGo.util.dialog.TransactionDetailDialog
import com.raldario.AirGo.util.formattedPrice

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class TransactionFragment : BaseHistoryFragment(R.layout.fragment_transaction), KodeinAware,
    Interaction<TransactionHistoryItem> {

    override val kodein by closestKodein()
    private val sessionManager by instance<SessionManager>()

    /**
     * Built lazily on its first use in initRecyclerView. The anonymous subclass supplies
     * colorizeMoney, and passing this sends row taps to onItemSelected.
     */
    internal val recyclerViewAdapter by lazy {
        object : TransferRecyclerViewAdapter(this) {
            override fun colorizeMoney(amountTextView: TextView, type: String, amount: Double) {
                // Only the type "correction" counts as money out, shown red with a minus sign.
                // Every other type is shown green with a plus.
                if (type == "correction") {
                    amountTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                    amountTextView.text = "- ${formattedPrice(amount)} DA"
                } else {
                    amountTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.green))
                    amountTextView.text = "+ ${formattedPrice(amount)} DA"
                }

                amountTextView.changeTextSize(16f)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        initRecyclerView()
        subscribeObservers()

        requireView().findViewById<SwipeRefreshLayout>(
            R.id.swipe_refresh_layout)
            .setOnRefreshListener {
                recyclerViewAdapter.refresh()
            }

    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.transfer_recyclerView).apply {
            // The footer shows the append load state, and its retry reruns the failed page load.
            adapter = recyclerViewAdapter.withLoadStateFooter(
                footer = HistoryLoadStateAdapter {
                    recyclerViewAdapter.retry()
                }
            )
        }
    }

    private fun subscribeObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest matters because submitData suspends while the list is in use, so a
            // newer PagingData cancels the previous submission.
            viewModel.transferHistory.collectLatest {
                recyclerViewAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            recyclerViewAdapter.loadStateFlow.collectLatest { loadState ->
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                    .isRefreshing = loadState.source.refresh is LoadState.Loading
                handlePagingError(loadState)
            }
        }
    }

    override fun onItemSelected(position: Int, item: TransactionHistoryItem) {
        // The user name is read from the cached session token, whose value is asserted non-null.
        val customDialog =
            TransactionDetailDialog(
                requireContext(),
                item,
                sessionManager.cachedToken.value!!.userName,
                "transfer"
            )
        val window = customDialog.window
        // The window is set up before show(). Safe calls skip this when the dialog has no window.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        customDialog.show()
    }

}
