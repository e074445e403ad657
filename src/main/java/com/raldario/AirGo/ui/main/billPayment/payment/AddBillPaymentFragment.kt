/*
 * Collects a bill payment through three state events on the BillPaymentViewModel. The bill types
 * load in onCreate, submit asks for the service cost, and the confirmation sheet's callback sends
 * the payment. The events are kept in fields so the progress bar can tell which of this screen's
 * jobs are running, and addBillPaymentStateEvent stays set until a success message clears the
 * form. An optional photo from the camera or the gallery is kept as a Bitmap and sent
 * Base64-encoded.
 */
package com.raldario.AirGo.ui.main.billPayment.payment

import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.raldario.AirGo.R
import com.raldario.AirGo.databinding.FragmentAddBillPaymentBinding
import com.raldario.AirGo.model.BillPaymentEntity
import com.raldario.AirGo.model.BillTypesEntity
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.billPayment.history.BillPaymentItemFragment
import com.raldario.AirGo.ui.main.transfer.transfer.state.BillPaymentStateEvent
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.StateMessageCallback
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.io.ByteArrayOutputStream

/**
 * Pays a bill: the form asks for the service cost of the bill type, the BillPaymentItemFragment
 * sheet shows amount, cost and total, and its confirm button sends the payment.
 */
class AddBillPaymentFragment : Fragment(R.layout.fragment_add_bill_payment), KodeinAware {
    override val kodein by closestKodein()
    /**
     * Injected by Kodein from the closest container.
     */
    private val viewModel: BillPaymentViewModel by instance()
    private lateinit var binding: FragmentAddBillPaymentBinding

    private var getBillTypesStateEvent: StateEvent? = null
    private var serviceCostStateEvent: StateEvent? = null
    private var addBillPaymentStateEvent: StateEvent? = null
    /**
     * billTypeId 0 with a null billTypeName means no type is picked, and submit rejects the form
     * until a dropdown choice sets both.
     */
    private var billTypeId = 0
    private var billTypeName: String? = null
    private var imageBitmap: Bitmap? = null

    /**
     * TakePicturePreview returns a small preview bitmap, or null when cancelled.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { showImage(it) }
    }

    /**
     * The picked Uri is decoded through MediaStore on the main thread. A cancelled pick gives null
     * and changes nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { showImage(MediaStore.Images.Media.getBitmap(requireContext().contentResolver, it)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, not on view creation, so bill types are asked once per fragment
        // instance and not again when the view is rebuilt.
        getBillTypesStateEvent = BillPaymentStateEvent.FindBillTypesEvent()
        viewModel.setStateEvent(getBillTypesStateEvent!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddBillPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.takePhoto.setOnClickListener { takePicture.launch(null) }
        binding.uploadImage.setOnClickListener { pickImage.launch("image/*") }
        binding.submitBtn.setOnClickListener { submit() }
        setupObservers()
    }

    /**
     * Every blank field shows its own error label at once; the service cost is asked only when the
     * whole form is filled.
     */
    private fun submit() {
        // The type text must equal the name last picked from the dropdown, so edited or typed text
        // fails. The amount must parse as a Double; for example, "12,5" fails.
        val isValid = listOf(
            showError(binding.numBillErrorTxtView, binding.numBillInput.text.toString().isBlank()),
            showError(binding.clientCategoryErrorTxtView, binding.billTypesInput.text.toString().isBlank() || billTypeName != binding.billTypesInput.text.toString()),
            showError(binding.clientIdErrorTxtView, binding.clientIdInput.text.toString().isBlank()),
            showError(binding.phoneErrorTxtView, binding.phoneInput.text.toString().isBlank()),
            showError(binding.amountErrorTxtView, binding.amountInput.text.toString().toDoubleOrNull() == null)
        ).all { it }
        if (isValid) {
            // The cost request carries the picked type id and the parsed amount, and its answer
            // comes back as viewState.serviceCost.
            serviceCostStateEvent = BillPaymentStateEvent.GetBillServiceCostEvent(
                billTypeId,
                binding.amountInput.text.toString().toDouble()
            )
            viewModel.setStateEvent(serviceCostStateEvent!!)
        }
    }

    /**
     * Returns true when the field is fine, so all() holds only when no error label is shown.
     */
    private fun showError(errorView: TextView, isBlank: Boolean): Boolean {
        errorView.visibility = if (isBlank) VISIBLE else GONE
        return !isBlank
    }

