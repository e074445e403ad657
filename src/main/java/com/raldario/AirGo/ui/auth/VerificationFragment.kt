/*
 * Takes a verification code and sends it, with the current user's access token, as a
 * VerificationCodeEvent to the auth view model from BaseAuthFragment. A text watcher on the
 * OtpView keeps the send button enabled only while the code is exactly four characters long. The
 * click handler builds the event from the current view state, and an observer follows that state
 * for the view's lifetime.
 */
package com.raldario.AirGo.ui.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button

import com.google.android.material.textfield.TextInputEditText
import com.mukesh.OtpView
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.auth.state.AuthStateEvent

class VerificationFragment : BaseAuthFragment(R.layout.fragment_verification) {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val otpButton=requireView().findViewById<OtpView>(R.id.code_input)
        otpButton.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
             val button=  requireView().findViewById<Button>(R.id.send_button)
                // Typing the fourth digit gives length 4 and enables the button. Any other length
                // disables it again, and so does null text, because null never equals 4.
                button.isEnabled= requireView()
                    .findViewById<OtpView>(R.id.code_input).text?.length==4
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        requireView().findViewById<Button>(R.id.send_button).setOnClickListener { sendCode() }
        subscribeObservers()
    }

    private fun sendCode(){
    // Requires a view state holding a user. If either is null, the !! throws NullPointerException.
    // The code is read from pin_code_edit_text as plain text.
    viewModel.setStateEvent(
        AuthStateEvent.VerificationCodeEvent(
            token = viewModel.viewState.value!!.user!!.accessToken,
            code = requireView().findViewById<TextInputEditText>(R.id.pin_code_edit_text).text.toString()
        )
    )
}
    private fun subscribeObservers() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, {
            it.codeErrorMessage.let {

            }
        })

    }

}
