/*
 * Shows the products of the selected game or card in a two-column grid and lets the user buy them.
 * onViewCreated builds a ProductByGameAdapter from the view model's current state, attaches it,
 * and then observes three LiveData streams. The job count drives both progress bars, state
 * messages are forwarded to MainActivity, and the view state's selectedProduct fills the grid and
 * toggles the empty-list text. Tapping a product opens a quantity dialog, and the chosen quantity
 * becomes a VoucherCommand sent as a BuyProduct state event. That event is kept in stateEvents so
 * the activity's progress bar can follow that purchase.
 */
package com.raldario.AirGo.ui.main.game

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.network.main.network_responses.VoucherCommand
import com.raldario.AirGo.ui.BaseActivity
import com.raldario.AirGo.ui.BaseFragment
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.game.state.GamesAndCardsStateEvent
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.getDeviceID
import com.raldario.AirGo.util.onBackPressedCallBack
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.util.Date

class GamesAndCardsProductsFragment : BaseFragment(R.layout.fragment_games_and_cards_products),
    KodeinAware, Interaction<ProductEntity> {
    override val kodein: Kodein by closestKodein()
    internal val viewModel: GameAndCardsViewModel by instance()

    private lateinit var adapter: ProductByGameAdapter
    /**
     * Only the "buy product" key is used, and each new purchase overwrites it, so only the latest
     * purchase is tracked.
     */
    private val stateEvents = HashMap<String, StateEvent>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be assigned before initRecyclerView and setUpObserver, because both
        // read this lateinit property.
        adapter = ProductByGameAdapter(
            getDeviceID(requireContext()),
            viewModel.getCurrentViewStateOrNew().gameAndCardList?.get(viewModel.getCurrentViewStateOrNew().selectedGameOrCard ?: 0),
            this
        )
        initRecyclerView()
        setUpObserver()
    }

    private fun initView() {

    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.product_games_and_cards_recyclerview).apply {
            this.layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = this@GamesAndCardsProductsFragment.adapter

        }

    }

    private fun setUpObserver() {
        // On every change of the job count, the fragment's bar shows whether any job is active and
        // the activity's bar shows whether the purchase job is active; before any purchase the key
        // is absent, so null is checked.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer { jobCounter ->
            displayProgressBar(viewModel.areAnyJobsActive())
            (requireActivity() as MainActivity).displayProgressBar(
                viewModel.isJobAlreadyActive(stateEvents["buy product"]),
                true
            )
        })
        viewModel.stateMessage.observe(viewLifecycleOwner, { stateMessage ->
            stateMessage?.let {
                (this.requireActivity() as MainActivity).onResponseReceived(
                    response = stateMessage.response,
                    object : StateMessageCallback {
                        // Clearing the message once it has been handled stops it from being shown
                        // again when the observer fires again.
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }

                    }
                )
            }

        })
        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            viewState.selectedProduct?.let {
                // Submitting a new ArrayList gives the differ a fresh list instance;
                // AsyncListDiffer ignores a resubmission of the same instance.
                adapter.submitList(ArrayList(it))
                if (it.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.empty_list_txt_view).visibility = GONE

                } else {
                    requireView().findViewById<TextView>(R.id.empty_list_txt_view).visibility =
                        VISIBLE
                }
            } ?: run {
                // A null product list is treated the same as an empty one.
                requireView().findViewById<TextView>(R.id.empty_list_txt_view).visibility = VISIBLE
            }

        })

    }

    private fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = VISIBLE
            // The empty-list text hidden here is only shown again by the viewState observer.
            requireView().findViewById<TextView>(R.id.empty_list_txt_view).visibility = GONE
        } else {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = GONE


        }
    }

    private fun buyProduct(voucherCommand: VoucherCommand) {
        stateEvents["buy product"] = GamesAndCardsStateEvent.BuyProduct(voucherCommand)
        // The event is stored before it is dispatched, so the job observer can look it up when the
        // job count changes.
        viewModel.setStateEvent(stateEvents["buy product"]!!)
    }

    override fun onItemSelected(position: Int, item: ProductEntity) {
        (requireActivity() as BaseActivity).displayQuantityDialog(
            item.productName!!,
            item.productPrice!!
        ) { quantity ->
            buyProduct(
                VoucherCommand(
                    idOperation = (Date().time.toString() + (requireActivity() as BaseActivity).sessionManager.appUser.value?.idVendor),
                    quantity = quantity.toString(),
                    idProduct = item.idProduct.toString()
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The back handler is registered on every resume and navigates up within the navigation
        // graph.
        onBackPressedCallBack(backPressedCallback = {
            findNavController().navigateUp()
        })
    }

}
