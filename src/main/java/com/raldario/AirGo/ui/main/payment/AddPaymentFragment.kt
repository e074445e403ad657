/*
 * Records a payment from the logged-in vendor to a client vendor picked in a dialog, using one of
 * three payment types chosen by their position in the payment_types string array. Picking a client
 * stores it in selectedChild and fills client_input. Typing or picking a payment type shows the
 * extra fields that type needs, through getPos and initPayments. Submit runs verify, then
 * sendPayment, which builds a PaymentDto for the view model. The paymentViewSate observer shows a
 * success dialog that clears the form, or passes other results to handleResponse. isClicked blocks
 * a second submit until a result or a parse failure arrives.
 */
package com.raldario.AirGo.ui.main.payment

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.raldario.AirGo.R
import com.raldario.AirGo.callbacks.OnTextChange
import com.raldario.AirGo.dto.PaymentDto
import com.raldario.AirGo.dto.PaymentResponseDto
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.BaseFragment
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.MarchandizViewModel
import com.raldario.AirGo.ui.main.transfer.ClientsFragment
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.InputWatcher
import com.raldario.AirGo.util.NoImeEditText
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.topUp.convertToCurrency
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class AddPaymentFragment : BaseFragment(R.layout.fragment_add_payment), KodeinAware {
    override val kodein by closestKodein()
    private val viewModel: MarchandizViewModel by instance()
    /**
     * Set just before sendPayment and cleared by the paymentViewSate observer on any result, or by
     * sendPayment when the amount fails to parse, so repeated taps send only one request.
     */
    private var isClicked = false
    private val sessionManager: SessionManager by instance()
    /**
     * Filled by the client picker callback and cleared after the success dialog; verify refuses to
     * pass while it is null, which is what makes the non-null assertions in sendPayment hold.
     */
    private var selectedChild: Vendor? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on an unfocused field gives it focus without firing its click listener, so the
        // focus listener covers the first tap and the click listener covers later taps.
        view.findViewById<NoImeEditText>(R.id.client_input).setOnFocusChangeListener { _, focused ->
            if (focused) {
                showClients()
            }
        }

        requireView().findViewById<NoImeEditText>(R.id.client_input).setOnClickListener {
            showClients()
        }
        view.findViewById<MaterialButton>(R.id.submit_btn).setOnClickListener {
            // verify runs before the flag is set, so an incomplete form never locks the button.
            if (verify()) {
                if (!isClicked) {
                    isClicked = true
                    sendPayment()
                }
            }
        }
        setupObservers()
    }

    fun showClients() {
        // For a vendor with id 12 and globalAmount 1500.7, the amount is truncated to 1500 before
        // currency formatting; a null amount leaves an empty value before " DA".
        ClientsFragment.newInstance { vendor: Vendor ->
            requireView().findViewById<NoImeEditText>(R.id.client_input).setText(
                "${vendor.idVendor} : ${vendor.nameVendor}" +
                        "\n : ${vendor.globalAmount?.toLong()?.toString()?.convertToCurrency() ?: ""} DA"
            )
            selectedChild = vendor
        }.show(childFragmentManager, "")
    }

    // Returns the list size when the typed payment type is not in the list
    fun getPos(): Int {
        // The scan compares exact, case-sensitive text, so a partly typed type gives list.size,
        // and that value matches no branch in initPayments, verify or sendPayment.
        val list = resources.getStringArray(R.array.payment_types).toMutableList()
        val str = requireView().findViewById<AutoCompleteTextView>(R.id.paymentType).text.toString()
        var pos = 0
        while (pos != list.size) {
            if (str == list[pos]) {
                break

            }
            pos++

        }
        return pos
    }


    fun setupObservers() {
        val list = resources.getStringArray(R.array.payment_types).toList()
        val dataAdapter: ArrayAdapter<String?> =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, list)
        requireView().findViewById<AutoCompleteTextView>(R.id.paymentType).setAdapter(dataAdapter)


        // Each text change re-evaluates the matched type; text that matches nothing leaves field
        // visibility as it last was.
        requireView().findViewById<AutoCompleteTextView>(R.id.paymentType)
            .addTextChangedListener(InputWatcher(object : OnTextChange {
                override fun onTextChange(text: String) {
                    initPayments(getPos())
                }
            }))
        // Any result, success or failure, releases the submit guard.
        viewModel.paymentViewSate.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success<PaymentResponseDto> -> {
                    hideProgressDialog()
                    showSuccessDialog(it.value)
                }
                else -> {
                    handleResponse(it)
                }
            }
            isClicked = false
        }
    }

    /**
     * The form is cleared only when the activity calls removeMessageFromStack; the payment type
     * text is not reset, so the chosen type and its visible fields stay for the next entry.
     */
    private fun showSuccessDialog(value: PaymentResponseDto?) {
        (requireActivity() as MainActivity).displaySuccessDialog(value?.msg, object : StateMessageCallback {
            override fun removeMessageFromStack() {
                selectedChild = null
                requireView().findViewById<TextInputEditText>(R.id.amountEditText).setText("")
                requireView().findViewById<TextInputEditText>(R.id.checkAccountEditText).setText("")
                requireView().findViewById<TextInputEditText>(R.id.accountDistEditText).setText("")
                requireView().findViewById<TextInputEditText>(R.id.accountSourceEditText).setText("")
                requireView().findViewById<NoImeEditText>(R.id.client_input).setText("")
            }
        })
    }

    private fun sendPayment() {
        try {
            // Blank input is already rejected by verify; text such as "12,5" throws
            // NumberFormatException and lands in the catch. The parsed value is sent as a Double
            // string, so "100" goes out as "100.0".
            val amount = requireView().findViewById<TextInputEditText>(R.id.amountEditText).text.toString()
                .trim()
                .toDouble()
            // Each position calls a different view model event and sets only the account fields
            // that type needs; the other fields of PaymentDto are left at their defaults.
            when (getPos()) {
                0 -> {
                    viewModel.sendEspeceEvent(
                        PaymentDto(
                            idParent = (sessionManager.appUser.value as Vendor?)?.idVendor.toString(),
                            idChild = selectedChild!!.idVendor.toString(),
                            amount = amount.toString()
                        )
                    )
                }
                1 -> {
                    viewModel.sendCheckEvent(
                        PaymentDto(
                            idParent = (sessionManager.appUser.value as Vendor?)?.idVendor.toString(),
                            idChild = selectedChild!!.idVendor.toString(),
                            checkAccount = requireView().findViewById<TextInputEditText>(R.id.checkAccountEditText).text.toString(),
                            amount = amount.toString()
                        )
                    )
                }
                2 -> {
                    viewModel.sendBankTransferEvent(
                        PaymentDto(
                            idParent = (sessionManager.appUser.value as Vendor?)?.idVendor.toString(),
                            idChild = selectedChild!!.idVendor.toString(),
                            bankAccountSource = requireView().findViewById<TextInputEditText>(R.id.accountSourceEditText).text.toString(),
                            bankAccountDestination = requireView().findViewById<TextInputEditText>(R.id.accountDistEditText).text.toString(),
                            amount = amount.toString()
                        )
                    )
                }
            }
        } catch (ex: NumberFormatException) {
            // The guard must be released here because no result reaches the observer when nothing
            // was sent.
            isClicked = false
            Toast.makeText(context, getString(R.string.enter_valid_price), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Position 0 hides all three extra fields, 1 shows only the check account, and 2 shows both
     * bank accounts; any other position changes nothing.
     */
    private fun initPayments(pos: Int) {
        when (pos) {
            0 -> {
                requireView().findViewById<TextInputLayout>(R.id.checkAccountTextLayout).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.accountSourceTextLayout).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.accountDistTextLayout).visibility = View.GONE
            }
            1 -> {
                requireView().findViewById<TextInputLayout>(R.id.checkAccountTextLayout).visibility = View.VISIBLE
                requireView().findViewById<TextInputLayout>(R.id.accountSourceTextLayout).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.accountDistTextLayout).visibility = View.GONE
            }
            2 -> {
                requireView().findViewById<TextInputLayout>(R.id.checkAccountTextLayout).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.accountSourceTextLayout).visibility = View.VISIBLE
                requireView().findViewById<TextInputLayout>(R.id.accountDistTextLayout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns true only when a client is selected, the type text matches a position and that
     * type's fields are non-blank: the amount for every type, plus the check account for 1 and
     * both bank accounts for 2. With a client selected, a failed check returns false with no
     * message.
     */
    private fun verify(): Boolean {
        selectedChild?.let {
            when (getPos()) {
                0 -> {
                    if ((!requireView().findViewById<TextInputEditText>(R.id.amountEditText).text.isNullOrBlank()))
                        return true
                }
                1 -> {
                    if (
                        !((requireView().findViewById<TextInputEditText>(R.id.amountEditText).text.isNullOrBlank()) or
                                (requireView().findViewById<TextInputEditText>(R.id.checkAccountEditText).text.isNullOrBlank()))
                    ) {
                        return true
                    }

                }
                2 -> {
                    if (
                        !((requireView().findViewById<TextInputEditText>(R.id.amountEditText).text.isNullOrBlank()) or
                                (requireView().findViewById<TextInputEditText>(R.id.accountDistEditText).text.isNullOrBlank()) or
                                requireView().findViewById<TextInputEditText>(R.id.accountSourceEditText).text.isNullOrBlank())
                    ) {
                        return true
                    }

                }
            }
        } ?: run {
            // The let block yields a non-null Unit whenever a client is set, so this message
            // appears only when no client is selected.
            Toast.makeText(requireContext(), getString(R.string.select_a_client), Toast.LENGTH_SHORT).show()
        }

        return false
    }

}
