/*
 * Runs a top-up entry screen where a custom keypad edits two TextViews, the phone number and the
 * amount, through one shared buffer, localNumber. setFocus switches focusedView and reloads
 * localNumber from that view; addChar, deleteChar and clearChar edit the buffer and write it back,
 * and the digit after the leading 0 picks currentOperator and its default product. Each edit
 * recomputes isValidInput, whose observer enables the OK and slide buttons. A send goes through
 * onSlideAnimationCompleted and sendTopUp, blocked by isClicked until topupViewSate answers; error
 * results may open Sabbaqli dialogs or a network dialog that rechecks by currentTopUpId. Contacts
 * are loaded at start and saved to the view model, and a contact picker can fill the number.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.topup

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.raldario.AirGo.R
import com.raldario.AirGo.databinding.FragmentTopUpBinding
import com.raldario.AirGo.model.Contact
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.model.TopUpEntity
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.network.main.network_responses.TopUpResponse
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.AreYouSureCallback
import com.raldario.AirGo.ui.BaseActivity
import com.raldario.AirGo.ui.BaseFragment
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.topUpVoucher.topup.state.SabbaqliResponse
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.getFromClipBoard
import com.raldario.AirGo.util.topUp.Operator
import com.raldario.AirGo.util.topUp.convertToCurrency
import com.raldario.AirGo.util.topUp.convertToPhone
import com.raldario.AirGo.util.topUp.isPhoneNumber
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Same values as the literal codes 1 and 2 used by requestPermission, onRequestPermissionsResult,
 * readContact and onActivityResult.
 */
const val PERMISSION_READ_CONTACT_REQUEST_CODE = 1
const val READ_CONTACT_REQUEST_CODE = 2