    private fun setupObservers() {
        viewModel.stateMessage.observe(viewLifecycleOwner) { stateMessage ->
            stateMessage?.let {
                (activity as MainActivity).onResponseReceived(it.response, object : StateMessageCallback {
                    override fun removeMessageFromStack() {
                        viewModel.clearStateMessage()
                        // A paid bill clears the form for the next one.
                        if (addBillPaymentStateEvent != null && it.response.messageType is MessageType.Success) {
                            // Reset first, so a later success message from another event does not
                            // clear the form again.
                            addBillPaymentStateEvent = null
                            clearForm()
                        }
                    }
                })
            }
        }

        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState.billTypes?.let { showTypes(it) }
            viewState.serviceCost?.let { serviceCost ->
                // Consumed, so a re-delivered state does not open the sheet again.
                viewState.serviceCost = null
                showConfirmation(serviceCost)
            }
        }

        viewModel.numActiveJobs.observe(viewLifecycleOwner) {
            // Only this screen's three events count, so other jobs of the view model do not show
            // this progress. A null event counts as not running.
            val isLoading = viewModel.isJobAlreadyActive(getBillTypesStateEvent) ||
                viewModel.isJobAlreadyActive(serviceCostStateEvent) ||
                viewModel.isJobAlreadyActive(addBillPaymentStateEvent)
            binding.linearProgressIndicator.visibility = if (isLoading) VISIBLE else GONE
            binding.loadingDataTxtView.visibility = if (isLoading) VISIBLE else GONE
            // Submit stays disabled while any of the three jobs runs.
            binding.submitBtn.isEnabled = !isLoading
        }
    }

    private fun showTypes(billTypes: List<BillTypesEntity>) {
        // The dropdown shows only the type names; the id is kept apart, in billTypeId.
        binding.billTypesInput.setAdapter(
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, billTypes.map { it.billType })
        )
        // The position is in the dropdown's list, which typing filters, so the type is found by its name.
        binding.billTypesInput.setOnItemClickListener { adapterView, _, i, _ ->
            billTypes.firstOrNull { it.billType == adapterView.getItemAtPosition(i) }?.let {
                billTypeId = it.id
                billTypeName = it.billType
            }
        }
    }

    private fun showConfirmation(serviceCost: Double) {
        // Built from the form as it is when the cost arrives, with the cost as fraisService.
        val billPayment = BillPaymentEntity(
            numFacture = binding.numBillInput.text.toString(),
            typeFacture = billTypeId,
            typeFactureDesc = billTypeName,
            numClient = binding.clientIdInput.text.toString(),
            contactClient = binding.phoneInput.text.toString(),
            montantFacture = binding.amountInput.text.toString().toDouble(),
            fraisService = serviceCost,
            imgFacture = encodeImage()
        )
        // The lambda runs on confirm. It stores the payment event so that both the progress bar
        // and the success handling can recognize that job.
        BillPaymentItemFragment(null, billPayment) {
            addBillPaymentStateEvent = BillPaymentStateEvent.AddBillPaymentEvent(billPayment)
            viewModel.setStateEvent(addBillPaymentStateEvent!!)
        }.show(childFragmentManager, "")
    }

    private fun showImage(bitmap: Bitmap) {
        imageBitmap = bitmap
        binding.storeImg.visibility = VISIBLE
        binding.storeImg.setImageBitmap(bitmap)
    }

    /**
     * The bill photo as Base64 PNG text, or an empty text when no photo was taken.
     */
    private fun encodeImage(): String {
        val stream = ByteArrayOutputStream()
        return imageBitmap?.let {
            // PNG is lossless, so the quality value of 100 is ignored.
            it.compress(Bitmap.CompressFormat.PNG, 100, stream)
            // Base64.DEFAULT breaks the text into lines.
            Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        } ?: ""
    }

    private fun clearForm() {
        binding.numBillInput.setText("")
        // Passing false keeps the dropdown from filtering and popping up when it is emptied.
        binding.billTypesInput.setText("", false)
        binding.clientIdInput.setText("")
        binding.phoneInput.setText("")
        binding.amountInput.setText("")
        // Resets the pick, so the next submit needs a type chosen again.
        billTypeId = 0
        billTypeName = null
        imageBitmap = null
        binding.storeImg.setImageDrawable(null)
    }
}
