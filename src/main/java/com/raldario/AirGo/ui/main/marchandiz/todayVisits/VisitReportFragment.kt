/*
 * Records the outcome of a vendor visit on one screen with three tabs: product transfers, a reason
 * for not recharging, or a payment. The validate button sends whichever tab's card is visible.
 * Each path either fills the view model's shared formFieldState or builds a PaymentDto, then posts
 * a MarchandizeStateEvent and shows a dialog progress bar. Results come back through the view
 * model's stateMessage and viewState LiveData, observed in setupObservers, which show dialogs and
 * then move to visit validation or go back. formFieldState lives in the injected view model, so it
 * outlasts this view; its products list is the cart that the add sheet and onAmountChange change,
 * and every Total label is recomputed from it.
 */
package com.raldario.AirGo.ui.main.marchandiz.todayVisits

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.raldario.AirGo.R
import com.raldario.AirGo.callbacks.GPSListener
import com.raldario.AirGo.callbacks.OnProductsFragmentDismiss
import com.raldario.AirGo.dto.PaymentDto
import com.raldario.AirGo.dto.Task
import com.raldario.AirGo.dto.VisitReportFields
import com.raldario.AirGo.model.TransferEntity
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.AreYouSureCallback
import com.raldario.AirGo.ui.BaseActivity
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.adapters.SelectedProductsAdapter
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.bottomDialog.ProductsFragment
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.bottomDialog.TransfersReportFragment
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.state.MarchandizeStateEvent
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.formattedPrice
import com.raldario.AirGo.util.getLocation
import com.raldario.AirGo.util.onBackPressedCallBack
import es.dmoral.toasty.Toasty
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Implements OnAmountChange so the products adapter can call back into this fragment. The fragment
 * expects its arguments to hold a Task under "item", because onViewCreated reads task.vendor
 * directly.
 */
