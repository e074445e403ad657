/*
 * Hosts a full-screen OTP view and acts as its listener. When the code is complete, it sends the
 * code with the phone number from the view state to the auth view model; when time runs out, it
 * pops back. Errors from the view state are shown on the OTP view, except the password-changed
 * success message. Back press cancels the view's coroutine scope before popping.
 */
package com.raldario.AirGo.ui.auth

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.auth.state.AuthStateEvent
import com.raldario.AirGo.util.optView.FullScreenOtpView
import com.raldario.AirGo.util.optView.OtpViewListener
import kotlinx.coroutines.cancel

class OTPFragment : BaseAuthFragment(R.layout.fragment_otp),
    OtpViewListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner; the OTP view's coroutine scope is
        // cancelled before the back stack is popped.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    requireView().findViewById<FullScreenOtpView>(R.id.otp_full_screen_view).coroutineScope.cancel()
                    findNavController().popBackStack()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FullScreenOtpView>(R.id.otp_full_screen_view).listener = this

        setupObserver()
    }

    private fun setupObserver() {
        viewModel.viewState.observe(viewLifecycleOwner, {
            it.otpErrorMessage?.let {
                // The success message arrives in the same field as errors, so it is filtered out
                // here rather than shown as an error.
                if (it != getString(R.string.success_password_changed)) {
                    requireView().findViewById<FullScreenOtpView>(R.id.otp_full_screen_view).setError(
                        it)
                }
            }
        })
    }

    override fun onOtpFinish(otp: String) {
        // Clears any old error first; the phone number must already be present in the view state.
        viewModel.setOtpErrorMessage(null)

        viewModel.setStateEvent(
            AuthStateEvent.SendOTPEvent(
                otp,
                viewModel.viewState.value!!.phoneNumber!!
            )
        )
    }

    override fun onTimeOver() {
        findNavController().popBackStack()
    }

}
