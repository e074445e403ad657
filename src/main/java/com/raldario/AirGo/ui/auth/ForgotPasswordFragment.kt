/*
 * Lets the user ask for a password-reset code by phone number and moves to the OTP screen when the
 * request succeeds. A text watcher enables the send button only while the input passes
 * isPhoneNumber, and a tap checks again before sendSms stores the number and fires
 * ForgotPasswordEvent. The view-state observer then reads forgotPasswordMessage: two success
 * values navigate, and any other value is shown under the field.
 */
package com.raldario.AirGo.ui.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.BaseActivity
import com.raldario.AirGo.ui.auth.state.AuthStateEvent
import com.raldario.AirGo.util.topUp.isPhoneNumber
import kotlinx.android.synthetic.main.fragment_forgot_password.*

class ForgotPasswordFragment : BaseAuthFragment(R.layout.fragment_forgot_password) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        send_sms_button.setOnClickListener {
            // Clearing the old message first means the same answer arriving again counts as a
            // change under setErrorMessage's equality check, so it is observed again.
            viewModel.setErrorMessage(null)
            val isPhoneNumber = phone_input.text.toString().isPhoneNumber()
            if (isPhoneNumber){
                (requireActivity() as BaseActivity).hideSoftKeyboard()
                sendSms()
            }else{
                // A single space puts textInputPhone into its error state, while the readable note
                // goes into phone_error.
                textInputPhone.error = " "
                phone_error.append(getString(R.string.number_note_valid))
            }
        }

        setUpObserver()

        phone_input.addTextChangedListener (object : TextWatcher {
            override fun afterTextChanged (s : Editable?) {}

            override fun beforeTextChanged ( s : CharSequence? , start : Int , count : Int , after : Int ) {}

            // Runs on every keystroke, so deleting a digit from a valid number disables the button
            // again.
            override fun onTextChanged ( s : CharSequence?, start : Int , before : Int , count: Int ) { send_sms_button.isEnabled = s.toString ().isPhoneNumber()}
        })

        focusable_view.isFocusable = true
    }

    private fun setUpObserver() {
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            // Skips states with no message, which includes the null written after a success.
            it.forgotPasswordMessage?.let { message ->
                if (
                    message == "OPT_SENT"
                    || message == getString(R.string.otp_already_exist).toString()
                ) {
                    // Setting the message to null before navigating means a later delivery of this
                    // state finds no message and does not navigate a second time.
                    viewModel.setErrorMessage(null)
                    textInputPhone.error = ""
                    phone_error.visibility = View.GONE
                    navigateToOTPFragment()
                } else {
                    textInputPhone.error = " "
                    // Any other message appears word for word below the field.
                    phone_error.text = message
                    phone_error.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun sendSms() {
        textInputPhone.error = ""
        phone_error.visibility = View.GONE
        phone_error.text = ""
        // Stores the number in the shared view state before firing the request.
        viewModel.setPhoneNumber(phone_input.text.toString())
        viewModel.setStateEvent(
            AuthStateEvent.ForgotPasswordEvent(
                phoneNumber = phone_input.text.toString()
            )
        )
    }

    private fun navigateToOTPFragment() {
        (requireActivity() as BaseActivity).hideSoftKeyboard()
        findNavController().navigate(R.id.action_forgotPasswordFragment_to_OTPFragment)
    }
}
