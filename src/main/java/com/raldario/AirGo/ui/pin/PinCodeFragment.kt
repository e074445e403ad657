/*
 * Unlocks the app with a four-digit passcode or, on API 28+ devices that pass
 * checkBiometricSupport, with a biometric prompt. Either path shows the progress view and calls
 * PinActivity.navMainActivity. The stored pin is requested through a GetPinCode event on the
 * activity's AuthViewModel and reaches the passcode view through viewState. cancellationSignal is
 * shared between the authenticate call and the prompt's cancel button, so getCancellationSignal
 * must run before that button can be used.
 */
package com.raldario.AirGo.ui.pin

import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.auth.AuthViewModel
import com.raldario.AirGo.ui.auth.state.AuthStateEvent
import com.raldario.AirGo.util.checkBiometricSupport
import com.raldario.AirGo.util.pxFromDp
import com.raldario.AirGo.util.passCode.PassCodeViewListener
import kotlinx.android.synthetic.main.fragment_pin_code.view.*
import kotlinx.android.synthetic.main.layout_passcode_view.view.*

class PinCodeFragment : Fragment(R.layout.fragment_pin_code) {

    lateinit var viewModel: AuthViewModel

    @RequiresApi(Build.VERSION_CODES.P)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This cast requires the host to be PinActivity; any other host throws ClassCastException.
        viewModel = (activity as PinActivity).viewModel
        // The pin is not returned here; it arrives later in viewState, which is observed below.
        viewModel.setStateEvent(
            stateEvent = AuthStateEvent.GetPinCode(),
        )

        // The observer is tied to the view lifecycle and runs on every emission, so the passcode
        // view is set up again with the current pinCode each time.
        viewModel.viewState.observe(viewLifecycleOwner) {
            val code = it.pinCode

            requireView().pass_code_view.setPasscodeLength(4)
                    .setLocalPasscode(code)
                    .setListener(object : PassCodeViewListener {
                        @RequiresApi(Build.VERSION_CODES.M)
                        override fun onFail() {

                        }

                        override fun onSuccess(number: String?) {
                            showProgress()
                            (requireActivity() as PinActivity).navMainActivity()
                        }
                    })
        }

        // The runtime SDK check keeps BiometricPrompt, which needs API 28, from running on older
        // devices, because @RequiresApi does not guard at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && checkBiometricSupport(
                requireContext()
            )
        ) {
            requireView().fingerImage.visibility = View.VISIBLE
            // The prompt opens as soon as the view is created, and tapping the finger icon opens
            // it again.
            setupFingerPrint()
            requireView().fingerImage.setOnClickListener {
                setupFingerPrint()
            }
        } else {
            requireView().fingerImage.visibility = View.GONE
            // Without the finger icon, the pin container is set to 312dp, converted to pixels for
            // the current display.
            requireView().pinRel.layoutParams.height = pxFromDp(requireContext(), 312f)
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun setupFingerPrint() {
        // The cancel button runs on the main executor and cancels whichever signal the latest
        // prompt stored.
        val biometricPromptInfo = BiometricPrompt.Builder(requireContext())
            .setNegativeButton(
                getText(R.string.cancel),
                requireActivity().mainExecutor
            ) { _, _ -> cancellationSignal?.cancel() }
            .setTitle(getString(R.string.bio_auth))
            .build()
        // getCancellationSignal is evaluated here, before the prompt appears, so the cancel button
        // always finds this attempt's signal.
        biometricPromptInfo.authenticate(
            getCancellationSignal(),
            requireActivity().mainExecutor,
            getAuthenticationCallback()
        )
    }

    // Stays null until the first prompt; the cancel button therefore uses a safe call.
    private var cancellationSignal: CancellationSignal? = null

    // Creates a fresh signal for each authentication and keeps it for the cancel button
    fun getCancellationSignal(): CancellationSignal {
        cancellationSignal = CancellationSignal()
        // The cast cannot fail because the value was just assigned; it is needed because a mutable
        // property does not smart-cast.
        return cancellationSignal as CancellationSignal
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun getAuthenticationCallback(): BiometricPrompt.AuthenticationCallback {
        return (@RequiresApi(Build.VERSION_CODES.P)
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                super.onAuthenticationError(errorCode, errString)
            }

            // The safe cast to PinActivity? skips navigation if the fragment is no longer attached
            // when the callback fires.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                super.onAuthenticationSucceeded(result)
                showProgress()
                (activity as PinActivity?)?.navMainActivity()
            }
        })
    }

    // requireView throws once the view is destroyed; the catch lets a late success callback return
    // without showing progress.
    internal fun showProgress() {
        try {
            requireView().progress.visibility = View.VISIBLE
        } catch (e : Exception) {

        }
    }
}
