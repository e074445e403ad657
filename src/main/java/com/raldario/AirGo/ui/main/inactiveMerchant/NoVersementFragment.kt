/*
 * Shows a paged, swipe-refreshable list of inactive merchants whose query is driven by a start
 * timestamp. The fragment writes that timestamp into the view model's searchNoVers, first as a
 * default in onViewCreated and later from a date picker, and collects the view model's
 * inactiveMerchantWithNoVers paging flow into the adapter. The adapter's load-state flow drives
 * the refresh spinner and an error toast. Tapping a merchant passes its mobile number to call.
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

class NoVersementFragment : Fragment(R.layout.fragment_no_versement), Interaction<InactiveMerchantDto>,
    KodeinAware {

    override val kodein: Kodein by closestKodein()
    private val viewModel: InactiveMerchantViewModel by instance()

    /**
     * Start of the date filter; the placeholder value is replaced in onViewCreated before it is
     * shown or sent to the view model.
     */
    private var fromDate = Date()

    /**
     * The fragment passes itself as the Interaction, so item taps reach onItemSelected.
     */
    val recyclerViewAdapter by lazy {
        InactiveMerchantAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRec()
        subscribeObservers()
        // The default start is a fixed number of milliseconds before the current time.
        fromDate = Date(Date().time.minus(2670000000))
        requireView().findViewById<TextView>(R.id.date).text = "${getString(R.string.from)} ${formattedDateV2(fromDate)}"
        // Publishing the timestamp to searchNoVers is what sets the start of the listed results.
        viewModel.searchNoVers.value = fromDate.time


        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener {
                // Refresh reloads the paging source with whatever start time is currently set.
                recyclerViewAdapter.refresh()
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.dateRel).setOnClickListener{
            showPicker()
        }
    }

    private fun showPicker(){
        val myCalendar = Calendar.getInstance()
        val year = myCalendar[Calendar.YEAR]
        val month = myCalendar[Calendar.MONTH]
        val day = myCalendar[Calendar.DAY_OF_MONTH]

        // The picker opens on today. Its callback gives a 0-based month, which is what the
        // deprecated Date constructor expects, while that constructor counts years from 1900, so a
        // picked year Y is passed as Y - 1900.
        val datePickerDialog = DatePickerDialog(
            requireContext(), { view, year, month, dayOfMonth ->
                fromDate = Date(year-1900, month, dayOfMonth)
                requireView().findViewById<TextView>(R.id.date).text = "${getString(R.string.from)} ${formattedDateV2(fromDate)}"
                viewModel.searchNoVers.value = fromDate.time
            }, year, month, day
        )
        datePickerDialog.show()
    }

    private fun initRec() {

        requireView().findViewById<RecyclerView>(R.id.noVersRec).apply {
            adapter = recyclerViewAdapter.withLoadStateFooter(
                footer = HistoryLoadStateAdapter { recyclerViewAdapter.retry() }
            )
            // The cast relies on the layout giving this RecyclerView a LinearLayoutManager; it
            // throws otherwise.
            addItemDecoration(DividerItemDecoration(requireContext(), (layoutManager as LinearLayoutManager).orientation))
        }
    }

    private fun subscribeObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an in-flight submission when a new PagingData arrives, for
            // example after the start date changes.
            viewModel.inactiveMerchantWithNoVers.collectLatest {
                recyclerViewAdapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The spinner shows only while the source's refresh is loading.
            recyclerViewAdapter.loadStateFlow.collectLatest { loadStates ->
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                    loadStates.source.refresh is LoadState.Loading
                handlePagingError(loadStates)
            }
        }
    }

    override fun onItemSelected(position: Int, item: InactiveMerchantDto) {
        // A merchant without a number does nothing; spaces are stripped before dialing.
        item.mobileNumber?.let {
            call(requireContext(), it.replace(" ", ""))
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume, so back navigates up within the navigation graph.
        onBackPressedCallBack {
            findNavController().navigateUp()
        }
    }

    /**
     * Display Errors
     */
    private fun handlePagingError(loadStates: CombinedLoadStates) {
        // Only append errors, or failing that prepend errors, trigger the toast; refresh errors
        // are not checked here.
        val errorState = loadStates.source.append as? LoadState.Error
            ?: loadStates.source.prepend as? LoadState.Error
        errorState?.let {
            Toast.makeText(
                requireContext(),
                getString(R.string.internal_server_error),
                Toast.LENGTH_LONG
            ).show()
        }
    }

}
