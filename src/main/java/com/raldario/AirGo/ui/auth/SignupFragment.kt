/*
 * Shows a signup form whose seven text fields are validated in a fixed order, packed into a
 * SignupDto and handed to a RegisterViewModel resolved through Kodein. The result comes back
 * through viewModel.signupViewState, and handleResponse turns each ApiResult into a progress,
 * error or success dialog on the host activity. A confirmed back press and a dismissed success
 * dialog both leave the screen with navigateUp. Any edit in any field clears the error marks on
 * every field. The host activity has to be a BaseActivity, because every dialog is shown by
 * casting the activity to it.
 */
package com.raldario.AirGo.ui.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.raldario.AirGo.R
import com.raldario.AirGo.databinding.FragmentSignupBinding
import com.raldario.AirGo.dto.SignupDto
import com.raldario.AirGo.ui.AreYouSureCallback
import com.raldario.AirGo.ui.BaseActivity
import com.raldario.AirGo.ui.main.vendorCreate.RegisterViewModel
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.getDeviceID
import com.raldario.AirGo.util.onBackPressedCallBack
import com.raldario.AirGo.util.onBackPressedCallV2
import com.raldario.AirGo.util.topUp.isPhoneNumber
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class SignupFragment: Fragment(),KodeinAware {
    /**
     * Kodein container found from the closest context; the injected viewModel below is resolved
     * from it.
     */
    override val kodein: Kodein by closestKodein()

    private lateinit var binding: FragmentSignupBinding

    /**
     * The instance() delegate resolves lazily, on first access, from the kodein container above.
     */
    private val viewModel: RegisterViewModel by instance()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentSignupBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state observer is registered before the click listener exists, so no signup request
        // can start before its result is observed.
        setupObservers()
        initViews()
        binding.signup.setOnClickListener {
            // sendData runs only when validateInputs returns true; a failed check has already
            // marked the offending field and moved focus to it.
            if (validateInputs()) {
                sendData()
            }
        }
        // Both back-press hooks route to the same confirmation dialog, so the form is never left
        // without the user confirming.
        onBackPressedCallBack {
            showConfirmationDialog()
        }
        onBackPressedCallV2(this){
            showConfirmationDialog()
        }
    }

    private fun showConfirmationDialog(){
        (requireActivity() as BaseActivity).apply {
            // The cast throws ClassCastException if the host is not a BaseActivity; proceed leaves
            // the screen, and the empty cancel keeps the form and its typed values as they are.
            areYouSureDialogCustom(
                getString(R.string.are_you_sure_to_cancel),
                object : AreYouSureCallback {
                    override fun proceed() {
                        findNavController().navigateUp()
                    }
                    override fun cancel() {}
                }
            )
        }
    }

    private fun sendData() {
        // Field text is read raw, with no trimming, so leading or trailing spaces are sent exactly
        // as typed.
        val name = binding.nameInput.text.toString()
        val lastName = binding.lastNameInput.text.toString()
        val phoneNumber = binding.phoneInput.text.toString()
        val userName = binding.usernameInput.text.toString()
        val parent = binding.parentInput.text.toString()
        val password = binding.passwordInput.text.toString()
        val email = binding.emailInput.text.toString()


        // Arguments are positional, so their order must match SignupDto's constructor: name, last
        // name, username, password, a fixed string literal, the device ID, phone, email, parent.
        val signupRequest = SignupDto(
            name,
            lastName,
            userName,
            password,
            "1.5.2",
            getDeviceID(requireContext()),
            phoneNumber,
            email,
            parent
        )
        viewModel.signup(signupRequest)
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner ties the subscription to the view, so no callbacks
        // reach the binding after the view is destroyed.
        viewModel.signupViewState.observe(viewLifecycleOwner) { viewState ->
            handleResponse(viewState)
        }
    }

    /**
     * Each ApiResult case drives the host's dialogs: Loading shows the progress bar, and every
     * other case hides it before showing its own dialog.
     */
    fun handleResponse(response: ApiResult<Any>) {
        when (response) {
            is ApiResult.Loading -> hideProgressDialog(
                showDialog = true
            )

            is ApiResult.NetworkError -> {
                // A network error shows a fixed server-error string with the hard-coded code 504,
                // since no server response is available.
                hideProgressDialog()
                (activity as BaseActivity).displayErrorDialog(
                    getString(
                        R.string.internal_server_error
                    ),
                    null,
                    504
                )
            }

            is ApiResult.GenericError -> {
                // A generic error passes the response's own message and code straight to the error
                // dialog.
                hideProgressDialog()
                (activity as BaseActivity).displayErrorDialog(
                    response.errorMessage, null,
                    response.code
                )
            }

            is ApiResult.Success -> {
                // On success the screen stays open until the success dialog is dismissed;
                // removeMessageFromStack then navigates up.
                hideProgressDialog()
                (requireActivity() as BaseActivity).displaySuccessDialog(
                    getString(R.string.success),
                    object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            findNavController().navigateUp()
                        }
                    }
                )
            }
        }
    }
    /**
     * Despite the name, this both shows and hides: showDialog = true displays the progress bar,
     * and the default false hides it; the second argument is always true.
     */
    fun hideProgressDialog(showDialog: Boolean = false) {
        (activity as BaseActivity).displayProgressBar(showDialog, true)
    }

    private fun initViews(){
        // Each of the seven fields gets an identical watcher, so a single keystroke in any field
        // clears the error marks on all fields, not just the one being edited.
        binding.nameInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                removeErrors()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.lastNameInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                removeErrors()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.phoneInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                removeErrors()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.parentInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                removeErrors()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.passwordInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                removeErrors()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.usernameInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                removeErrors()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.emailInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                removeErrors()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun removeErrors(){
        // validateInputs marks a layout with a single-space error and puts the visible message in
        // a separate TextView, so clearing needs both steps: an empty error here and the message
        // views set to GONE below.
        binding.emailLayout.error = ""
        binding.phoneLayout.error = ""
        binding.lastNameLayout.error = ""
        binding.nameLayout.error = ""
        binding.usernameLayout.error = ""
        binding.passwordLayout.error = ""
        binding.parentLayout.error = ""
        binding.emailErrorTxtView.visibility = View.GONE
        binding.phoneErrorTxtView.visibility = View.GONE
        binding.lastNameErrorTxtView.visibility = View.GONE
        binding.nameErrorTxtView.visibility = View.GONE
        binding.usernameErrorTxtView.visibility = View.GONE
        binding.passwordErrorTxtView.visibility = View.GONE
        binding.parentErrorTxtView.visibility = View.GONE
    }

    private fun validateInputs(): Boolean {
        // Checks run top to bottom in the order name, last name, parent, phone empty, phone
        // format, email, username, password, and only the first failure is flagged. For example,
        // with last name empty and an invalid phone, only last name is marked; the phone error
        // shows only after last name is filled and signup is tapped again.
        return when {
            binding.nameInput.text.isNullOrEmpty() -> {
                // A single space puts the layout into its error state without showing text under
                // it; the nulled icon and the separate TextView carry the visible "required"
                // message instead.
                binding.nameLayout.error = " "
                binding.nameLayout.errorIconDrawable = null
                binding.nameErrorTxtView.text = getString(R.string.required)
                binding.nameErrorTxtView.visibility = View.VISIBLE
                binding.nameInput.requestFocus()
                false
            }
            binding.lastNameInput.text.isNullOrEmpty() -> {
                binding.lastNameLayout.error = " "
                binding.lastNameLayout.errorIconDrawable = null
                binding.lastNameErrorTxtView.visibility = View.VISIBLE
                binding.lastNameErrorTxtView.text = getString(R.string.required)
                binding.lastNameInput.requestFocus()
                false
            }

            binding.parentInput.text.isNullOrEmpty() -> {
                binding.parentLayout.error = " "
                binding.parentLayout.errorIconDrawable = null
                binding.parentErrorTxtView.text = getString(R.string.required)
                binding.parentErrorTxtView.visibility = View.VISIBLE
                binding.parentInput.requestFocus()
                false
            }

            binding.phoneInput.text.isNullOrEmpty() -> {
                binding.phoneLayout.error = " "
                binding.phoneLayout.errorIconDrawable = null
                binding.phoneErrorTxtView.text = getString(R.string.required)
                binding.phoneErrorTxtView.visibility = View.VISIBLE
                binding.phoneInput.requestFocus()
                false
            }

            // Reached only when the phone field is non-empty, and it shows a different message
            // from the empty case.
            !binding.phoneInput.text.toString().isPhoneNumber() -> {
                binding.phoneLayout.error = " "
                binding.phoneLayout.errorIconDrawable = null
                binding.phoneErrorTxtView.text = getString(R.string.number_note_valid)
                binding.phoneErrorTxtView.visibility = View.VISIBLE
                binding.phoneInput.requestFocus()
                false
            }

            // Email is checked only for being non-empty; its format is not checked here.
            binding.emailInput.text.isNullOrEmpty() -> {
                binding.emailLayout.error = " "
                binding.emailLayout.errorIconDrawable = null
                binding.emailErrorTxtView.text = getString(R.string.required)
                binding.emailErrorTxtView.visibility = View.VISIBLE
                binding.emailInput.requestFocus()
                false
            }
            binding.usernameInput.text.isNullOrEmpty() -> {
                binding.usernameLayout.error = " "
                binding.usernameLayout.errorIconDrawable = null
                binding.usernameErrorTxtView.visibility = View.VISIBLE
                binding.usernameErrorTxtView.text = getString(R.string.required)
                binding.usernameInput.requestFocus()
                false
            }
            // Password is the last check, so a password error can show only when every field
            // before it has passed.
            binding.passwordInput.text.isNullOrEmpty() -> {
                binding.passwordLayout.error = " "
                binding.passwordLayout.errorIconDrawable = null
                binding.passwordErrorTxtView.text = getString(R.string.required)
                binding.passwordErrorTxtView.visibility = View.VISIBLE
                binding.passwordInput.requestFocus()
                false
            }


            else -> true
        }
    }

}
