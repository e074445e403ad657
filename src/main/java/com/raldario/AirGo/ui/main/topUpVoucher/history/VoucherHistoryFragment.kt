/*
 * Shows a paged voucher top-up history with pull-to-refresh and a retry footer. Paging data from
 * the inherited viewModel is fed into VoucherHistoryAdapter, and the adapter's load states drive
 * the refresh spinner and error handling. Tapping a history row asks the view model for that
 * transaction's vouchers, and the voucherDetail result opens a voucher dialog on MainActivity.
 * Tapping a VoucherEntity copies its recharge code to the clipboard, and back presses pop the
 * navigation back stack.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldario.AirGo.R
import com.raldario.AirGo.model.VoucherEntity
import com.raldario.AirGo.model.VoucherHistoryItem
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.HistoryLoadStateAdapter
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.VoucherHistoryAdapter
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VoucherHistoryFragment :
    BaseHistoryFragment(R.layout.fragment_voucher_histroy),
    Interaction<Any> {

    /**
     * The fragment passes itself as the Interaction, so row clicks arrive in onItemSelected.
     */
    private val recyclerViewAdapter by lazy { VoucherHistoryAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            // refresh() reloads the paging data from the start; the spinner is turned off by the
            // loadStateFlow collector, not here.
            recyclerViewAdapter.refresh()
        }

        try {
            initRecyclerView()
            subscribeObservers()
        } catch (e: Exception) {

        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.history_voucher_recycler_view).apply {
            // The footer shows the append load state, and its retry callback re-runs only the
            // failed load.
            this.adapter = recyclerViewAdapter.withLoadStateFooter(
                footer = HistoryLoadStateAdapter { recyclerViewAdapter.retry() }
            )
            // the layout manager comes from the layout XML
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    (this.layoutManager as LinearLayoutManager).orientation
                )
            )
        }
    }

    private fun subscribeObservers() {
        // Collectors run in the view lifecycle scope, so they stop when the view is destroyed and
        // restart on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer PagingData arrives.
            viewModel.voucherHistory.collectLatest { pagingData ->
                recyclerViewAdapter.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            recyclerViewAdapter.loadStateFlow.collectLatest { loadState ->
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
                    loadState.source.refresh is LoadState.Loading
                handlePagingError(loadState)
            }
        }

        viewModel.voucherDetail.observe(viewLifecycleOwner) { response ->
            handleVoucherDetail(response)
        }
    }

    private fun handleVoucherDetail(response: ApiResult<UIComponentType.Voucher>) {
        // On success, a null value dismisses the progress dialog without opening the voucher
        // dialog.
        if (response is ApiResult.Success) {
            // display vouchers
            this.hideProgressDialog()
            response.value?.let {
                (requireActivity() as MainActivity).displayVoucherDialog(
                    list = it.items,
                    product = it.product,
                    rechargeInst = it.rechargeInst
                )
            }

        } else {
            this.handleResponse(response)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing true enables the callback at once; registering it with this fragment removes it
        // when the fragment is destroyed.
        val callback = object  : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            callback
        )
    }

    override fun onItemSelected(position: Int, item: Any) {

        // Items of any other type are ignored.
        when (item) {
            is VoucherHistoryItem -> {
                // A history row without a transaction id triggers no request.
                item.idTransaction?.let {
                    // fetch vouchers that exist in this transaction
                    viewModel.getVoucherHistoryDetails(it)
                }

            }
            is VoucherEntity -> {
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData
                    .newPlainText("voucher", item.rechargeCode)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(requireContext(), "text copied", Toast.LENGTH_LONG).show()
            }
        }
    }
}
