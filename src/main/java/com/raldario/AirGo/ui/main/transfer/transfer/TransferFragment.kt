/*
 * Lets the user pick a vendor and a product from dialogs, enter an amount, confirm it, and send it
 * through TransferViewModel as either a transfer or a correction. The two picks live in
 * selectedChild and selectedProduct, and submit is enabled only once both are set. Submit parses
 * the amount and checks it against a balance, then validate opens a confirmation dialog whose
 * proceed step calls attemptMoneyTransfer. That method fires a view-model event, and
 * setupObservers shows the result. Dismissing the success dialog clears every input and both
 * picks.
 */
package com.raldario.AirGo.ui.main.transfer.transfer

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import com.google.android.material.textview.MaterialTextView
import com.raldario.AirGo.R
import com.raldario.AirGo.model.ProductSold
import com.raldario.AirGo.model.TransferEntity
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.ui.AreYouSureCallback
import com.raldario.AirGo.ui.BaseActivity
import com.raldario.AirGo.ui.BaseFragment
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.transfer.ClientsFragment
import com.raldario.AirGo.ui.main.transfer.ProductsFragment
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.topUp.convertToCurrency
import kotlinx.android.synthetic.main.fragment_transfer.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class TransferFragment : BaseFragment(R.layout.fragment_transfer), KodeinAware {
    override val kodein: Kodein by closestKodein()

    private val viewModel: TransferViewModel by instance()

    /**
     * Set by the client dialog callback and cleared by cleanInputs. It is read when checking the
     * amount and when building the TransferEntity.
     */
    private var selectedChild: Vendor? = null
    private var selectedProduct: ProductSold? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives focus to focusable_view, keeping it off the picker fields, whose focus listeners
        // open a dialog.
        focusable_view.requestFocus()

        // Focus catches the tap that first focuses the field. The click listener below catches
        // later taps while the field already has focus.
        client_input.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) showClients()
        }
        client_input.setOnClickListener { showClients() }

        product_input.setOnClickListener { showProducts() }
        product_input.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) showProducts()
        }

        submit_btn.setOnClickListener {
            var amount = 0.0
            try {
                // Spaces are stripped first, so grouped input like "1 500" parses as 1500.0. Text
                // that still fails to parse stops the submit here.
                amount = amount_input.text.toString().
                replace(" ","").trim().toDouble()
            }catch (e: NumberFormatException){
                return@setOnClickListener
            }

            // In transfer mode the amount is checked against the product's account. Otherwise it
            // is checked against the vendor's globalAmount. For example, 1500 against an account
            // of 1000 shows the toast and nothing is sent.
            if (requireView().findViewById<RadioButton>(R.id.transaction_radio_btn).isChecked){
                if (selectedProduct!!.account!! >= amount){
                    validate()
                }else {
                    Toast.makeText(requireContext(), R.string.u_cant_send_money, Toast.LENGTH_LONG).show()
                }
            }else{
                if (selectedChild!!.globalAmount!! >= amount){
                    validate()
                }else {
                    Toast.makeText(requireContext(), getText(R.string.u_entered_amount_big) , Toast.LENGTH_LONG).show()
                }
            }
        }

        // The title and radio group change only when this preference flag is true. An absent flag
        // reads as false and leaves them as the layout defines them.
        val prefs = requireContext().getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
            if(prefs.getBoolean("IS_CORRECTION_ALLOWED", false)) {
                requireView().findViewById<MaterialTextView>(R.id.title).text = getString(R.string.money_transfer)
                requireView().findViewById<RadioGroup>(R.id.radio_group).visibility = View.VISIBLE
            }

        setupObservers()
    }

    fun showClients() {
        val dialog = ClientsFragment.newInstance { vendor: Vendor ->
            client_input.setText("${vendor.idVendor} : ${vendor.nameVendor}\n : ${vendor.globalAmount?.toLong()?.toString()?.convertToCurrency() ?: ""} DA")
            selectedChild = vendor
            // Picking a vendor first chains straight into the product dialog.
            submit_btn.isEnabled = selectedProduct != null
            if (selectedProduct == null) {
                showProducts()
            }
        }
        dialog.show(childFragmentManager, "")
    }


    fun showProducts() {
        val dialog = ProductsFragment.newInstance { product ->
            product_input.setText("${product.productName} : ${product.account?.toLong()} DA ")
            selectedProduct = product
            // Submit turns on only if a vendor was already picked.
            submit_btn.isEnabled = selectedChild != null
        }
        dialog.show(childFragmentManager, "")
    }





    fun validate()  {
        (requireActivity() as BaseActivity).showWarningDialog(
            amount_input.text.toString().convertToCurrency().toString(), selectedChild?.nameVendor, object : AreYouSureCallback {
                override fun proceed() {
                    attemptMoneyTransfer()
                }

                override fun cancel() {

                }
            }, false)

    }

    private fun showSuccess(message: String) {
        val callback: StateMessageCallback =
            object : StateMessageCallback {
                // Runs when the success message is dismissed, so the next transfer starts with no
                // picks and submit disabled.
                override fun removeMessageFromStack() {
                    submit_btn.isEnabled = false
                    cleanInputs()
                }
            }
        (requireActivity() as MainActivity).displaySuccessDialog(message, callback)
    }

    private fun setupObservers() {
        // Both streams are handled the same way. A result that is not a success re-enables the
        // submit button that attemptMoneyTransfer disabled, and passes the response to
        // handleResponse.
        viewModel.transferViewSate.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResult.Success -> {
                    hideProgressDialog()
                    showSuccess(response.value)
                }
                else -> {
                    submit_btn.isEnabled = true
                    handleResponse(response)
                }
            }
        }

        viewModel.correctionViewSate.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResult.Success -> {
                    hideProgressDialog()
                    showSuccess(response.value)
                }
                else -> {
                    submit_btn.isEnabled = true
                    handleResponse(response)
                }
            }
        }


    }




    private fun cleanInputs() {
        client_input.setText("")
        product_input.setText("")
        amount_input.setText("")
        selectedChild = null
        selectedProduct = null
    }

    private fun attemptMoneyTransfer() {
        // Copies the picks into local vals so the checks below smart-cast them to non-null. A
        // missing pick becomes a toast message instead of a request.
        val child = selectedChild
        val product = selectedProduct
        val msg: String? = when {
            child == null -> getString(R.string.choose_client)
            product == null -> getString(R.string.choose_product)
            requireView().findViewById<RadioButton>(R.id.transaction_radio_btn).isChecked -> {
                submit_btn.isEnabled = false
                // The amount goes out as the input text with spaces removed, for example "1 500"
                // becomes "1500", not as the parsed Double.
                viewModel.transferMoneyEvent(TransferEntity(
                    child.idVendor.toString(),
                    amount_input.text.toString().replace(" ",""),
                    product.productId))
                null
            }
            requireView().findViewById<RadioButton>(R.id.correction_radio_btn).isChecked -> {
                submit_btn.isEnabled = false
                viewModel.correctMoneyEvent(TransferEntity(
                    child.idVendor.toString(),
                    amount_input.text.toString().replace(" ",""),
                    product.productId))
                null
            }
            else -> null
        }

        if (msg != null) {
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        }

    }

}
