/*
 * Shows the product names picked from the shared product list, sends a command for the name the
 * user taps through the view model, and opens a voucher page with the first voucher returned. The
 * cookie, message and transaction id come in as arguments and are passed on when navigating. The
 * awaitingVoucher flag makes the viewState observer act only on a result that follows a command
 * from this screen. An empty result, or a dismissed error dialog, sends an update event for the
 * same transaction id.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.adsl.activate

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.model.AdslTransaction
import com.raldario.AirGo.model.VoucherEntity
import com.raldario.AirGo.network.main.network_responses.VoucherCommand
import com.raldario.AirGo.session.ProductManager
import com.raldario.AirGo.ui.BaseActivity
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.topUpVoucher.voucher.VoucherViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.voucher.state.VoucherStateEvent
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.UIComponentType
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.util.ArrayList
import java.util.Date

/**
 * Acts as the Interaction<String> for StringsAdapter, so tapping a row calls onItemSelected with
 * that row's product name.
 */
class IdoomProductsFragment : Fragment(R.layout.fragment_idoom_products), KodeinAware,
    Interaction<String> {

    override val kodein by closestKodein()
    private var cookie: String? = null
    private var message: String? = null
    var idTransaction: Long? = null
    // Set while a command sent from this screen waits for its result.
    private var awaitingVoucher = false

    val viewModel: VoucherViewModel by instance()
    private val productManager: ProductManager by instance()

    private val recyclerViewAdapter by lazy {
        StringsAdapter(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields are read only when both keys are present; otherwise cookie, message and
        // idTransaction all stay null.
        if (requireArguments().containsKey("cookie") && requireArguments().containsKey("idTransaction")) {
            cookie = requireArguments().getString("cookie")
            message = requireArguments().getString("message")
            idTransaction = requireArguments().getLong("idTransaction")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()
        requireView().findViewById<TextView>(R.id.successMessage).text = message
        // changeListProject reaches views through requireView, so it has to run here, once the
        // view exists, not in onCreate.
        recyclerViewAdapter.submitList(changeListProject())
        setUpObserver()
    }

    /**
     * Keeps the names of products that match both the fixed operator string and the fixed category
     * string; productName is asserted non-null for each match.
     */
    private fun changeListProject(): List<String> {
        val list = productManager.productList.value
        val sub = ArrayList<String>()

        list?.forEach {
            if (it.nameOperator == "Algerie Telecom" && it.categoryName == "Quantite")
                sub.add(it.productName!!)
        }
        // With no match, the empty-state layout replaces the list and its OK button navigates
        // back.
        if (sub.isEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.nothing_img).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.adslProducts).visibility = View.GONE
            requireView().findViewById<Button>(R.id.ok).setOnClickListener {
                findNavController().navigateUp()
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.nothing_img).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.adslProducts).visibility = View.VISIBLE
        }
        return sub
    }

    /**
     * The command id joins the current epoch milliseconds and the vendor id as text, so a time of
     * 123 and vendor 7 give "1237". With no app user the template appends "null".
     */
    override fun onItemSelected(position: Int, item: String) {

        showProgressBar(true)
        awaitingVoucher = true
        viewModel.setStateEvent(
            VoucherStateEvent.CommandAdsl(
                VoucherCommand(
                    "${Date().time}${(requireActivity() as BaseActivity).sessionManager.appUser.value?.idVendor}",
                    "1",
                    getIdProduct(
                        item
                    ).toString()
                )
            )
        )
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.idoom_rec).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recyclerViewAdapter
        }
    }


    // Falls back to the first product when no name matches
    private fun getIdProduct(item: CharSequence): Int? {
        // Linear scan by name. indexOf finds the first element equal to it, so the id read back
        // comes from a product equal to the match.
        productManager.productList.value!!.forEach {
            if (it.productName == item)
                return productManager.productList.value!![productManager.productList.value!!.indexOf(
                    it
                )].idProduct
        }
        return productManager.productList.value!![0].idProduct
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag means a result that arrives after the view is rebuilt is not handled
        // as this screen's command.
        viewModel.cancelActiveJobs()
        awaitingVoucher = false
    }

    private fun setUpObserver() {
        // Each state message goes to the activity. Its dismissal callback clears the message and,
        // only for an error dialog, reports the failure.
        viewModel.stateMessage.observe(viewLifecycleOwner) { stateMessage ->
            stateMessage?.let {
                (activity as MainActivity).onResponseReceived(
                    response = it.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            // The text is read before clearStateMessage so it can still be sent in
                            // the update event.
                            val message = it.response.message
                            viewModel.clearStateMessage()
                            when (it.response.uiComponentType) {
                                is UIComponentType.Dialog -> {
                                    when (it.response.messageType) {
                                        is MessageType.Error -> {
                                            // An error dialog reports the failure against the same
                                            // transaction, carrying the response message.
                                            viewModel.setStateEvent(VoucherStateEvent.UpdateAdsl(
                                                AdslTransaction(
                                                    idTransaction = idTransaction!!,
                                                    message = message
                                                )
                                            ))
                                        }
                                        else -> {

                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                )
            }
        }

        viewModel.viewState.observe(viewLifecycleOwner) {
            // Any new view state hides the progress bar, whether or not a command is pending.
            showProgressBar(false)
            // A message in the view state navigates back straight away, before the awaitingVoucher
            // check.
            it.message?.let {
                findNavController().navigateUp()
            } ?: run {
                // The flag is cleared before acting, so a second emission of the same state
                // neither navigates twice nor sends a second update.
                if (!awaitingVoucher) return@run
                awaitingVoucher = false
                when {
                    // A null or empty voucher list records the failure against the transaction,
                    // then shows a dialog whose dismissal goes back.
                    it.voucherAdsl == null || it.voucherAdsl!!.isEmpty() -> {
                        viewModel.setStateEvent(
                            VoucherStateEvent.UpdateAdsl(
                                AdslTransaction(
                                    idTransaction = idTransaction!!,
                                    message = "No voucher came from the server"
                                )
                            )
                        )
                        (activity as MainActivity).displayErrorDialog(
                            "Aucun bon n'est venu du serveur",
                            object : StateMessageCallback {
                                override fun removeMessageFromStack() {
                                    findNavController().navigateUp()
                                }
                            })
                    }
                    else -> {
                        // Only the first voucher is used. Setting voucherAdsl to null on the
                        // observed state object stops a later re-delivery of it from carrying the
                        // voucher again.
                        val voucherResult = it.voucherAdsl!![0].copy()
                        it.voucherAdsl = null
                        navigateToVoucher(voucherResult)
                    }
                }

            }
        }
    }

    private fun navigateToVoucher(voucherResult: VoucherEntity) {
        // The same cookie, message and transaction id are forwarded along with the voucher, which
        // goes in as a Serializable.
        val intent = Bundle()
        intent.putString("cookie", cookie)
        intent.putString("message", message)
        intent.putLong("idTransaction", idTransaction!!)
        intent.putSerializable("voucher", voucherResult)
        findNavController().navigate(
            R.id.action_idoomProductsFragment_to_voucherPageFragment,
            intent
        )
    }

    /**
     * Both turning the indicator on and off go through the hosting MainActivity, always passing
     * true as the second argument.
     */
    private fun showProgressBar(isVisible: Boolean) {
        (activity as MainActivity).displayProgressBar(
            isVisible,
            true
        )
    }
}