class VisitReportFragment : Fragment(R.layout.fragment_visit_report), KodeinAware,
    SelectedProductsAdapter.OnAmountChange {
    override val kodein by closestKodein()

    private  val sessionManager :SessionManager by instance()

    private val viewModel: MarchandizViewModel by instance()
    /**
     * Built lazily on first use in initRecyclerView; passing this registers the fragment as the
     * adapter's OnAmountChange listener.
     */
    private val recyclerViewAdapter by lazy { SelectedProductsAdapter(this) }
    /**
     * Read from the "item" argument in onCreate, then sent on to the validation screen under
     * "task".
     */
    var task: Task? = null
    /**
     * Kept as a field so the dialog's close button and the GPS callbacks in findPositionGPS can
     * dismiss the dialog that findPositionGPS opened.
     */
    private var progressDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The form state is replaced once, when the fragment is first created. A recreated view
        // then restores the earlier input in setUpInitialValues.
        if (savedInstanceState == null)
            viewModel.formFieldState = VisitReportFields()
        if (requireArguments().containsKey("item")) {
            task = requireArguments().get("item") as Task
        }
    }

    /**
     * The recycler view is set up before setUpInitialValues so the restored cart goes to an
     * attached adapter. The payment spinner's listener is wired last, in initPayment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setupReasonSpinner()
        setupTitleClick()
        // Shows the vendor's name on the first line and its phone on the second, with a fixed
        // French text when phone is null.
        requireView().findViewById<TextView>(R.id.client_resume_txt_view).text =
            task!!.vendor.nameVendor + "\n" + (task!!.vendor.phone ?: "numéro non défini") + " "
        setUpInitialValues()
        requireView().findViewById<View>(R.id.validate_btn).setOnClickListener {
            sendData()
        }
        requireView().findViewById<FloatingActionButton>(R.id.add).setOnClickListener {
            // The bottom sheet receives the vendor id as a string and the cart list from
            // formFieldState. When it is dismissed, the list is submitted again from that field.
            // notifyDataSetChanged forces a redraw even if the list reference has not changed, and
            // the total is redrawn.
            ProductsFragment(
                task!!.vendor.idVendor.toString(), viewModel.formFieldState.products,
                object : OnProductsFragmentDismiss {
                    override fun onProductsFragmentDismiss() {
                        recyclerViewAdapter.submitList(viewModel.formFieldState.products)
                        recyclerViewAdapter.notifyDataSetChanged()
                        requireView().findViewById<TextView>(R.id.total).text = "Total : ${getSum()}"
                    }
                }
            ).show(childFragmentManager, "")
        }
        setupObservers()
        initPayment()
    }

    /**
     * The visible card decides the action. The transfer card sends transfers, the not-recharged
     * card gets a GPS fix and then sends the report, and any other state falls through to
     * sendPayment. The last tab title tapped in setupTitleClick therefore chooses the path.
     */
    private fun sendData() {
        if (requireView().findViewById<MaterialCardView>(R.id.transfertCardView).visibility == View.VISIBLE) {
            sendTransfers()
        } else if (requireView().findViewById<MaterialCardView>(R.id.notAffectedCardView).visibility == View.VISIBLE) {
            findPositionGPS()
        } else
            sendPayment()
    }

    /**
     * The listener compares the position against selectedItem, which starts at 0. The spinner's
     * first automatic selection of position 0 therefore does not call initPayments, and the
     * account fields keep their layout visibility until the user picks another type.
     */
    private fun initPayment() {
        requireView().findViewById<Spinner>(R.id.paymentType).visibility = View.VISIBLE
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.payment_types,
            android.R.layout.simple_spinner_dropdown_item
        )
        requireView().findViewById<Spinner>(R.id.paymentType).adapter = adapter
        requireView().findViewById<Spinner>(R.id.paymentType).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (selectedItem != position) {
                        selectedItem = position
                        initPayments(position)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }


    }

    /**
     * Index of the chosen payment type. sendPayment also reads it to choose the event: 0 sends
     * SendEspeceEvent, 1 SendCheckEvent, 2 SendBankTransferEvent.
     */
    var selectedItem = 0
    /**
     * Shows only the inputs each type needs. 0 hides all three account fields, 1 shows the check
     * field, and 2 shows the source and destination account fields. Any other position changes
     * nothing.
     */
    private fun initPayments(position: Int) {
        when (position) {
            0 -> {
                requireView().findViewById<TextInputLayout>(R.id.checkAccountTextLayout).visibility =
                    View.GONE
                requireView().findViewById<TextInputLayout>(R.id.accountSourceTextLayout).visibility =
                    View.GONE
                requireView().findViewById<TextInputLayout>(R.id.accountDistTextLayout).visibility =
                    View.GONE
            }
            1 -> {
                requireView().findViewById<TextInputLayout>(R.id.checkAccountTextLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<TextInputLayout>(R.id.accountSourceTextLayout).visibility =
                    View.GONE
                requireView().findViewById<TextInputLayout>(R.id.accountDistTextLayout).visibility =
                    View.GONE
            }
            2 -> {
                requireView().findViewById<TextInputLayout>(R.id.checkAccountTextLayout).visibility =
                    View.GONE
                requireView().findViewById<TextInputLayout>(R.id.accountSourceTextLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<TextInputLayout>(R.id.accountDistTextLayout).visibility =
                    View.VISIBLE
            }
        }

    }

    /**
     * Opens a progress dialog and then asks getLocation for a position. Only onSuccess fills the
     * report and sends it; the other callbacks just close the dialog.
     */
    private fun findPositionGPS() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val view = layoutInflater.inflate(R.layout.progress_dialog, null)
        view.findViewById<TextView>(R.id.close).setOnClickListener {
            progressDialog?.dismiss()
        }
        dialogBuilder.setView(view)
        progressDialog = dialogBuilder.create()
        progressDialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window feature is requested after create but before show, because a feature must
            // be requested before the dialog installs its content.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        // Not cancellable by back or outside touch, so the close text in the layout is the only
        // manual way out while waiting.
        progressDialog?.setCancelable(false)
        progressDialog?.show()
        getLocation(this,
            object : GPSListener {
                override fun onSuccess(location: Location) {
                    progressDialog!!.dismiss()
                    // The form is read when the fix arrives, so text typed while waiting is
                    // included. isTopupDone is set to false for this path, and the reason is the
                    // reason spinner's selected entry.
                    viewModel.formFieldState.remarksAgent =
                        requireView().findViewById<TextInputEditText>(R.id.agent_remarks_txt_view).text.toString()
                    viewModel.formFieldState.remarksClient =
                        requireView().findViewById<TextInputEditText>(R.id.client_remarks_txt_view).text.toString()
                    viewModel.formFieldState.idAffectTourVendor = task?.idAffectTourVendor
                    viewModel.formFieldState.isTopupDone = false
                    viewModel.formFieldState.reasonForNotRecharging =
                        requireView().findViewById<Spinner>(R.id.reason_spinner).selectedItem as String
                    viewModel.formFieldState.longitude = location.longitude
                    viewModel.formFieldState.latitude = location.latitude
                    // Coordinates are stored just before sending, so the report carries the
                    // position taken at validation time.
                    sendNotAffected()
                }

                override fun onGPSDisable() {
                    // Dismissed only if still showing, then a warning toast asks the user to turn
                    // on GPS. A denied permission closes the dialog without a message.
                    if (progressDialog!!.isShowing)
                        progressDialog!!.dismiss()
                    Toasty.warning(
                        requireContext(),
                        getString(R.string.activ_gps),
                        Toast.LENGTH_SHORT,
                        true
                    ).show()

                }

                override fun onPermissionDenied() {
                    progressDialog!!.dismiss()
                }

            }

        )

    }

    private fun sendTransfers() {
        // An empty cart sends nothing and shows no progress bar or message.
        if (viewModel.formFieldState.products.isNotEmpty()) {
            (requireActivity() as MainActivity).displayProgressBar(isLoading = true, useDialog = true)
            // The server's answer arrives as viewState.responseTransfersDto and is handled in
            // setupObservers.
            viewModel.setStateEvent(MarchandizeStateEvent.SendTransfersEvent(viewModel.formFieldState.products))
        }
    }

    private fun sendNotAffected() {
        (requireActivity() as MainActivity).displayProgressBar(isLoading = true, useDialog = true)
        // Sends the whole formFieldState. The answer arrives as viewState.isReportSent.
        viewModel.setStateEvent(MarchandizeStateEvent.SendVisitReportEvent(viewModel.formFieldState))
    }


    /**
     * The amount is trimmed and parsed as a Double. For example, " 1500 " becomes 1500.0 and is
     * sent as "1500.0". An empty field or "1 500" throws NumberFormatException, which shows a
     * toast and sends nothing. The progress bar is shown only after parsing succeeds.
     */
    private fun sendPayment() {
        var amount: Double?
        try {
            amount =
                requireView().findViewById<TextInputEditText>(R.id.amountEditText).text.toString()
                    .trim().toDouble()
            (requireActivity() as MainActivity).displayProgressBar(
                isLoading = true,
                useDialog = true
            )
            when (selectedItem) {
                0 -> viewModel.setStateEvent(
                    MarchandizeStateEvent.SendEspeceEvent(
                        PaymentDto(
                            idParent = (sessionManager.appUser.value as Vendor?)?.idVendor.toString(),
                            idChild = task!!.vendor.idVendor.toString(),
                            amount = amount.toString()
                        )
                    )
                )

                1 -> viewModel.setStateEvent(
                    MarchandizeStateEvent.SendCheckEvent(
                        PaymentDto(
                            idParent = (sessionManager.appUser.value as Vendor?)?.idVendor.toString(),
                            idChild = task!!.vendor.idVendor.toString(),
                            checkAccount = requireView().findViewById<TextInputEditText>(R.id.checkAccountEditText).text.toString(),
                            amount = amount.toString()
                        )
                    )
                )
                2 -> viewModel.setStateEvent(
                    MarchandizeStateEvent.SendBankTransferEvent(
                        PaymentDto(
                            idParent = (sessionManager.appUser.value as Vendor?)?.idVendor.toString(),
                            idChild = task!!.vendor.idVendor.toString(),
                            bankAccountSource = requireView().findViewById<TextInputEditText>(R.id.accountSourceEditText).text.toString(),
                            bankAccountDestination = requireView().findViewById<TextInputEditText>(R.id.accountDistEditText).text.toString(),
                            amount = amount.toString(),
                        )
                    )
                )
            }
        } catch (ex: NumberFormatException) {
            Toast.makeText(
                context,
                getString(R.string.enter_valid_price),
                Toast.LENGTH_LONG
            ).show()
        }
    }


    /**
     * Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
     * attached again on recreation.
     */
    private fun setupObservers() {
        viewModel.stateMessage.observe(viewLifecycleOwner) { stateMessage ->
            if (stateMessage != null) {
                (activity as MainActivity).onResponseReceived(
                    response = stateMessage.response,
                    stateMessageCallback = object : StateMessageCallback {
                        // When the activity's message is dismissed, the view model clears it so it
                        // is not delivered again, and the dialog progress bar is hidden.
                        override fun removeMessageFromStack() {
                           viewModel.clearStateMessage()
                            (requireActivity() as MainActivity).displayProgressBar(
                                isLoading = false,
                                useDialog = true
                            )
                        }
                    },
                )
            }
        }


        // Each viewState field is a one-time result that is set to null once handled, so a later
        // emission or a recreated view does not show its dialog again.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            if (viewState.responseTransfersDto != null) {
                if (viewState.responseTransfersDto!!.isNotEmpty()) {
                    for (responseTransferDto in viewState.responseTransfersDto!!) {
                        // The server answer carries product ids; names are looked up in the local
                        // cart through getName.
                        responseTransferDto.productName = getName(responseTransferDto.productId)
                    }
                }
                // The callback copies the tour link and the top-up flag from viewState into the
                // form, clears the transfer result, and only then navigates to validation.
                TransfersReportFragment(viewState.responseTransfersDto!!) {
                    viewModel.formFieldState.idAffectTourVendor = task?.idAffectTourVendor
                    viewModel.formFieldState.isTopupDone = viewState.isTopupDone()
                    viewState.responseTransfersDto = null
                    navigateToVisitValidation()
                }.show(childFragmentManager, "")

            }


            if (viewState.isReportSent != null) {
                var message = getString(R.string.success)
                // The distance text is added only when distance is at least maxDistance. For
                // example, distance 350 with maxDistance 300 appends the string with "X" replaced
                // by 350, while 200 shows the success text alone.
                if (viewState.isReportSent!!.distance >= viewState.isReportSent!!.maxDistance) {
                    val distance =
                        getString(R.string.vous_m_etes_du_client).replace(
                            "X",
                            viewState.isReportSent!!.distance.toString()
                        )
                    message += "\n$distance"
                }
                (requireActivity() as MainActivity).displaySuccessDialog(
                    message,
                    object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            // After a sent report, the screen is left without the cancel question
                            // that this page's back handler asks.
                            findNavController().popBackStack()
                        }

                    })
                // Cleared right after the dialog is shown, not when it is dismissed as in the
                // other two branches.
                viewState.isReportSent = null
            }

            // Shows the server's msg. The form is updated and the result cleared only when the
            // user dismisses the dialog, and then the screen moves to validation.
            if (viewState.paymentResponseDto != null) {
                (requireActivity() as MainActivity).displaySuccessDialog(
                    viewState.paymentResponseDto!!.msg,
                    object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.formFieldState.idAffectTourVendor = task?.idAffectTourVendor
                            viewModel.formFieldState.isTopupDone = viewState.isTopupDone()
                            viewState.paymentResponseDto = null
                            navigateToVisitValidation()
                        }
                    }
                )
            }
        }


    }


    /**
     * Searches the cart in order and returns the first matching product's name. It falls back to
     * "product" when nothing matches or the matching name is null.
     */
    private fun getName(productId: String?): String {
        viewModel.formFieldState.products.forEach {
            if (it.idProduct == productId)
                return it.productName ?: "product"
        }
        return "product"
    }


    /**
     * The three titles act as a tab bar: the tapped one turns black, the others grey, and only its
     * card stays visible. sendData reads that visibility.
     */
    private fun setupTitleClick() {
        requireView().findViewById<TextView>(R.id.transfer).setOnClickListener {
            requireView().findViewById<TextView>(R.id.transfer).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.black)
            )
            requireView().findViewById<TextView>(R.id.payment).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.grey)
            )
            requireView().findViewById<TextView>(R.id.reason).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.grey)
            )
            requireView().findViewById<MaterialCardView>(R.id.transfertCardView).visibility = View.VISIBLE
            requireView().findViewById<MaterialCardView>(R.id.notAffectedCardView).visibility = View.GONE
            requireView().findViewById<MaterialCardView>(R.id.paymentCardView).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.reason).setOnClickListener {
            requireView().findViewById<TextView>(R.id.transfer).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.grey)
            )
            requireView().findViewById<TextView>(R.id.payment).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.grey)
            )
            requireView().findViewById<TextView>(R.id.reason).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.black)
            )
            requireView().findViewById<MaterialCardView>(R.id.transfertCardView).visibility = View.GONE
            requireView().findViewById<MaterialCardView>(R.id.notAffectedCardView).visibility = View.VISIBLE
            requireView().findViewById<MaterialCardView>(R.id.paymentCardView).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.payment).setOnClickListener {
            requireView().findViewById<TextView>(R.id.transfer).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.grey)
            )
            requireView().findViewById<TextView>(R.id.payment).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.black)
            )
            requireView().findViewById<TextView>(R.id.reason).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.grey)
            )
            requireView().findViewById<MaterialCardView>(R.id.transfertCardView).visibility = View.GONE
            requireView().findViewById<MaterialCardView>(R.id.notAffectedCardView).visibility = View.GONE
            requireView().findViewById<MaterialCardView>(R.id.paymentCardView).visibility = View.VISIBLE
        }

    }

    /**
     * Puts formFieldState under "report" and task under "task" as Serializable values, then
     * navigates with that bundle through the nav action.
     */
    internal fun navigateToVisitValidation() {
        Bundle().apply {
            putSerializable("report", viewModel.formFieldState)
            putSerializable("task", task)
            findNavController().navigate(
                R.id.action_visitReportFragment_to_visitValidationFragment,
                this
            )
        }

    }


    /**
     * Restores only the two remark fields and the cart with its total. The reason spinner, payment
     * type and amount are not written back here.
     */
    private fun setUpInitialValues() {
        requireView().findViewById<TextInputEditText>(R.id.client_remarks_txt_view)
            .setText(viewModel.formFieldState.remarksClient)
        requireView().findViewById<TextInputEditText>(R.id.agent_remarks_txt_view)
            .setText(viewModel.formFieldState.remarksAgent)
        recyclerViewAdapter.submitList(viewModel.formFieldState.products)
        recyclerViewAdapter.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.total).text = "Total : ${getSum()}"

    }

    /**
     * The text of the selected entry becomes reasonForNotRecharging in findPositionGPS.
     */
    private fun setupReasonSpinner() {
        requireView().findViewById<Spinner>(R.id.reason_spinner).visibility = View.VISIBLE
        // Create an ArrayAdapter using the string array and a default spinner layout.
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.reason_not_recharge,
            android.R.layout.simple_spinner_item
        )
        // Specify the layout to use when the list of choices appears.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Apply the adapter to the spinner.
        requireView().findViewById<Spinner>(R.id.reason_spinner).adapter = adapter
    }

    private fun saveFields() { }

    override fun onDestroyView() {
        super.onDestroyView()
        saveFields()
    }

    override fun onResume() {
        super.onResume()
        // The back handler is installed on every resume. Back asks for confirmation: proceed
        // leaves the screen, and cancel keeps it open with the form as it is.
        onBackPressedCallBack {
            (requireActivity() as BaseActivity).areYouSureDialogCustom(
                getString(R.string.are_you_sure_to_cancel),
                object : AreYouSureCallback {
                    override fun proceed() {
                        findNavController().popBackStack()
                    }

                    override fun cancel() {
                    }

                })

        }
    }


    private fun initRecyclerView() {
        (requireView().findViewById<RecyclerView>(R.id.productsRec)).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recyclerViewAdapter
        }
    }

    /**
     * Called by the adapter row. The code removes the matching product from the cart and submits a
     * copy made with toList, so the adapter receives a new list instance; then the total is
     * redrawn.
     */
    override fun onAmountChange(productSold: TransferEntity, amountText: String) {
        deleteProduct(productSold)
        recyclerViewAdapter.submitList(viewModel.formFieldState.products.toList())
        requireView().findViewById<TextView>(R.id.total).text = "Total : ${getSum()}"
    }

    /**
     * Removes only the first entry whose idProduct matches, so of two entries with the same id one
     * remains. The break right after removeAt ends the loop before the iterator moves over the
     * changed list.
     */
    private fun deleteProduct(selectedProduct: TransferEntity) {
        val cartList: MutableList<TransferEntity> = viewModel.formFieldState.products
        for ((i, pr) in cartList.withIndex()) {
            if (pr.idProduct == selectedProduct.idProduct) {
                viewModel.formFieldState.products.removeAt(i)
                break
            }
        }
    }

    /**
     * This sums the amounts over the cart. An empty cart gives 0.0, and 1200.0 plus 300.5 gives
     * 1500.5, each formatted and suffixed " DZD".
     */
    internal fun getSum(): String {
        var total = 0.0
        viewModel.formFieldState.products.forEach {
            // Each cart entry adds its own getAmount(), and every Total label on this screen shows
            // this sum.
            total += it.getAmount()
        }
        return formattedPrice(total) + " DZD"
    }
}
