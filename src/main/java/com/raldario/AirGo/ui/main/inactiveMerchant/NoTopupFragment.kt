/*
 * Shows a paged, swipe-refreshable list of InactiveMerchantDto items, and tapping an item dials
 * its mobile number. A start date, set by default or picked in a dialog, is written as epoch
 * milliseconds into the view model's searchNoTopup. The view model's PagingData flow feeds the
 * adapter. The adapter's load states drive the refresh spinner and an error toast.
 */
package com.raldario.AirGo.ui.main.inactiveMerchant

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldario.AirGo.R
import com.raldario.AirGo.dto.InactiveMerchantDto
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.inactiveMerchant.adapters.InactiveMerchantAdapter
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.HistoryLoadStateAdapter
import com.raldario.AirGo.util.call
import com.raldario.AirGo.util.onBackPressedCallBack
import com.raldario.AirGo.util.topUp.formattedDateV2
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class NoTopupFragment : Fragment(
    R.layout.fragment_inactive_merchant_page
),  Interaction<InactiveMerchantDto>, KodeinAware {
    override val kodein: Kodein by closestKodein()
    private val viewModel: InactiveMerchantViewModel by instance()
    private var fromDate: Date = Date()
    
    val recyclerViewAdapter: InactiveMerchantAdapter by lazy {
        InactiveMerchantAdapter(this)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRec runs first so the adapter is attached to the RecyclerView before any PagingData
        // is submitted to it.
        initRec()
        subscribeObservers()

        // Default search start: roughly one month back
        fromDate = Date(Date().time - 2_670_000_000)
        requireView().findViewById<TextView>(R.id.date).text = "${getString(R.string.from)} ${formattedDateV2(fromDate)}"
        viewModel.searchNoTopup.value = fromDate.time
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            recyclerViewAdapter.refresh()
        }
        // Tapping the date row opens the picker. The chosen date replaces fromDate and updates
        // both the label and searchNoTopup.
        requireView().findViewById<RelativeLayout>(R.id.dateRel).setOnClickListener {
            showPicker()
        }
    }
    @Suppress("DEPRECATION")
    private fun showPicker(){
        val c: Calendar = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(requireContext(), { datePicker, mYear, mMonth, mDay ->
            fromDate = Date(mYear-1900, mMonth, mDay)
            requireView().findViewById<TextView>(R.id.date).text = "${getString(R.string.from)} ${formattedDateV2(fromDate)}"
            viewModel.searchNoTopup.value = fromDate.time
        }, year, month, day)

        dialog.show()
    }
    private fun initRec() {
        requireView().findViewById<RecyclerView>(R.id.noTopupRec).apply {
            // The load-state footer shows paging progress, and its retry action re-attempts the
            // failed load.
            adapter = recyclerViewAdapter.withLoadStateFooter(
                HistoryLoadStateAdapter { recyclerViewAdapter.retry() }
            )
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    (layoutManager as LinearLayoutManager).orientation
                )
            )
        }
    }

    private fun subscribeObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the pending submission of an older PagingData when a new one
            // arrives.
            viewModel.inactiveMerchantWithNoTopup.collectLatest {
                recyclerViewAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            recyclerViewAdapter.loadStateFlow.collectLatest {
                // The spinner tracks only the source refresh, so a swipe stops spinning once the
                // reload ends, whatever its outcome.
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = it.source.refresh is LoadState.Loading
                handlePagingError(it)
            }
        }
    }
    /**
     * Items without a mobile number are ignored. Spaces are stripped before dialing.
     */
    override fun onItemSelected(position: Int, item: InactiveMerchantDto) {
        item.mobileNumber?.let {
            call(requireContext(), it.replace(" ", ""))
        }

    }

    private fun handlePagingError(loadState: CombinedLoadStates) {
        // Only append and prepend errors raise a toast, and a refresh error shows none. Append is
        // checked first, so a single toast appears even if both have failed.
        val errorState = when {
            loadState.source.append is LoadState.Error -> {
                loadState.source.append as LoadState.Error
            }
            loadState.source.prepend is LoadState.Error -> {
                loadState.source.prepend as LoadState.Error
            }
            else -> {
                null
            }
        }
        errorState?.let {
            Toast.makeText(
                requireContext(),
                getString(R.string.internal_server_error),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The back handler is registered on each resume and navigates up the nav graph.
        onBackPressedCallBack {
            findNavController().navigateUp()
        }
    }
}
