/*
 * Bottom sheet that lists sold products from the TransferViewModel and lets the user pull to
 * refresh them from the remote source. onViewCreated sets up the refresh gesture, the list and the
 * observers, then makes the sheet non-cancelable. subscribeObserver streams local paged data into
 * the adapter, and the remote request's Loading state drives the refresh spinner. It then starts
 * one remote fetch. Because the sheet is non-cancelable, it closes through the close button or
 * through the back handler installed in onResume.
 */
package com.raldario.AirGo.ui.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raldario.AirGo.databinding.FragmentBalanceDetailBinding
import com.raldario.AirGo.ui.main.topUpVoucher.sold.SoldRecyclerViewAdapter
import com.raldario.AirGo.ui.main.transfer.transfer.TransferViewModel
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.fullScreen
import com.raldario.AirGo.util.onBackPressedCallBack
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class BalanceDetailFragment : BottomSheetDialogFragment(), KodeinAware {
    private lateinit var binding: FragmentBalanceDetailBinding
    override val kodein: Kodein by closestKodein()

    /**
     * Resolved from the closest Kodein container on first access, which happens in onViewCreated.
     */
    private val viewModel: TransferViewModel by instance()
    /**
     * Lazy, so the fragment keeps one adapter even when its view is rebuilt.
     */
    private val soldAdapter by lazy { SoldRecyclerViewAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBalanceDetailBinding.inflate(inflater, container, false)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each pull starts a new remote fetch; the spinner is cleared by the remoteProductSold
        // observer, not here.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getRemoteProductSold()
        }

        initRecyclerView()
        subscribeObserver()

        binding.close.setOnClickListener {
            // Dismissal is posted to the main thread 300 ms later; each tap posts another dismiss.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    dismiss()
                }, 300)
        }
        // Taps outside the sheet no longer dismiss it, so back handling comes from onResume.
        isCancelable = false
    }

    override fun onResume() {
        super.onResume()
        // Both helpers run on every resume, so returning to the sheet reapplies full screen and
        // the back handler.
        this.fullScreen()
        this.onBackPressedCallBack {
            dismiss()
        }
    }

    private fun initRecyclerView() {
        binding.soldRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = soldAdapter
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    (layoutManager as LinearLayoutManager).orientation
                )
            )
        }
    }

    private fun subscribeObserver() {
        // Collection is tied to the view lifecycle and stops when the view is destroyed;
        // collectLatest abandons an unfinished submitData when newer data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getLocalProducts().collectLatest { soldAdapter.submitData(it) }
        }

        viewModel.remoteProductSold.observe(viewLifecycleOwner) {
            it.let { apiResult ->
                binding.swipeRefreshLayout.isRefreshing = apiResult is ApiResult.Loading
            }
        }

        // One fetch runs each time the view is created, in addition to the fetches from
        // pull-to-refresh.
        viewModel.getRemoteProductSold()
    }
}
