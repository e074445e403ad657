/*
 * Screen where the user checks a bill's state by entering its number and a bill type. Bill types
 * are requested once in onCreate, and the view-state observer fills the type dropdown from them.
 * On submit, both fields are checked, the typed name is mapped to a type id from that same list,
 * and a verify event is sent. The returned list fills a RecyclerView, or a placeholder appears
 * when the list is empty, and tapping an item opens a details dialog. Two stored state events let
 * the job-count observer show the type load and the verify request with different progress
 * displays.
 */
package com.raldario.AirGo.ui.main.billPayment.payment

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldario.AirGo.R
import com.raldario.AirGo.model.BillPaymentHistoryItem
import com.raldario.AirGo.model.BillTypesEntity
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.billPayment.history.BillPaymentHistoryAdapter
import com.raldario.AirGo.ui.main.billPayment.history.BillPaymentItemFragment
import com.raldario.AirGo.ui.main.transfer.transfer.state.BillPaymentStateEvent
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.StateMessageCallback
import kotlinx.android.synthetic.main.fragment_verify_bill_state.view.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class VerifyBillStateFragment : Fragment(R.layout.fragment_verify_bill_state), KodeinAware, Interaction<BillPaymentHistoryItem> {
    override val kodein by closestKodein()
    private val viewModel: BillPaymentViewModel by instance()
    /**
     * Kept so the job-count observer can ask whether the bill-type load is still running.
     */
    private var getBillTypesStateEvenet: StateEvent? = null
    /**
     * Kept so the job-count observer can show the activity's progress dialog while this verify
     * request runs.
     */
    private var sendRequestStateEvent: StateEvent? = null
    /**
     * Stays 0 until a request is sent; it is then taken from the type name in the field, whether
     * picked from the dropdown or typed.
     */
    private var billTypeId = 0
    /**
     * Throws if read before onViewCreated or after onDestroyView, so callers rely on the view
     * existing.
     */
    private val rootView: View
        get() = view!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent in onCreate rather than onViewCreated, so the load is not repeated when the view is
        // recreated on the same fragment instance.
        getBillTypesStateEvenet = BillPaymentStateEvent.FindBillTypesEvent()
        getBillTypesStateEvenet.let {
            viewModel.setStateEvent(getBillTypesStateEvenet!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        rootView.submit_btn.setOnClickListener {
            // Each field is checked on its own, so each error label matches its field. For
            // example, a number with an empty type shows only the category error.
            if (rootView.num_bill_input.text.toString().isBlank() || rootView.bill_types_input.text.toString().isBlank()) {
                if (rootView.num_bill_input.text.toString().isBlank()) {
                    rootView.clientId_error_txt_view.visibility = VISIBLE
                } else {
                    rootView.clientId_error_txt_view.visibility = GONE
                }
                if (rootView.bill_types_input.text.toString().isBlank()) {
                    rootView.client_category_error_txt_view.visibility = VISIBLE
                } else {
                    rootView.client_category_error_txt_view.visibility = GONE
                }
            } else {
                rootView.clientId_error_txt_view.visibility = GONE
                rootView.client_category_error_txt_view.visibility = GONE
                // The text must exactly match a loaded type's billType. If types have not loaded,
                // or the text matches none of them, the category error is shown and nothing is
                // sent.
                val typedTypeId = viewModel.viewState.value?.billTypes
                    ?.firstOrNull { it.billType == rootView.bill_types_input.text.toString() }?.id
                if (typedTypeId == null) {
                    rootView.client_category_error_txt_view.visibility = VISIBLE
                    return@setOnClickListener
                }
                billTypeId = typedTypeId
                sendRequestStateEvent = BillPaymentStateEvent.VerifyBillPaymentEvent(
                    numBill = rootView.num_bill_input.text.toString(),
                    typeBill = billTypeId
                )
                sendRequestStateEvent.let {
                    viewModel.setStateEvent(sendRequestStateEvent!!)
                }
            }
        }
        initRecyclerView()
    }
    private fun setupObservers() {
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
            stateMessage?.let {
                // A failed load or check is shown, as on the other bill pages; other messages are
                // cleared without being displayed.
                if (it.response.messageType is MessageType.Error)
                    (activity as MainActivity).onResponseReceived(it.response, object : StateMessageCallback {
                        override fun removeMessageFromStack() = viewModel.clearStateMessage()
                    })
                else viewModel.clearStateMessage()
            }
        })

        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            viewState.billTypes?.let { billTypes ->
                showTypes(billTypes)
            }
            // An empty result hides the list and shows the billState placeholder in its place.
            viewState.billState?.let { billHistoryList ->
                if (billHistoryList.isNotEmpty()){
                    rootView.history_bill_payments.visibility = VISIBLE
                    rootView.billState.visibility = GONE
                    recyclerViewAdapter.submitList(billHistoryList)
                } else {
                    rootView.history_bill_payments.visibility = GONE
                    rootView.billState.visibility = VISIBLE
                }

            }
        })
        // Every change in the active job count rechecks both stored events; jobCounter itself is
        // not read. The type load swaps the form for an inline spinner, while the verify request
        // uses the activity's dialog.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer { jobCounter ->

            if (viewModel.isJobAlreadyActive(getBillTypesStateEvenet)) {
                showProgress(true)
            }
            else {
                showProgress(false)
            }


            ((requireActivity() as MainActivity).displayProgressBar(
                isLoading = viewModel.isJobAlreadyActive(sendRequestStateEvent),
                useDialog = true
            ))
        })
    }
    private val recyclerViewAdapter: BillPaymentHistoryAdapter by lazy {
        BillPaymentHistoryAdapter(
            this
        )
    }
    private fun initRecyclerView() {
        rootView.history_bill_payments.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recyclerViewAdapter
        }
    }
    private fun showTypes(billTypes: List<BillTypesEntity>) {
        val receiverAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            getNames(billTypes)
        )
        rootView.bill_types_input.setAdapter(receiverAdapter)
    }
    /**
     * Names keep the order of billTypes, so dropdown entries line up with the loaded list.
     */
    private fun getNames(billTypes: List<BillTypesEntity>): List<String> {
        val names = arrayListOf<String>()
        billTypes.forEach {billTypes->
            names.add(billTypes.billType!!)
        }

        return names
    }
    /**
     * Hides the whole form behind the charg spinner, so nothing can be typed or submitted while
     * types load.
     */
    private fun showProgress(inProgress: Boolean) {
        if (inProgress) {
            rootView.charg.visibility = VISIBLE
            rootView.root_view.visibility = GONE
        }
        else {
            rootView.charg.visibility = GONE
            rootView.root_view.visibility = VISIBLE
        }
    }
    /**
     * The item's dialog is shown through childFragmentManager, which ties it to this fragment
     * rather than to the activity.
     */
    override fun onItemSelected(position: Int, item: BillPaymentHistoryItem) {
        val paymentDetailsDialog = BillPaymentItemFragment(item,null,{})
        paymentDetailsDialog.show(childFragmentManager, "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field is cleared in place without publishing. A recreated view then shows neither
        // the old list nor the empty placeholder until a new verify result arrives.
        viewModel.viewState.value?.billState = null
    }
}
