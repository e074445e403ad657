/*
 * Implements a top-up form that takes a phone number and an amount from on-screen digit buttons
 * instead of the soft keyboard. One string buffer, localNumber, holds the digits of whichever
 * field has focus. setFocus reloads that buffer from the field's text, and addChar, deleteChar and
 * clearChar edit it and write it back. When the second phone digit is typed, witchOperator picks
 * an operator and a default product, and that choice decides whether more digits are accepted. A
 * LiveData validity flag is recomputed after each edit and enables the OK and slide buttons, while
 * submission, contact picking and offer requests are handed to the TopUpViewUser callback.
 */
package com.raldario.AirGo.util.topUp

import android.app.Activity
import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.raldario.AirGo.R
import com.raldario.AirGo.databinding.TopUpViewBinding
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.ui.main.topUpVoucher.topup.OffersFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopUpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs),
    View.OnClickListener {
    /**
     * True only when the phone text passes isPhoneNumber and the amount text is not "0". Every
     * edit path recomputes it with that same expression.
     */
    private val isValidInput = MutableLiveData<Boolean>()
    val numberTextColor = -9145228
    val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Shared edit buffer for the focused field, without spaces. It must be reloaded whenever focus
     * changes, or digits typed for one field would be appended to the other field's value.
     */
    var localNumber = ""
    /**
     * Gates only amount edits: addChar, deleteChar and clearChar leave the amount untouched while
     * this is false.
     */
    var amountChangeIsEnable = true
    var products: List<ProductEntity>? = null
    /**
     * Set by witchOperator from the second phone digit. While it is null, addChar rejects every
     * phone digit after the first.
     */
    var currentOperator: Operator? = null
    var focusedView: TextView? = null
    lateinit var binding: TopUpViewBinding
    private var activity: Activity? = null
    var topUpViewUser: TopUpViewUser? = null
    var spinnerDialog: OffersFragment? = null
    var phoneNumber = ""
    var selectedProduct: ProductEntity? = null

    /**
     * The layout is inflated into this view itself, so the binding must exist before init() wires
     * listeners to its children.
     */
    init {
        val view = inflate(context, R.layout.top_up_view, this)
        binding = TopUpViewBinding.bind(view)
        init()
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setProductList(productList: List<ProductEntity>?) {
        products = productList
    }

    fun isValidInput(): MutableLiveData<Boolean> {
        return isValidInput
    }
    /**
     * Validity is recomputed after clearing, so the OK and slide buttons become disabled again.
     */
    fun reInit() {
        binding.phoneNumberInput.setText("")
        binding.amountInput.text = "".convertToCurrency()
        isValidInput.value =
            binding.phoneNumberInput.text.toString().isPhoneNumber() && binding.amountInput.text.toString() != "0"
        binding.offerBtn.visibility = View.GONE
        setFocus(binding.phoneNumberInput)
    }

    /**
     * A number such as "+213 7x..." becomes "07x...": the "+213" prefix is replaced by "0" and
     * spaces are removed. Operator detection runs in the background on the IO scope, and the
     * buffer value is copied first so a later edit cannot change what is checked.
     */
    fun setContact(name: String, phoneNumber: String) {
        binding.nameTxtView.text = name
        localNumber = phoneNumber.replace("+213", "0").replace(" ", "")
        binding.phoneNumberInput.text = localNumber.convertToPhone()
        val contactNumber = localNumber
        coroutineScope.launch {
            witchOperator(contactNumber)
        }
        isValidInput.value =
            binding.phoneNumberInput.text.toString().isPhoneNumber() && binding.amountInput.text.toString() != "0"
        setFocus(binding.amountInput)
    }

    fun enableAmountChange() {
        amountChangeIsEnable = true
    }

    fun disableAmountChange() {
        amountChangeIsEnable = false
    }

    /**
     * Each digit button carries its value as an Int tag, and onClick reads that tag, so one
     * listener serves all ten buttons.
     */
    private fun init() {
        binding.number0.setOnClickListener(this)
        binding.number1.setOnClickListener(this)
        binding.number2.setOnClickListener(this)
        binding.number3.setOnClickListener(this)
        binding.number4.setOnClickListener(this)
        binding.number5.setOnClickListener(this)
        binding.number6.setOnClickListener(this)
        binding.number7.setOnClickListener(this)
        binding.number8.setOnClickListener(this)
        binding.number9.setOnClickListener(this)
        // Backspace removes one digit on a tap and, through the long-click listener below, clears
        // the whole field.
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
        binding.number0.setTextColor(numberTextColor)
        binding.number1.setTextColor(numberTextColor)
        binding.number2.setTextColor(numberTextColor)
        binding.number3.setTextColor(numberTextColor)
        binding.number4.setTextColor(numberTextColor)
        binding.number5.setTextColor(numberTextColor)
        binding.number6.setTextColor(numberTextColor)
        binding.number7.setTextColor(numberTextColor)
        binding.number8.setTextColor(numberTextColor)
        binding.number9.setTextColor(numberTextColor)
        setUpOnClickListener()
        setUpObservers()
        binding.phoneNumberLayout.requestFocus()
        setFocus(binding.phoneNumberInput)
        // The type is set to TYPE_NULL only for the length of onTouchEvent, so the touch still
        // moves the cursor and makes selections, which addChar and deleteChar test with
        // hasSelection, and the original input type is restored afterwards.
        binding.phoneNumberInput.setOnTouchListener { _, event ->
            // For disabling keyboard when touch on the input
            val inputType = binding.phoneNumberInput.inputType
            binding.phoneNumberInput.inputType = InputType.TYPE_NULL
            binding.phoneNumberInput.onTouchEvent(event)
            binding.phoneNumberInput.inputType = inputType
            true
        }
        binding.slideConfirmButton.setOnClickListener {
            next()
        }
    }

    /**
     * Besides moving focus, this reloads localNumber from the newly focused field, which keeps the
     * shared buffer matching the field being edited. Only one cursor animates at a time.
     */
    private fun setFocus(textView: TextView) {
        focusedView = textView
        if (textView == binding.phoneNumberInput) {
            binding.phoneNumberContainer.setBackgroundResource(R.drawable.focused_bottom_shadow)
            focusedView = binding.phoneNumberInput
            localNumber = binding.phoneNumberInput.text.toString().replace(" ", "")
            binding.amountCursor.visibility = INVISIBLE
            binding.amountCursor.clearAnimation()
            binding.phoneCursor.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.fade_in_fade_out)
            )
        } else {
            binding.phoneNumberContainer.setBackgroundResource(R.drawable.bottom_shadow)
            focusedView = binding.amountInput
            localNumber = binding.amountInput.text.toString()
            localNumber = localNumber.replace(" ", "")
            binding.phoneCursor.visibility = INVISIBLE
            binding.phoneCursor.clearAnimation()
            binding.amountCursor.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.fade_in_fade_out)
            )
        }
    }

    private fun setUpObservers() {
        // observeForever is not tied to a lifecycle, so this observer is never removed
        // automatically.
        isValidInput.observeForever { isValid ->
            binding.numberOK.isEnabled = isValid
            binding.slideConfirmButton.isEnabled = isValid
        }
    }

    private fun setUpOnClickListener() {
        binding.nameTxtView.setOnClickListener { setFocus(binding.phoneNumberInput) }
        binding.phoneNumberLayout.setOnClickListener { setFocus(binding.phoneNumberInput) }
        binding.phoneNumberInput.setOnClickListener { setFocus(binding.phoneNumberInput) }
        binding.phoneNumberSection.setOnClickListener { setFocus(binding.phoneNumberInput) }
        binding.amountLayout.setOnClickListener { setFocus(binding.amountInput) }
        binding.getContactBtn.setOnClickListener {
            setFocus(binding.phoneNumberInput)
            topUpViewUser?.onContactButtonClicked()
        }

        binding.amountInput.setOnClickListener { setFocus(binding.amountInput) }
        binding.offerBtn.setOnClickListener {
            topUpViewUser?.showOffersFragment()
        }
        // Offers are requested only for a number that passes isPhoneNumber. Numbers starting with
        // "06" get a toast instead, and an invalid number sends focus back to the phone field.
        binding.getPhoneOffers.setOnClickListener {
            val number = binding.phoneNumberInput.text.toString()
            if(number.isPhoneNumber()) {
                if (number.startsWith("06")) {
                    Toast.makeText(context, context.getText(R.string.no_supported_to_mobilis), Toast.LENGTH_SHORT).show()
                } else {
                    topUpViewUser?.getPhoneNumberOffers(binding.phoneNumberInput.text.toString().replace(" ", ""))
                }
            } else {
                setFocus(binding.phoneNumberInput)
            }
        }
    }

    /**
     * Only the digit buttons use this listener, so the tag is always one of the Ints 0 to 9 set in
     * init.
     */
    override fun onClick(view: View) {
        addChar(view.tag as Int)
    }

    private fun next() {
        onOkButtonClicked(focusedView)
    }

    /**
     * Amount rules: a buffer of "0" is replaced, so "0" then 5 gives "5", and at most 8 digits are
     * kept. Phone rules: the first digit must be 0, and the second digit triggers witchOperator.
     * For "0" then 7, the check runs on "07", the operator is set and the 7 is appended; for "0"
     * then 3, no operator is found and the 3 is dropped. The phone number stops growing at 10
     * digits.
     */
    private fun addChar(number: Int) {
        coroutineScope.launch(Dispatchers.Main) {
            if (focusedView == binding.amountInput) {
                if (amountChangeIsEnable) {
                    if (localNumber == "0") {
                        localNumber = number.toString()
                    } else if (localNumber.length < 8) {
                        localNumber += number
                    }
                }
            } else {
                // A selection in the phone field means the whole number is replaced, so the name,
                // offer button and buffer are cleared before the new digit is applied.
                if (binding.phoneNumberInput.hasSelection()) {
                    withContext(Dispatchers.Main) {
                        localNumber = ""
                        binding.offerBtn.visibility = View.GONE
                        binding.nameTxtView.text = ""
                        binding.phoneNumberInput.text = ""
                    }
                }
                if (localNumber.length < 10) {
                    if (localNumber.isEmpty()) {
                        if (number == 0) {
                            localNumber += number
                        }
                    } else {
                        //check if the operator is supported in which the offer list should change
                        if (localNumber.length == 1) {
                            witchOperator(localNumber + number)
                        }
                        if(currentOperator != null){
                            localNumber += number
                        }
                    }
                }
            }
            afterAddChar()
            // Runs in a coroutine, so the value is posted rather than set.
            isValidInput().postValue(
                binding.phoneNumberInput.text.toString().replace(" ", "").isPhoneNumber() && binding.amountInput.text.toString() != "0"
            )
        }
    }

    /**
     * The focused field shows the buffer formatted by setTextIntoInput. At exactly 10 phone
     * digits, the number is reformatted and focus jumps to the amount, and setFocus then reloads
     * the buffer from the amount text.
     */
    private suspend fun afterAddChar() {
        withContext(Dispatchers.Main) {
            focusedView?.text = setTextIntoInput(localNumber)

            if (focusedView == binding.phoneNumberInput && localNumber.length == 10) {
                formatedNumber()
                setFocus(binding.amountInput)
            }
        }
    }

    /*
    format the phone number for DZ
     */
    private fun formatedNumber() {
        // PhoneNumberUtils groups the digits using the rules for region code DZ, so the field
        // shows spaces that other code strips with replace(" ", "").
        val number = PhoneNumberUtils.formatNumber(localNumber, "DZ")
        binding.phoneNumberInput.text = number
    }

    /**
     * The choice is made by view id: the phone field gets raw digits, and every other field gets
     * convertToCurrency.
     */
    private fun setTextIntoInput(number: String): CharSequence {
        return if (focusedView?.id != R.id.phone_number_input) {
            number.convertToCurrency()
        } else {
            number
        }
    }

    /**
     * The !! throws if no field has focus. init sets focus through setFocus, so after construction
     * focusedView is non-null.
     */
    private fun onOkButtonClicked(textView: TextView?) {
        when (textView!!.id) {
            dz.raldario.airGo.R.id.amount_input -> {
                if (isValidInput.value == true) {
                    //send topup
                    phoneNumber = binding.phoneNumberInput.text.toString().replace(" ", "")
                    topUpViewUser?.onSlideAnimationCompleted(
                        phoneNumber,
                        binding.amountInput.text.toString(),
                        selectedProduct?.idProduct.toString()
                    )
                }
            }

            R.id.phone_number_input -> {
                // This moves only the buffer and focusedView to the amount, without the cursor and
                // background changes that setFocus makes.
                focusedView = binding.amountInput
                localNumber = binding.amountInput.text.toString()
                localNumber = localNumber.replace(" ", "")
            }
        }
    }

    /**
     * Called on a long press of backspace. The amount is cleared only while amount changes are
     * enabled, and clearing the phone also clears the contact name.
     */
    private fun clearChar() {
        if (focusedView != null) {
            if (focusedView == binding.amountInput && amountChangeIsEnable) {
                localNumber = ""
                focusedView?.text = localNumber.convertToCurrency()
            } else if (focusedView == binding.phoneNumberInput) {
                binding.nameTxtView.text = ""
                localNumber = ""
                focusedView?.text = ""
            }
        }
        isValidInput.value =
            binding.phoneNumberInput.text.toString().isPhoneNumber() && binding.amountInput.text.toString() != "0"
    }

    /**
     * An empty buffer is set to "0", so deleting the last amount digit from "5" leaves "0", which
     * marks the input invalid. Once the phone buffer has fewer than two characters, the operator
     * digit is gone and the offer button is hidden.
     */
    private fun deleteChar() {
        val hasSelection = binding.phoneNumberInput.hasSelection()
        if (hasSelection) {
            localNumber = ""
            binding.offerBtn.visibility = View.GONE
            binding.nameTxtView.text = ""
            binding.phoneNumberInput.text = ""
        } else {
            if (focusedView == binding.amountInput && amountChangeIsEnable) {
                localNumber = localNumber.dropLast(1)
            } else if (focusedView == binding.phoneNumberInput) {
                localNumber = localNumber.dropLast(1)
            } else {
                // Returns before the validity update, since nothing was edited.
                return
            }
            if (localNumber.isEmpty()) {
                localNumber = "0"
            }
            if (focusedView == binding.amountInput) {
                focusedView?.text = localNumber.convertToCurrency()
            } else {
                focusedView?.text = localNumber.convertToPhone()
                binding.nameTxtView.text = ""
                if (localNumber.length < 2) {
                    binding.offerBtn.visibility = View.GONE
                }
            }
        }
        isValidInput.value =
            binding.phoneNumberInput.text.toString().isPhoneNumber() && binding.amountInput.text.toString() != "0"
    }

    private suspend fun updateShownProductsList(operator: Operator) {
    }

    /**
     * Reads the second character of number, so callers must pass at least two characters. The
     * digits '7', '6' and '5' each set an operator and a default product, with ids 4, 7 and 6
     * respectively, and show its name on the offer button. Any other digit clears both the
     * operator and the product and hides the button.
     */
    private suspend fun witchOperator(number: String?) {
        if (number != null) {
            when (number[1]) {
                '7' -> {
                    currentOperator = Operator.Djezzy
                    updateShownProductsList(currentOperator!!)
                    selectedProduct =
                        ProductEntity(4, null, "Flexy", null, "Montant", 0.0, null)
                    withContext(Dispatchers.Main) {
                        binding.offerBtn.text = selectedProduct?.productName
                        binding.offerBtn.visibility = View.VISIBLE
                    }
                }
                '6' -> {
                    currentOperator = Operator.Mobilis
                    updateShownProductsList(currentOperator!!)
                    selectedProduct =
                        ProductEntity(7, null, "Arsselli", null, "Montant", 0.0, null)
                    withContext(Dispatchers.Main) {
                        binding.offerBtn.text = selectedProduct?.productName
                        binding.offerBtn.visibility = View.VISIBLE
                    }
                }
                '5' -> {
                    currentOperator = Operator.Ooredoo
                    updateShownProductsList(currentOperator!!)
                    selectedProduct =
                        ProductEntity(6, null, "Storm", null, "Montant", 0.0, null)
                    withContext(Dispatchers.Main) {
                        binding.offerBtn.text = selectedProduct?.productName
                        binding.offerBtn.visibility = View.VISIBLE

                    }
                }
                else -> {
                    currentOperator = null
                    selectedProduct = null
                    withContext(Dispatchers.Main) {
                        binding.offerBtn.visibility = View.GONE
                    }
                }
            }
        }
        // postValue is used because this can run on the IO dispatcher when it is called from
        // setContact.
        isValidInput().postValue(
            binding.phoneNumberInput.text.toString().isPhoneNumber() && binding.amountInput.text.toString() != "0"
        )
    }
}
