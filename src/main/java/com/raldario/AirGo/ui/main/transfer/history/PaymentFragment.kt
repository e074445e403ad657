/*
 * Shows the user's payment history as a paged list, colours each amount by transaction type, and
 * opens a detail dialog for a tapped item. onViewCreated builds the list first, then starts two
 * coroutines tied to the view lifecycle: one feeds the view model's paging data into the adapter,
 * the other mirrors the adapter's load state onto the swipe-refresh spinner and hands it to
 * handlePagingError. Pulling to refresh reloads the adapter, and the adapter's footer retries
 * failed page loads.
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
import com.raldario.AirGo.util.formattedPrice
import com.raldario.AirGo.util.dialog.TransactionDetailDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class PaymentFragment :
	BaseHistoryFragment(R.layout.fragment_payment),
	KodeinAware, Interaction<TransactionHistoryItem> {
	override val kodein by closestKodein()
	private val sessionManager: SessionManager by instance()

	/**
	 * Created once, on first use in initRecyclerView; passing this fragment as the Interaction
	 * routes item taps to onItemSelected.
	 */
	private val recyclerViewAdapter by lazy {
		object : TransferRecyclerViewAdapter(this@PaymentFragment) {
			override fun colorizeMoney(amountTextView: TextView, type: String, amount: Double) {
				// Only the exact type "correction" is shown as a green "+" credit; every other
				// type, including unknown ones, is shown as a red "-" debit.
				if (type == "correction") {
					amountTextView.setTextColor(
						ContextCompat.getColor(
							requireContext(),
							R.color.green
						)
					)
					val amountToString = formattedPrice(amount)
					amountTextView.text = "+ $amountToString DA"
				} else {
					amountTextView.setTextColor(
						ContextCompat.getColor(
							requireContext(),
							R.color.red
						)
					)
					val amountToString = formattedPrice(amount)
					amountTextView.text = "- $amountToString DA"
				}
				amountTextView.changeTextSize(16f)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		initRecyclerView()
		subscribeObservers()
		viewModel.paymentHistory

		requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
			recyclerViewAdapter.refresh()
		}
	}

	private fun initRecyclerView() {
		requireView().findViewById<RecyclerView>(R.id.payment_recyclerView).apply {
			adapter = recyclerViewAdapter.withLoadStateFooter(
				footer = HistoryLoadStateAdapter { recyclerViewAdapter.retry() }
			)
		}
	}

	private fun subscribeObservers() {
		viewLifecycleOwner.lifecycleScope.launch {
			// collectLatest drops an older PagingData submission as soon as a newer one arrives.
			viewModel.paymentHistory.collectLatest { data -> recyclerViewAdapter.submitData(data) }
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
		// This throws if no token is cached when an item is tapped.
		val userName = sessionManager.cachedToken.value!!.userName
		TransactionDetailDialog(requireContext(), item, userName, "payment").apply {
			// The window is configured before show() so the dialog opens untitled, over a
			// transparent background.
			window?.apply {
				setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
				requestFeature(Window.FEATURE_NO_TITLE)
			}
			show()
		}
	}
}
