/*
 * Shows a bottom sheet where the user picks a sold product from a paged, searchable list, then
 * hands the chosen item to the callback given in newInstance. The list comes from the view model's
 * local products flow. A remote fetch runs when the view opens and on swipe-to-refresh, and its
 * Loading state drives the refresh spinner. Typed search text goes into the view model's
 * searchProductText, which is reset to empty after the observers are attached.
 */
package com.raldario.AirGo.ui.main.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raldario.AirGo.R
import com.raldario.AirGo.model.ProductSold
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.transfer.transfer.TransferViewModel
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.TextChanged
import com.raldario.AirGo.util.fullScreen
import com.raldario.AirGo.util.hideKeyBoard
import com.raldario.AirGo.util.onBackPressedCallBack
import com.raldario.AirGo.util.showKeyBoard
import kotlinx.android.synthetic.main.fragment_products2.view.*
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class ProductsFragment : BottomSheetDialogFragment(), KodeinAware, Interaction<ProductSold> {

    override val kodein: Kodein by closestKodein()

    /**
     * Set only by newInstance; when it is null, a selection just closes the sheet.
     */
    private var callBack: ((ProductSold) -> Unit)? = null

    private val viewModel: TransferViewModel by instance()
    /**
     * The fragment passes itself as the Interaction, so taps on rows come back to onItemSelected.
     */
    private val recycleViewAdapter by lazy {
        ProductsAdapter(this@ProductsFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilds (rotation, process restore) has lost what newInstance
        // gave it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_products2, container, false)
    }

    override fun  onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().searchIcon.setOnClickListener {

            // Search mode swaps the title bar for the search bar and opens the keyboard on the
            // field.
            requireView().titleRel.visibility = View.GONE
            requireView().searchRel.visibility = View.VISIBLE
            requireView().searchEdit.showKeyBoard()
        }

        requireView().close.setOnClickListener {

            // Clears the query before the search bar is hidden, so the list is not left filtered
            // with no visible field.
            requireView().searchEdit.setText("")
            requireView().searchEdit.hideKeyBoard()
            requireView().titleRel.visibility = View.VISIBLE
            requireView().searchRel.visibility = View.GONE
        }

        initRecyclerView()

        requireView().searchEdit.addTextChangedListener(
            TextChanged {
                viewModel.searchProductText.value = it.trim()
            }
        )

        setupObservers()

        // Resets any query left in the view model from an earlier use before the first page is
        // shown.
        viewModel.searchProductText.value = ""

        requireView().closeDialog.setOnClickListener {
            requireView().searchEdit.hideKeyBoard()
            dismiss()
        }

        viewModel.getRemoteProductSold()

        requireView().swipe_refresh_layout.setOnRefreshListener {
            viewModel.getRemoteProductSold()
        }

        // Taps outside and swipes do not close the sheet; only closeDialog, back, or a selection
        // do.
        isCancelable = false
    }

    private fun initRecyclerView() {
        requireView().productsRec.apply {
            adapter = recycleViewAdapter

        }
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops a pending submit when a newer PagingData arrives; the job ends
            // with the view lifecycle.
            viewModel.getLocalProducts().collectLatest { data ->
                recycleViewAdapter.submitData(data)
            }
        }

        viewModel.remoteProductSold.observe(viewLifecycleOwner) { result ->
            requireView().swipe_refresh_layout.isRefreshing =
                result is ApiResult.Loading
        }
    }
    
    override fun onResume() {
        super.onResume()
        fullScreen()
        // Registered on every resume, so back closes the sheet instead of the host screen.
        onBackPressedCallBack {
            dismiss()
        }


    }

    companion object {

        fun newInstance(callBack: (ProductSold) -> Unit): ProductsFragment {
            return ProductsFragment().apply {
                this.callBack = callBack
            }
        }
    }

    override fun onItemSelected(position: Int, item: ProductSold) {
        callBack?.invoke(item)
        // The keyboard is hidden while the view still exists, before dismiss tears it down.
        requireView().searchEdit.hideKeyBoard()
        dismiss()

    }
}
