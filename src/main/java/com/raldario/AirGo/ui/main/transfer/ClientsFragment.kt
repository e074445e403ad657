/*
 * Shows a full-screen bottom sheet that lists vendors, lets the user filter them by typing, and
 * hands the tapped vendor back to whoever opened it. Typed text goes into the view model's
 * searchVendorText. The adapter is fed from getLocalVendors, and getRemoteVendor is requested on
 * open and on swipe-to-refresh, with remoteVendors driving the refresh spinner. Row taps arrive
 * through the Interaction interface in onItemSelected, which runs the callback given to
 * newInstance and then closes the sheet.
 */
package com.raldario.AirGo.ui.main.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raldario.AirGo.databinding.FragmentClientsBinding
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.transfer.transfer.TransferViewModel
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.TextChanged
import com.raldario.AirGo.util.fullScreen
import com.raldario.AirGo.util.hideKeyBoard
import com.raldario.AirGo.util.onBackPressedCallBack
import com.raldario.AirGo.util.showKeyBoard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class ClientsFragment : BottomSheetDialogFragment(), KodeinAware, Interaction<Vendor> {
    override val kodein by closestKodein()

    lateinit var binding : FragmentClientsBinding
    /**
     * Set only by newInstance; if null, a tap just closes the sheet without reporting anything.
     */
    private var callBack : ((Vendor) -> Unit)? = null

    /**
     * Passes this fragment as the Interaction, so row taps reach onItemSelected.
     */
    private val recycleViewAdapter: ClientsAdapter by lazy { ClientsAdapter(this) }
    private val viewModel : TransferViewModel by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilds (rotation, process restore) has lost what newInstance
        // gave it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentClientsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchIconClients.setOnClickListener {
            binding.titleRelClients.visibility= View.GONE
            binding.searchRelClients.visibility=View.VISIBLE
            binding.searchEdit.showKeyBoard()
        }

        binding.closeClients.setOnClickListener {
            binding.searchEdit.setText("")
            binding.searchEdit.hideKeyBoard()
            binding.titleRelClients.visibility= View.VISIBLE
            binding.searchRelClients.visibility=View.GONE
        }


        initRecyclerView()

        // search
        binding.searchEdit.addTextChangedListener(TextChanged {
            viewModel.searchVendorText.value = it.trim().toString()
        })

        setupObservers()


        // Clears any query held in searchVendorText before the first results are collected.
        viewModel.searchVendorText.value = ""

        binding.closeDialogClients.setOnClickListener {
            binding.searchEdit.hideKeyBoard()
            dismiss()
        }


        // Fetches once on open; the swipe listener repeats the same request.
        viewModel.getRemoteVendor()
        binding.swipeRefreshLayoutClients.setOnRefreshListener {
            viewModel.getRemoteVendor()
        }

        // Taps outside the sheet and dragging no longer close it; only the close button, the back
        // callback or a selection do.
        isCancelable = false
        // Opens the search bar at once, as if the search icon had been tapped.
        binding.searchIconClients.callOnClick()
        showKeyBoard()
    }

    /**
     * Waits 400 ms before showing the keyboard, then switches to the main thread to touch the
     * view; cancel() ends the one-off scope afterwards.
     */
    private fun showKeyBoard(){
        CoroutineScope(Dispatchers.IO).launch {
            delay(400)
            withContext(Dispatchers.Main){
                binding.searchEdit.showKeyBoard()
            }
            cancel()
        }
    }

    private fun initRecyclerView() {
        binding.clientsRec.run {
            adapter = recycleViewAdapter
            // The cast needs the RecyclerView to already have a LinearLayoutManager, so it must be
            // set in the layout; it is not set here.
            addItemDecoration(DividerItemDecoration(requireContext(), (layoutManager as LinearLayoutManager).orientation))
        }
    }


    private fun setupObservers() {

        // Tied to the view lifecycle so collection stops with the view; collectLatest drops an
        // unfinished submitData when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getLocalVendors().collectLatest { data ->
                recycleViewAdapter.submitData(data)
            }
        }

        viewModel.remoteVendors.observe(viewLifecycleOwner) {
            // The spinner shows only while the result is Loading; success or error both hide it.
            binding.swipeRefreshLayoutClients.isRefreshing = it is ApiResult.Loading
        }
    }


    companion object {

        fun newInstance(callBack: (Vendor) -> Unit): ClientsFragment {
            return ClientsFragment().apply {
                this.callBack = callBack
            }
        }

    }
    /**
     * Reapplies full screen and the back handler every time the sheet resumes.
     */
    override fun onResume() {
        super.onResume()
        fullScreen()
        onBackPressedCallBack {
            dismiss()
        }
    }


    /**
     * The callback runs before dismiss, so the caller gets the vendor while the sheet is still
     * attached.
     */
    override fun onItemSelected(position: Int, item: Vendor) {
       callBack?.invoke(item)
        binding.searchEdit.hideKeyBoard()
        dismiss()
    }


}