@Suppress(
    "PrivatePropertyName",
)
class TopUpFragment :
    BaseFragment(R.layout.fragment_top_up),
    KodeinAware {

    override val kodein by closestKodein()

    /**
     * Both are resolved lazily from the closest Kodein container.
     */
    private val sessionManager: SessionManager by instance()
    private val viewModel: TopUpViewModel by instance()

    private lateinit var binding: FragmentTopUpBinding

    /**
     * Default product per operator, filled by the operators observer; null until loadOperators
     * delivers, so witchOperator may select null before then.
     */
    private var djezzyProduct: ProductEntity? = null
    private var ooredooProduct: ProductEntity? = null
    private var mobilisProduct: ProductEntity? = null
    /**
     * Starts as the operator default from witchOperator and is replaced by a copy of any offer
     * picked in the sheet; its idProduct goes out with the top-up.
     */
    var selectedProduct: ProductEntity? = null

    /**
     * Current time in milliseconds followed by the vendor id, rebuilt before every send and reused
     * by checkTopUpEvent after a network error.
     */
    private var currentTopUpId: String = ""
    /**
     * Set by sendTopUp and cleared after every topupViewSate emission, so at most one top-up
     * request is pending.
     */
    private val isClicked = AtomicBoolean(false)
    private var currentOperator: Operator? = null

    // number or amount.
    private var focusedView: TextView? = null
    /**
     * Digits of the focused input without spaces; every keypad action edits this and then rewrites
     * the focused view.
     */
    var localNumber: String = ""

    /**
     * True only when the phone text passes isPhoneNumber and the amount text is not "0"; every
     * edit path recomputes it the same way.
     */
    private val isValidInput = MutableLiveData<Boolean>()
    fun isValidInput(): MutableLiveData<Boolean> {
        return isValidInput
    }

    /**
     * False while the selected offer has a nonzero price; then the keypad cannot add, delete or
     * clear amount digits.
     */
    private var amountChangeIsEnable = true

    fun enableAmountChange() {
        amountChangeIsEnable = true
    }

    fun disableAmountChange() {
        amountChangeIsEnable = false
    }

    /**
     * Phone digits captured on OK; the Sabbaqli dialogs reuse it because they answer after the
     * send.
     */
    private var phoneNumber = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTopUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Contacts are requested first; the observers are registered last and end by calling
        // loadOperators.
        checkContactPermissions()
        setupClickListener()
        setUpObserver()
    }

    private fun setupClickListener() {
        binding.number0.setOnClickListener { addChar(0) }
        binding.number1.setOnClickListener { addChar(1) }
        binding.number2.setOnClickListener { addChar(2) }
        binding.number3.setOnClickListener { addChar(3) }
        binding.number4.setOnClickListener { addChar(4) }
        binding.number5.setOnClickListener { addChar(5) }
        binding.number6.setOnClickListener { addChar(6) }
        binding.number7.setOnClickListener { addChar(7) }
        binding.number8.setOnClickListener { addChar(8) }
        binding.number9.setOnClickListener { addChar(9) }
        binding.numberB.setOnClickListener { deleteChar() }
        binding.numberOK.setOnClickListener { next() }
        binding.numberB.setOnLongClickListener {
            clearChar()
            true
        }

        binding.number0.tag = 0
        binding.number1.tag = 1
        binding.number2.tag = 2
        binding.number3.tag = 3
        binding.number4.tag = 4
        binding.number5.tag = 5
        binding.number6.tag = 6
        binding.number7.tag = 7
        binding.number8.tag = 8
        binding.number9.tag = 9
        setUpOnClickListener()
        // The screen starts with the phone number focused and its cursor blinking.
        binding.phoneNumberLayout.requestFocus()
        setFocus(binding.phoneNumberInput)
        binding.slideConfirmButton.setOnClickListener { next() }

        binding.phoneNumberContainer.setOnLongClickListener {
            // A pasted number is normalised like a picked contact: "+213 555 12 34 56" becomes
            // "0555123456", then formatted, and its second digit selects the operator.
            requireContext().getFromClipBoard()?.let { clipboardData ->
                if (clipboardData.isPhoneNumber()) {
                    localNumber = clipboardData
                        .replace("+213", "0")
                        .replace(" ", "")
                    formatedNumber()
                    witchOperator(localNumber)
                    isValidInput.value = binding.phoneNumberInput.text.toString().isPhoneNumber() && binding.amountInput.text.toString() != "0"
                    setFocus(binding.amountInput)
                } else {
                    Toast.makeText(requireContext(), getString(R.string.past_valid_number), Toast.LENGTH_SHORT).show()
                }
            }
            // Returns false, so the long click is not reported as consumed.
            false
        }
    }

    // Set the focus on the views and change pointer position.
    @SuppressLint("SetTextI18n")
    private fun setFocus(textView: TextView) {
        if (textView == binding.phoneNumberInput) {
            binding.phoneNumberContainer.setBackgroundResource(R.drawable.focused_bottom_shadow)
            focusedView = binding.phoneNumberInput
            // Spaces added by formatting are stripped so the buffer holds bare digits.
            localNumber = binding.phoneNumberInput.text.toString().replace(" ", "")
            binding.amountCursor.visibility = View.INVISIBLE
            binding.amountCursor.clearAnimation()
            binding.phoneCursor.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_fade_out))
        } else {
            binding.phoneNumberContainer.setBackgroundResource(R.drawable.bottom_shadow)
            focusedView = binding.amountInput
            // The amount buffer is reloaded from the displayed text with its spaces removed.
            localNumber = binding.amountInput.text.toString().replace(" ", "")
            binding.phoneCursor.visibility = View.INVISIBLE
            binding.phoneCursor.clearAnimation()
            binding.amountCursor.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_fade_out))
        }
    }

    // Function to write numbers in view.
    @SuppressLint("SetTextI18n")
    private fun addChar(number: Int) {
        when (focusedView) {
            binding.amountInput -> {
                if (amountChangeIsEnable) {
                    // A lone "0" is replaced instead of extended, so typing 5 gives "5", not "05";
                    // amounts stop at 8 digits.
                    if (localNumber == "0") {
                        localNumber = "$number"
                    } else if (localNumber.length < 8) {
                        localNumber += number
                    }
                }
            }
            else -> {
                // When the phone text is selected, the next digit starts a new number and hides
                // the offer button and contact name.
                if (binding.phoneNumberInput.hasSelection()) {
                    localNumber = ""
                    binding.offerBtn.visibility = View.GONE
                    binding.nameTxtView.setText("")
                    binding.phoneNumberInput.setText("")
                }

                // Phone digits follow three rules: an empty buffer accepts only 0; the second
                // digit is kept only if witchOperator finds an operator for that prefix; at most
                // 10 digits. For example "0" then 7 gives "07", while "0" then 3 leaves "0".
                if (localNumber.length < 10) {
                    if (localNumber.isNotEmpty()) {
                        if (localNumber.length == 1) witchOperator(localNumber + number)
                        if (currentOperator != null) localNumber += number
                    } else if (number == 0) {
                        localNumber += number
                    }
                }
            }
        }
        focusedView?.text = setTextIntoInput(localNumber)

        // Once the tenth digit arrives the number is formatted and focus moves to the amount.
        if (focusedView == binding.phoneNumberInput && localNumber.length == 10) {
            formatedNumber()
            setFocus(binding.amountInput)
        }

        isValidInput.postValue(binding.phoneNumberInput.text.toString().replace(" ", "").isPhoneNumber() && binding.amountInput.text.toString() != "0")
    }

    // Get the operator according to the second digit
    private fun witchOperator(number: String?) {
        number?.let {
            // Needs at least two characters; index 1 is the digit after the leading 0, and only 5,
            // 6 and 7 map to an operator.
            when (number[1]) {
                '5' -> {
                    currentOperator = Operator.Ooredoo
                    selectedProduct = ooredooProduct
                    binding.offerBtn.text = selectedProduct?.productName
                    binding.offerBtn.visibility = View.VISIBLE
                }
                '6' -> {
                    currentOperator = Operator.Mobilis
                    selectedProduct = mobilisProduct
                    binding.offerBtn.text = selectedProduct?.productName
                    binding.offerBtn.visibility = View.VISIBLE
                }
                '7' -> {
                    currentOperator = Operator.Djezzy
                    selectedProduct = djezzyProduct
                    binding.offerBtn.text = selectedProduct?.productName
                    binding.offerBtn.visibility = View.VISIBLE
                }
                else -> {
                    // An unknown prefix clears the operator and hides the offer button.
                    currentOperator = null
                    binding.offerBtn.visibility = View.GONE
                }
            }
        }

        isValidInput.postValue(binding.phoneNumberInput.text.toString().isPhoneNumber() && binding.amountInput.text.toString() != "0")
    }

    // When the user click ok button.
    private fun next() {
        onOkButtonClicked(focusedView)
    }

    // When the user click ok button work in two cases the input phone number or amount.
    @SuppressLint("SetTextI18n")
    private fun onOkButtonClicked(textView: TextView?) {
        when (textView?.id) {
            // Moves focusedView and the buffer to the amount directly, without the background and
            // cursor changes that setFocus makes.
            R.id.phone_number_input -> {
                focusedView = binding.amountInput
                localNumber = binding.amountInput.text.toString().replace(" ", "")
            }
            R.id.amount_input -> {
                // On the amount field OK only sends when both inputs are valid.
                if (isValidInput.value == true) {
                    phoneNumber = binding.phoneNumberInput.text.toString().replace(" ", "")
                    onSlideAnimationCompleted(
                        phoneNumber,
                        binding.amountInput.text.toString(),
                        selectedProduct?.idProduct.toString()
                    )
                }
            }
        }
    }

    // Format the phone number.
    @SuppressLint("SetTextI18n")
    private fun formatedNumber() {
        // Formats the bare digits with Algeria's grouping rules.
        val formatedPhoneNumber = PhoneNumberUtils.formatNumber(localNumber, "DZ")
        binding.phoneNumberInput.text = formatedPhoneNumber
    }

    // Function to set the text in the editText (phoneNuber or Amount)
    private fun setTextIntoInput(number: String): CharSequence {
        return when (focusedView?.id) {
            // The phone view gets raw digits here; formatting happens only at 10 digits in
            // addChar.
            R.id.phone_number_input -> number
            else -> number.convertToCurrency()
        }
    }

    // To clear the input (phone number or amount) by long click.
    @SuppressLint("SetTextI18n")
    private fun clearChar() {
        focusedView?.let { textView ->
            if (textView == binding.amountInput && amountChangeIsEnable) {
                localNumber = ""
                textView.text = localNumber.convertToCurrency()
            } else if (textView == binding.phoneNumberInput) {
                binding.nameTxtView.setText("")
                localNumber = ""
                textView.text = localNumber
            }
        }
        isValidInput.value = binding.phoneNumberInput.text.toString().isPhoneNumber() && binding.amountInput.text.toString() != "0"
    }

    // To delete the last written characters.
    @SuppressLint("SetTextI18n")
    private fun deleteChar() {
        // A selected phone number is wiped completely, whichever field is focused.
        if (binding.phoneNumberInput.hasSelection()) {
            localNumber = ""
            binding.offerBtn.visibility = View.GONE
            binding.nameTxtView.text = ""
            binding.phoneNumberInput.setText("")
        } else {
            when (focusedView) {
                binding.amountInput -> {
                    if (amountChangeIsEnable) {
                        localNumber = localNumber.dropLast(1)
                    } else return
                }
                binding.phoneNumberInput -> {
                    localNumber = localNumber.dropLast(1)
                }
                else -> return
            }

            // An emptied buffer becomes "0" for both fields, so deleting the last phone digit
            // leaves "0" showing.
            if (localNumber.isEmpty())
                localNumber = "0"
            if (focusedView == binding.amountInput)
                focusedView?.text = localNumber.convertToCurrency()
            else {
                focusedView?.text = localNumber.convertToPhone()
                binding.nameTxtView.setText("")
                // Below two digits the operator prefix is gone, so the offer button is hidden.
                if (localNumber.length < 2)
                    binding.offerBtn.visibility = View.GONE
            }
        }

        isValidInput.value = binding.phoneNumberInput.text.toString().isPhoneNumber() && binding.amountInput.text.toString() != "0"
    }

    private fun onContactButtonClicked() {
        // Without the permission this only asks for it; the picker opens from
        // onRequestPermissionsResult.
        if (checkPermission()) {
            try {
                readContact()
            } catch (e: Exception) {
                // Ignored
            }
        } else {
            requestPermission()
        }
    }

    private fun getPhoneNumberOffers(phoneNumber: String) {
        viewModel.getPhoneOffersEvent(phoneNumber)
    }

    private fun showOffersFragment() {
        // Without an operator no sheet opens; with one the sheet runs in operator mode using its
        // name.
        currentOperator?.let { operator ->
            OffersFragment.newInstance(
                viewModel,
                operator.name,
                onInteraction = onInteraction()
            ).show(childFragmentManager, "")
        }
    }

    @SuppressLint("Range")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 2 is the contact picker started by readContact.
        if ((requestCode == 2) && (resultCode == Activity.RESULT_OK)) {
            try {
                val contactData = data?.data
                // Reads the picked contact's _ID, then queries its phone rows; only the first
                // row's name and number are used, and empty strings pass on when there is none.
                val c = requireActivity().managedQuery(contactData, null, null, null, null)
                val cr = requireActivity().contentResolver
                if (c.moveToFirst()) {
                    var name = ""
                    var number = ""

                    // setup the id of contact.
                    val id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID))

                    // SETUP the cursor of phone.
                    val phones = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(id), null
                    )!!
                    if (phones.moveToFirst()) {
                        name =
                            phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                        number =
                            phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    }
                    phones.close()
                    setContact(name, number)
                }
            } catch (e: Exception) {
                // Ignored
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setContact(name: String, number: String) {
        binding.nameTxtView.setText(name)
        // Same normalisation as a pasted number, turning a +213 prefix into a leading 0 and
        // removing spaces.
        localNumber = number.replace("+213", "0").replace(" ", "")
        binding.phoneNumberInput.setText(localNumber.convertToPhone())
        witchOperator(localNumber)
        isValidInput.value = binding.phoneNumberInput.text.toString().isPhoneNumber() && binding.amountInput.text.toString() != "0"
        setFocus(binding.amountInput)
    }

    private fun onSlideAnimationCompleted(phoneNumber: String, amount: String, idProduct: String) {
        // The session user is read as a Vendor; a null user puts "null" in the id.
        val vendor = sessionManager.appUser.value as Vendor?
        currentTopUpId = "${Date().time}${vendor?.idVendor}"

        // Amounts of 1000 or more need confirmation first: "1 500" parses as 1500 and shows the
        // warning, "500" sends at once.
        if (amount.replace(" ", "").toInt() >= 1000) {
            (requireActivity() as BaseActivity).showWarningDialog(
                amount,
                phoneNumber,
                object : AreYouSureCallback {
                    override fun proceed() {
                        // Send the top up
                        sendTopUp(
                            currentTopUpId,
                            phoneNumber.replace(" ", ""),
                            amount.replace(" ", ""),
                            idProduct,
                            "0",
                        )
                    }
                    override fun cancel() {
                    }

                },
            )
        } else {
            sendTopUp(
                currentTopUpId,
                phoneNumber.replace(" ", ""),
                amount.replace(" ", ""),
                idProduct,
                "0",
            )
        }
    }

    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        // The result arrives in onRequestPermissionsResult with request code 1.
        requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 1)
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun readContact() {
        val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        startActivityForResult(contactPickerIntent, 2)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) readContact()
    }

    private fun setUpObserver() {
        viewModel.topupViewSate.observe(
            viewLifecycleOwner,
            Observer { dataState ->
                when (dataState) {
                    is ApiResult.Success -> {
                        hideProgressDialog()
                        showSuccessDialog(dataState.value)
                    }
                    is ApiResult.GenericError -> {
                        hideProgressDialog()
                        // A GenericError carrying Sabbaqli data opens the matching dialog; None or
                        // a missing value falls back to handleError.
                        dataState.topUpResponse?.topUpSabbaqli?.let { sabbaqli ->
                            when (sabbaqli) {
                                is SabbaqliResponse.SabbaqliOffer -> { showSabbaqliOfferDialog(sabbaqli) }
                                is SabbaqliResponse.Sabbaqli -> { showSabbaqliDialog(sabbaqli) }
                                is SabbaqliResponse.None -> { handleError(dataState.code, dataState.errorMessage) }
                            }
                        } ?: run {
                            handleError(dataState.code, dataState.errorMessage)
                        }
                    }
                    else -> handleResponse(dataState)
                }
                // Runs after every result, success or failure, so a later sendTopUp is accepted
                // again.
                isClicked.set(false)
            },
        )

        viewModel.phoneOffersViewState.observe(
            viewLifecycleOwner,
            Observer { dataState ->
                when {
                    // A Success with a null list is passed to handleResponse like any other state.
                    dataState is ApiResult.Success && dataState.value != null -> {
                        hideProgressDialog()
                        setupPhoneOffers(dataState.value)
                    }
                    else -> handleResponse(dataState)
                }
            },
        )

        isValidInput.observe(viewLifecycleOwner) { isValid ->
            binding.numberOK.isEnabled = isValid
            binding.slideConfirmButton.isEnabled = isValid
        }

        // Caches the operator defaults that witchOperator applies to the next typed prefix.
        viewModel.operators.observe(viewLifecycleOwner) {
            djezzyProduct = it.djezzyProduct
            ooredooProduct = it.ooredooProduct
            mobilisProduct = it.mobilisProduct
        }

        // Called after the observers are attached, so the loaded operators reach the operators
        // observer.
        viewModel.loadOperators()
    }

    private fun setUpOnClickListener() {
        binding.nameTxtView.setOnClickListener { setFocus(binding.phoneNumberInput) }
        binding.phoneNumberLayout.setOnClickListener { setFocus(binding.phoneNumberInput) }
        binding.phoneNumberInput.setOnClickListener { setFocus(binding.phoneNumberInput) }
        binding.phoneNumberSection.setOnClickListener { setFocus(binding.phoneNumberInput) }
        binding.amountLayout.setOnClickListener { setFocus(binding.amountInput) }
        binding.getContactBtn.setOnClickListener {
            setFocus(binding.phoneNumberInput)
            onContactButtonClicked()
        }
        binding.amountInput.setOnClickListener { setFocus(binding.amountInput) }
        binding.offerBtn.setOnClickListener { showOffersFragment() }
        // Looks up offers for a valid number, refuses numbers starting with "06" with a toast, and
        // refocuses the phone field when the number is invalid; results arrive through
        // phoneOffersViewState.
        binding.getPhoneOffers.setOnClickListener {
            val phoneNumber = binding.phoneNumberInput.text.toString()
            if (phoneNumber.isPhoneNumber()) {
                if (phoneNumber.startsWith("06")) {
                    Toast.makeText(context, requireContext().getText(R.string.no_supported_to_mobilis), Toast.LENGTH_SHORT).show()
                } else {
                    getPhoneNumberOffers(binding.phoneNumberInput.text.toString().replace(" ", ""))
                }
            } else setFocus(binding.phoneNumberInput)
        }
    }

    private fun showSuccessDialog(value: TopUpResponse?) {
        (requireActivity() as MainActivity).displaySuccessDialog(
            value?.message,
            object : StateMessageCallback {
                // Dismissing the success message resets the form for the next top-up.
                override fun removeMessageFromStack() { reInit() }
            },
        )
    }

    /**
     * Empties both inputs, recomputes validity, hides the offer button and returns focus to the
     * phone number.
     */
    fun reInit() {
        binding.phoneNumberInput.text = ""
        binding.amountInput.text = "".convertToCurrency()
        isValidInput.value = binding.phoneNumberInput.text.toString().isPhoneNumber() && binding.amountInput.text.toString() != "0"
        binding.offerBtn.visibility = View.GONE
        setFocus(binding.phoneNumberInput)
    }

    /**
     * The first label shows the sum, so amount 500 with extraAmount 100 reads "SABBAQLI ( 600 )".
     * Index 0 sends with the extra amount, -1 resets the form, and any other index sends without
     * it.
     */
    private fun showSabbaqliDialog(sabbaqli: SabbaqliResponse.Sabbaqli) {
        (requireActivity() as BaseActivity).displaySelectionDialog(
            listOf(
                "SABBAQLI ( ${sabbaqli.extraAmount + sabbaqli.amount} )",
                "SANS SABBAQLI ( ${sabbaqli.amount} )",
            ),
            R.string.service_sabbaqli,
        ) { selection ->
            when (selection) {
                // Each choice builds a fresh operation id before sending.
                0 -> {
                    val vendor = sessionManager.appUser.value as Vendor?
                    currentTopUpId = "${Date().time}${vendor?.idVendor}"
                    sendTopUp(
                        currentTopUpId,
                        phoneNumber,
                        sabbaqli.amount.toString(),
                        "111",
                        sabbaqli.extraAmount.toString(),
                    )
                }
                -1 -> reInit()
                else -> {
                    val vendor = sessionManager.appUser.value as Vendor?
                    currentTopUpId = "${Date().time}${vendor?.idVendor}"
                    sendTopUp(
                        currentTopUpId,
                        phoneNumber,
                        sabbaqli.amount.toString(),
                        "146",
                        "0",
                    )
                }
            }
        }
    }

    private fun showSabbaqliOfferDialog(sabbaqli: SabbaqliResponse.SabbaqliOffer) {
        (requireActivity() as BaseActivity).areYouSureDialogCustom(
            "Vous avez une dette de \n" +
                "${sabbaqli.extraAmount} DA " +
                "\nVoulez-vous payer la dette et activer l'offre " +
                "\nTotal : ${sabbaqli.extraAmount + sabbaqli.amount} Da .",
            object : AreYouSureCallback {
                // Pays the debt with the offer: sends the current selectedProduct with the extra
                // amount.
                override fun proceed() {
                    val vendor = sessionManager.appUser.value as Vendor?
                    currentTopUpId = "${Date().time}${vendor?.idVendor}"
                    sendTopUp(
                        currentTopUpId,
                        phoneNumber,
                        sabbaqli.amount.toString(),
                        selectedProduct?.idProduct.toString(),
                        sabbaqli.extraAmount.toString(),
                    )
                }
                override fun cancel() {
                }
            },
            null,
            R.string.service_sabbaqli,
        )
    }

    private fun handleError(code: Int?, message: String?) {
        // Only messages containing that phrase get the network dialog, where proceed rechecks the
        // last operation id and cancel resets the form.
        if (message != null && message.contains("Réseau perturbé!")) {
            (requireActivity() as MainActivity).displayNetworkDisruptedDialog(
                message,
                callback = object : AreYouSureCallback {
                    override fun proceed() {
                        viewModel.checkTopUpEvent(currentTopUpId)
                    }

                    override fun cancel() {
                        reInit()
                    }
                },
            )
        } else {
            handleResponse(ApiResult.GenericError(code, message))
        }
    }

    private fun sendTopUp(
        idOperation: String,
        phoneNumber: String,
        amount: String,
        idProduct: String,
        extraAmount: String,
    ) {
        // Skips the call while a request is pending; the topupViewSate observer clears the flag.
        if (!isClicked.get()) {
            isClicked.set(true)
            viewModel.topupEvent(
                TopUpEntity(
                    idOperation,
                    phoneNumber.replace(" ", ""),
                    amount.replace(" ", ""),
                    idProduct,
                    extraAmount,
                ),
            )
        }
    }

    private fun setupPhoneOffers(offers: List<ProductEntity>) {
        // No view model or operator, so the sheet filters these offers locally.
        OffersFragment.newInstance(null, null, offers, onInteraction()).show(childFragmentManager, "")
    }

    private fun onInteraction(): Interaction<ProductEntity> {
        return object : Interaction<ProductEntity> {
            override fun onItemSelected(position: Int, item: ProductEntity) {
                when (item.isExist) {
                    true -> {
                        // A copy is stored, and the amount is locked for a nonzero price or
                        // unlocked for zero; a null price leaves the lock as it was.
                        selectedProduct = item.copy()
                        binding.offerBtn.text = item.productName
                        if (selectedProduct?.productPrice != null) {
                            if (selectedProduct?.productPrice != 0.0) {
                                disableAmountChange()
                            } else enableAmountChange()
                        }
                        binding.amountInput.text = selectedProduct?.productPrice.toString().convertToCurrency()
                        // Keeps the buffer equal to the new amount text when the amount field has
                        // focus.
                        if (focusedView == binding.amountInput) localNumber = binding.amountInput.text.toString().replace(" ", "")
                        isValidInput().value = binding.phoneNumberInput.text.toString().isPhoneNumber() && binding.amountInput.text.toString() != "0"
                    }
                    else -> {
                        Toast.makeText(requireContext(), "Non supporté chez AirGo", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Registered in a property initializer, which is early enough for registerForActivityResult; a
     * grant triggers the contact load.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            if (isGranted) getContactList()
        }

    private fun checkContactPermissions() {
        when {
            // With the permission already granted contacts load at once; otherwise the launcher
            // asks and loads them on grant.
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS,
            ) == PackageManager.PERMISSION_GRANTED -> {
                getContactList()
            }

            else -> {
                requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            }
        }
    }

    @Suppress("DEPRECATION")
    private val PROJECTION = arrayOf(
        ContactsContract.Data.CONTACT_ID,
        ContactsContract.Contacts.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
    )

    private fun getContactList() {
        // Runs the contacts query off the main thread; cancel() closes the scope when done.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            val contacts = ArrayList<Contact>()
            val contentResolver: ContentResolver = requireContext().contentResolver
            // Rows are sorted by display name, which decides which name wins on duplicates.
            val cursor: Cursor? = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PROJECTION,
                null,
                null,
                "${ContactsContract.Contacts.DISPLAY_NAME} ASC",
            )

            cursor?.use {
                // Numbers are compared with spaces removed, so "0555 12 34 56" and "0555123456"
                // count once, under the name that sorts first.
                val contactSet = HashSet<String>()
                val nameIndex =
                    it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val numberIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                while (it.moveToNext()) {
                    val name = it.getString(nameIndex)
                    val number = it.getString(numberIndex)
                    val formattedNumber = number.replace(" ", "")
                    if (!contactSet.contains(formattedNumber)) {
                        contacts.add(Contact(formattedNumber, name))
                        contactSet.add(formattedNumber)
                    }
                }
            }
            // Saves the list even when the cursor was null, in which case it is empty.
            viewModel.saveContacts(contacts)

            cancel()
        }
    }
}
