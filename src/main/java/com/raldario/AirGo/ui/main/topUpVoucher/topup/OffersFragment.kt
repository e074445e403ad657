/*
 * Shows a list of ProductEntity offers in a bottom sheet, with a search bar that filters them, and
 * hands the chosen offer back to the caller. It runs in one of two modes, set by what newInstance
 * stores. With no operator, it filters the given products list in memory on each keystroke and
 * resubmits the matches to the paged adapter. With an operator, it writes each keystroke to the
 * view model's searchOperator and feeds the adapter from the getOperatorOffers flow. Taps come
 * back through onItemSelected, which forwards offers marked isExist and closes the sheet; the
 * fields are set only by newInstance, never from arguments.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.topup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raldario.AirGo.R
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.util.TextChanged
import com.raldario.AirGo.util.fullScreen
import com.raldario.AirGo.util.hideKeyBoard
import com.raldario.AirGo.util.showKeyBoard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Acts as the adapter's Interaction, so each tapped row reaches onItemSelected here before the
 * caller's own onInteraction sees it.
 */
class OffersFragment : BottomSheetDialogFragment(), Interaction<ProductEntity> {

    /**
     * Null in the local-filter mode; it is only read on the operator path.
     */
    private var viewModel: TopUpViewModel? = null
    private var operator: String? = null
    private var products: List<ProductEntity> = ArrayList()
    private var onInteraction: Interaction<ProductEntity>? = null
    /**
     * Current search matches in the local-filter mode; each keystroke replaces it with a new list
     * rather than editing the old one.
     */
    var list: ArrayList<ProductEntity> = ArrayList()
    /**
     * Created on first use in initRecyclerView, with this fragment as its Interaction.
     */
    private val offersAdapter: OffersAdapter by lazy { OffersAdapter(this) }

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
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_offers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()

        requireView().findViewById<ImageView>(R.id.searchIcon).setOnClickListener {
            requireView().findViewById<RelativeLayout>(R.id.titleRel).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.searchRel).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.searchEdit).showKeyBoard()
        }

        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            requireView().findViewById<EditText>(R.id.searchEdit).setText("")
            requireView().findViewById<EditText>(R.id.searchEdit).hideKeyBoard()
            requireView().findViewById<RelativeLayout>(R.id.titleRel).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.searchRel).visibility = View.GONE
        }

        // A null operator selects local filtering over products.
        if (operator == null) {

            list = ArrayList(products)
            // submitData is a suspend function, so it runs in its own IO scope, which cancel()
            // closes once the first page is handed over.
            CoroutineScope(Dispatchers.IO).launch {
                offersAdapter.submitData(PagingData.from(list))
                cancel()
            }

            requireView().findViewById<EditText>(R.id.searchEdit)
                .addTextChangedListener(TextChanged { text ->

                    if (text.isNotEmpty()) {
                        // Each item is kept if any of its three names contains the text, ignoring
                        // case; for example "sms" matches an offreName of "Pack SMS".
                        list = arrayListOf()
                        for (item in products) {
                            if (contains(item.productName, text) || contains(
                                    item.offreName,
                                    text
                                ) || contains(item.categoryName, text)
                            ) {
                                list.add(item)
                            }
                        }
                    } else {
                        list = ArrayList(products)
                    }

                    // A copy of the matches is wrapped, so the submitted page does not share the
                    // list that later keystrokes reassign.
                    val data = PagingData.from(ArrayList(list))
                    CoroutineScope(Dispatchers.IO).launch {
                        offersAdapter.submitData(data)
                        cancel()
                    }
                })
        } else {

            // In operator mode the filtering happens in the view model; this only forwards each
            // keystroke.
            requireView().findViewById<EditText>(R.id.searchEdit)
                .addTextChangedListener(TextChanged {
                    viewModel?.searchOperator?.value = it
                })

            setupObservers()
            // Seeds the search with an empty query once the collector has been started.
            viewModel?.searchOperator?.value = ""
        }


    }

    // Case-insensitive match; blank or missing input never matches
    private fun contains(input: String?, search: String): Boolean {
        // Only called with non-empty search text, so the blank check is about the item's field,
        // not the query.
        return input?.let {
            if (it.isBlank()) return false
            else return it.lowercase().contains(search.lowercase())

        } ?: return false
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.offersRec).apply {
            adapter = offersAdapter
            // The RecyclerView must already carry a LinearLayoutManager from the layout, or this
            // cast throws.
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(), (layoutManager  as LinearLayoutManager).orientation
            )
            addItemDecoration(dividerItemDecoration)
        }
    }

    private fun setupObservers() {
        // Tied to the view lifecycle, so collection stops with the view; collectLatest drops a
        // pending submit when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel?.getOperatorOffers(operator)?.collectLatest {
                offersAdapter.submitData(it)
            }
        }
    }

    override fun onItemSelected(position: Int, item: ProductEntity) {
        // Offers without isExist keep the sheet open and only show a toast.
        if (item.isExist) {
            onInteraction?.onItemSelected(position, item)
            dismiss()
        }else {
            Toast.makeText(requireContext(), "Non supporté chez AirGo", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        fullScreen()
    }

    companion object {
        /**
         * Fields are assigned directly, so they do not survive recreation, which onCreate answers
         * by dismissing.
         */
        fun newInstance(
            viewModel: TopUpViewModel? = null,
            operator: String? = null,
            products: List<ProductEntity> = ArrayList(),
            onInteraction: Interaction<ProductEntity>
        ): OffersFragment {
            val offerFragment = OffersFragment()
            offerFragment.viewModel = viewModel
            offerFragment.operator = operator
            offerFragment.products = products
            offerFragment.onInteraction = onInteraction

            return offerFragment
        }
    }
}
