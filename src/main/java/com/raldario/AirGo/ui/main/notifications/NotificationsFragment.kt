/*
 * Shows the user's notifications in a non-cancelable bottom sheet. Paged data from the view
 * model's notificationHistory flow is pushed into NotificationsAdapter. The adapter's load states
 * drive the swipe-refresh spinner and an error toast. Swiping reloads the list, and the footer's
 * retry reruns a failed page load. The close button and the back press are the ways to dismiss it.
 */
package com.raldario.AirGo.ui.main.notifications

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.HistoryLoadStateAdapter
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.HistoryViewModel
import com.raldario.AirGo.util.fullScreen
import com.raldario.AirGo.util.onBackPressedCallBack

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class NotificationsFragment : BottomSheetDialogFragment(), KodeinAware {
    override val kodein: Kodein by closestKodein()
    val viewModel: HistoryViewModel by instance()
    private val recyclerViewAdapter: NotificationsAdapter by lazy { NotificationsAdapter() }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notifications, container)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismiss after a short delay so the click feedback is visible
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, 300)
        }
        // With this false, tapping outside the sheet does not dismiss it, so the close icon and
        // the back callback set in onResume are the exits.
        isCancelable = false
        initRecyclerView()
        subscribeObservers()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            // refresh reloads the list from its first page; the load state listener turns the
            // spinner off once that load ends.
            recyclerViewAdapter.refresh()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.notificationsRec).apply {
            // The footer adapter is given the list's load states and shows them below the last
            // row; its button calls retry, which repeats the last failed load.
            adapter = recyclerViewAdapter.withLoadStateFooter(
                HistoryLoadStateAdapter { recyclerViewAdapter.retry() },
            )
        }
    }

    private fun subscribeObservers() {
        // Tying collection to the view's lifecycle stops it when the view is destroyed, and
        // collectLatest cancels the pending submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.notificationHistory.collectLatest { data ->
                recyclerViewAdapter.submitData(data)
            }
        }

        // Runs on every load state change. The spinner stays on only while a full refresh is
        // loading.
        recyclerViewAdapter.addLoadStateListener { loadState ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
                loadState.source.refresh is LoadState.Loading
            // Only append and prepend failures lead to a toast; a failed refresh just stops the
            // spinner.
            handlePagingError(loadState)
        }
    }

    override fun onResume() {
        super.onResume()
        // Both are reapplied on every resume, so returning to the sheet keeps full screen and
        // back-press dismissal.
        fullScreen()
        onBackPressedCallBack {
            dismiss()
        }
    }

    private fun handlePagingError(loadState: CombinedLoadStates) {
        // Append is checked first, so if append and prepend both fail, the append error is picked;
        // the result is one toast either way.
        val errorState = when {
            loadState.source.append is LoadState.Error -> loadState.source.append as LoadState.Error
            loadState.source.prepend is LoadState.Error -> loadState.source.prepend as LoadState.Error
            else -> null
        }
        // The error's details are not used: any failure shows the same generic message, and each
        // listener call that still reports the error shows it again.
        errorState?.let {
            Toast.makeText(
                requireContext(),
                getString(R.string.internal_server_error),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
