/*
 * Runs the password-change screen, which collects the current password, a new password and its
 * confirmation, then asks ChangePasswordViewModel to change it. Text watchers on the three inputs
 * enable the submit button only while areInputsValid passes, and they refresh the error labels. A
 * click rejects a new password equal to the current one; otherwise it sends an
 * AttemptChangePassword state event. Observers on the view model's job count, view state and state
 * message drive the progress bar, the error label and the response handling, and a success message
 * pops back to MainFragment and clears the inputs.
 */
package com.raldario.AirGo.ui.changePassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.changePassword.state.ChangePasswordStateEvent
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.StateMessageCallback
import kotlinx.android.synthetic.main.fragment_change_password.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class ChangePasswordFragment : Fragment(R.layout.fragment_change_password), KodeinAware {

    override val kodein by closestKodein()


    private val viewModel: ChangePasswordViewModel by instance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back is intercepted so leaving pops to MainFragment instead of one step back; passing
        // this to addCallback ties the callback to the fragment's lifecycle.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitFragment()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun exitFragment() {

        // inclusive = false keeps MainFragment on the stack, so it becomes the visible
        // destination.
        findNavController().popBackStack(R.id.MainFragment, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Moves focus to focusable_view so none of the password inputs starts focused.
        focusable_view.requestFocus()

        //to control if the inputs are not empty
        current_password_input.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Editing the current password clears every error, including the error message held in
            // the view model.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                submit_btn.isEnabled = areInputsValid()
                hideError()
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        //to control if the inputs are not empty and the same
        new_password_input.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                submit_btn.isEnabled = areInputsValid()
                // The mismatch check runs only once the confirmation has text, so typing a new
                // password before the confirmation shows no mismatch error.
                if(confirm_password_input.text.toString().isNotBlank()) {
                    showError()
                }else{
                    hideError()
                }


            }

            override fun afterTextChanged(s: Editable?) {}

        })

        confirm_password_input.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each change re-compares the confirmation with the new password; e.g. new "abc" and
            // confirm "ab" show the mismatch message on both layouts until they match.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                submit_btn.isEnabled = areInputsValid()
                showError()
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        submit_btn.setOnClickListener {
            // Clearing first removes a previous error message before the new attempt is judged.
            hideError()
            (requireActivity() as MainActivity).hideSoftKeyboard()

            // This equality check is local, so no state event is sent when the new password
            // repeats the current one.
            if(current_password_input.text.toString() == new_password_input.text.toString()){
                passwordLayout.error = getString(R.string.new_password_is_the_current)
            }else{
                attemptChangePassword()
            }

        }

        setUpObservers()

    }

    /**
     * Sets the same message on both new-password layouts when they differ and empties both when
     * they are equal, including when both are empty.
     */
    private fun showError(){
        if(confirm_password_input.text.toString() != new_password_input.text.toString()){
            passwordLayout.error = getString(R.string.the_password_are_the_same)
            confirmPasswordLayout.error = getString(R.string.the_password_are_the_same)
        }else{
            passwordLayout.error = ""
            confirmPasswordLayout.error = ""
        }
    }

    /**
     * Resetting the view model's message to null matters because setErrorMessage skips equal
     * values; without it, a later identical error would not produce a new view state and would not
     * be shown.
     */
    private fun hideError(){
        current_password_layout.error = ""
        current_password_layout.setErrorIconDrawable(null)
        passwordLayout.error = ""
        confirmPasswordLayout.error = ""
        change_pwd_error_txt_view.visibility = View.INVISIBLE
        viewModel.setErrorMessage(null)
    }


    private fun setUpObservers() {
        // The progress bar stays visible while at least one job is active.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, { jobCounter ->
            showProgressBar(jobCounter > 0)
        })

        // A non-null errorMessage puts the current-password layout in its error state with blank
        // text and no icon, while the text itself goes to change_pwd_error_txt_view.
        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->

            viewState.errorMessage?.let { error ->
                current_password_layout.error = " "
                current_password_layout.setErrorIconDrawable(null)
                change_pwd_error_txt_view.text = error
                change_pwd_error_txt_view.visibility = View.VISIBLE
            }


        })

        // Each non-null state message goes to MainActivity.onResponseReceived, and the callback
        // clears it from the view model once it is removed from the stack.
        viewModel.stateMessage.observe(viewLifecycleOwner, { stateMessage ->

            stateMessage?.let { message ->
                (requireActivity() as MainActivity).onResponseReceived(
                    response = message.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                            // Only a success leaves the screen; on an error the inputs are kept
                            // for another try.
                            if (message.response.messageType is MessageType.Success) {
                                exitFragment()
                                clearInputs()
                            }

                        }
                    }
                )
            }

        })


    }

    /**
     * setText(null) empties each input and fires its text watcher, which disables submit and
     * clears the errors.
     */
    fun clearInputs() {
        current_password_input.setText(null)
        new_password_input.setText(null)
        confirm_password_input.setText(null)
    }


    private fun showProgressBar(isDisplayed: Boolean) {
        if (isDisplayed) {
            progress_bar.visibility = View.VISIBLE
        } else
            progress_bar.visibility = View.GONE


    }

    /**
     * For example, current "a", new "b" and confirm "b" pass, while confirm "" fails. isNotEmpty
     * accepts whitespace-only input.
     */
    private fun areInputsValid(): Boolean {
        return current_password_input.text.toString().isNotEmpty() && new_password_input.text.toString().isNotEmpty() && new_password_input.text.toString() == confirm_password_input.text.toString()


    }

    private fun attemptChangePassword() {

        viewModel.setStateEvent(
            ChangePasswordStateEvent.AttemptChangePassword(
                current_password_input.text.toString(),
                new_password_input.text.toString()
            )
        )
    }


}
