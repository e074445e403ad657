/*
 * Drives the login screen: two text watchers copy the username and password fields into
 * loginFields and enable the sign-in button only when both are non-empty. A button tap or the
 * keyboard's done action goes through checkIfCanLogin, which clears any shown errors. It then
 * sends either a login attempt or an activation code event to the shared auth view model,
 * depending on whether the activation layout is hidden. Observers on the view model show login
 * errors on both inputs, reveal the activation layout for a user whose enable flag is false, and
 * stop the resend button's animation when no jobs are active. The last username used is kept in
 * shared preferences and restored into the field each time the view is created.
 */
package com.raldario.AirGo.ui.auth

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.BaseActivity
import com.raldario.AirGo.ui.auth.state.AuthStateEvent
import com.raldario.AirGo.ui.auth.state.LoginFields
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.call
import com.raldario.AirGo.util.dialog.InfoServerDialog
import com.raldario.AirGo.util.showKeyBoard
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginFragment : BaseAuthFragment(R.layout.fragment_login) {

    /**
     * Copy of the two inputs, used only to decide whether the sign-in button is enabled; login()
     * reads the EditTexts directly.
     */
    private val loginFields = LoginFields()

    /**
     * Set by login(); the numActiveJobs observer sets it back to null once the view model no
     * longer reports that event's job as active.
     */
    private var attemptLoginStateEvent: StateEvent? = null
    private var attemptSendActivationCode: StateEvent? = null
    /**
     * Kept so that tapping the info icon does not open a second server dialog while one is still
     * showing.
     */
    var dialog: Dialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeObservers()

        requireView().findViewById<EditText>(R.id.username_edit_txt).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


                // The button needs both values to be non-empty: the password comes from
                // loginFields and the username from the new text s. For example, with a stored
                // password "x" and the username field emptied, isEnabled becomes false.
                requireView().findViewById<Button>(R.id.sign_in_button)?.let {
                    it.isEnabled =
                            loginFields.login_password.isNullOrEmpty() == false && s.toString()
                        .isNullOrEmpty() == false
                }

                // Any edit hides the previous login error text and clears the markers that
                // subscribeObservers puts on both layouts.
                requireView().findViewById<MaterialTextView>(R.id.login_error_txt_view).visibility = View.INVISIBLE
                requireView().findViewById<TextInputLayout>(R.id.username_layout).error = null
                requireView().findViewById<TextInputLayout>(R.id.password_edit_layout).error = null



                // login_username follows the field, trimmed, including when the field is emptied.
                if(!loginFields.login_username.isNullOrEmpty()) {
                    loginFields.login_username = s.toString().trim()
                }

                if(loginFields.login_username.isNullOrEmpty() ){
                    loginFields.login_username = s.toString().trim()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // This is the same preferences file that login() writes the trimmed username into.
        val sharedPref =
            requireActivity().getSharedPreferences(
                "topili_shared_preferences",
                Context.MODE_PRIVATE
            )

        // setText fires the username watcher, so loginFields receives the restored name too; after
        // that, only a password is needed to enable the button.
        sharedPref.getString("stored_username", "")?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<EditText>(R.id.username_edit_txt).setText(it)
                // give the layout time to settle before focusing the password field
                CoroutineScope(Dispatchers.Main).launch {
                    delay(400)
                    // The view is looked up through the nullable property, so the lookup is
                    // skipped if the view was destroyed during the delay.
                    this@LoginFragment.view?.findViewById<EditText>(R.id.password_edit_txt)?.let { it1 ->
                        it1.showKeyBoard()
                    }
                }
            }
        }


        requireView().findViewById<ImageView>(R.id.info_server_icon).setOnClickListener {
            if (dialog?.isShowing != true) {
                // The callback receives an Int: 1 and 2 each show a success toast for the matching
                // server, and any other value shows an error toast. Afterwards the keyboard is
                // hidden and focus moves to focusable_view.
                dialog = InfoServerDialog(requireContext(), sharedPref) {
                    // display result message to user
                    when (it) {
                        1 -> {
                            Toasty.success(
                                requireContext(),
                                getString(R.string.connected_to_server_1),
                                Toast.LENGTH_SHORT,
                                true
                            ).show()
                        }
                        2 -> {
                            Toasty.success(
                                requireContext(),
                                getString(R.string.connected_to_server_2),
                                Toast.LENGTH_SHORT,
                                true
                            ).show()
                        }

                        else -> {
                            Toasty.error(
                                requireContext(),
                                getString(R.string.any_server_connected),
                                Toast.LENGTH_SHORT,
                                true
                            ).show()
                        }
                    }
                    (requireActivity() as AuthActivity).hideSoftKeyboard()
                    // Any exception from the focus request is caught and ignored, so the result
                    // handler finishes either way.
                    try {
                        requireView().findViewById<View>(R.id.focusable_view)
                            .requestFocus()
                    } catch (e: java.lang.Exception) {
                    }
                }
                // The transparent background and the no-title feature are applied to the window
                // before show() is called.
                dialog?.window?.let { window ->
                    window.setBackgroundDrawable(
                        ColorDrawable(
                            Color.TRANSPARENT
                        )
                    )
                    window.requestFeature(Window.FEATURE_NO_TITLE)

                }
                dialog?.show()
            }
        }


        requireView().findViewById<EditText>(R.id.password_edit_txt).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This mirrors the username rule: the new password text s and the stored username
                // must both be non-empty.
                requireView().findViewById<Button>(R.id.sign_in_button)?.let {
                    it.isEnabled =
                            loginFields.login_username.isNullOrEmpty() == false && s.toString()
                        .isNullOrEmpty() == false
                }
                requireView().findViewById<MaterialTextView>(R.id.login_error_txt_view).visibility = View.INVISIBLE
                requireView().findViewById<TextInputLayout>(R.id.username_layout).error = null
                requireView().findViewById<TextInputLayout>(R.id.password_edit_layout).error = null

                // Same rule as for the username: login_password follows the field, including when
                // it is emptied. Unlike the username, it is stored untrimmed.
                if(!loginFields.login_password.isNullOrEmpty()) {
                    loginFields.login_password = s.toString()
                }

                if(loginFields.login_password.isNullOrEmpty() ){
                    loginFields.login_password = s.toString()
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // The done action does anything only while the sign-in button is enabled; returning false
        // leaves the default editor-action handling in place.
        requireView().findViewById<EditText>(R.id.password_edit_txt).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    if(requireView().findViewById<Button>(R.id.sign_in_button)?.isEnabled == true){
                        checkIfCanLogin()
                    }
                }
            }
            return@setOnEditorActionListener false
        }




        // A long press, not a tap, starts the shake animation and asks for a new code for the
        // current, untrimmed username text. The numActiveJobs observer clears the animation when
        // the job count reaches 0.
        requireView().findViewById<MaterialButton>(R.id.resend_activation_code_btn).setOnLongClickListener {

            val an: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake_total_roration)
            an.repeatMode = Animation.INFINITE

            requireView().findViewById<MaterialButton>(R.id.resend_activation_code_btn).startAnimation(an)

            viewModel.setStateEvent(
                AuthStateEvent.ResendCode(requireView().findViewById<EditText>(R.id.username_edit_txt).text.toString())
            )
            // Returning true marks the long press as consumed.
            true
        }

        requireView().findViewById<Button>(R.id.sign_in_button)?.setOnClickListener {
            checkIfCanLogin()
        }

        requireView().findViewById<TextView>(R.id.forgot_password_txt_view).setOnClickListener {
           navigateToForgotPasswordFragment()
        }

        requireView().findViewById<MaterialTextView>(R.id.contact).setOnClickListener {
            try{
                // Calls the util call() with a fixed number; any exception is caught and turned
                // into a short toast.
                call(requireContext(), "0100000000")
            }catch(ex:Exception){
                Toast.makeText(requireContext(),"Some thing went wrong",Toast.LENGTH_SHORT).show()
            }

        }


        requireView().findViewById<TextView>(R.id.signup).setOnClickListener {

            findNavController().navigate(R.id.action_loginFragment_to_signupFragment)
        }
    }

    /**
     * Reached from both the sign-in button and the keyboard's done action. It first clears the
     * error stored in the view model, then the error text and the markers on both layouts.
     */
    private fun checkIfCanLogin() {
        viewModel.setLoginErrorMessage(null)

        requireView().findViewById<MaterialTextView>(R.id.login_error_txt_view).visibility =
            View.INVISIBLE
        requireView()
            .findViewById<TextInputLayout>(R.id.username_layout).error =
            null
        requireView()
            .findViewById<TextInputLayout>(R.id.password_edit_layout).error =
            null

        // While the activation layout is GONE, the fields are used for a normal login. Once
        // subscribeObservers has made the layout visible, the same action sends the entered pin
        // instead.
        if (requireView().findViewById<LinearLayout>(R.id.activation_layout).visibility == View.GONE) {
            login()
        } else {
            sendCode()
        }
        (requireActivity() as BaseActivity).hideSoftKeyboard()
    }

    private fun navigateToForgotPasswordFragment() {
        findNavController().run {
            navigate(R.id.action_loginFragment_to_forgotPasswordFragment)
        }
    }


    private fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            // A non-null error is shown in the text view. Each layout gets a one-space error,
            // which puts it in the error state without a second message, and its error icon is
            // removed.
            it.loginErrorMessage?.let { error ->
                requireView().findViewById<MaterialTextView>(R.id.login_error_txt_view).text =
                    error
                requireView().findViewById<MaterialTextView>(R.id.login_error_txt_view).visibility =
                    View.VISIBLE
                requireView().findViewById<TextInputLayout>(R.id.username_layout).error = " "
                requireView()
                    .findViewById<TextInputLayout>(R.id.username_layout).errorIconDrawable = null
           requireView()
                .findViewById<TextInputLayout>(R.id.password_edit_layout).error = " "
                requireView()
                    .findViewById<TextInputLayout>(R.id.password_edit_layout).errorIconDrawable = null
            }

            // A user whose enable flag is false switches the screen into activation mode, which
            // checkIfCanLogin then routes to sendCode.
            it.user?.let { user ->
                if (!user.enable) {
                    requireView().findViewById<LinearLayout>(R.id.activation_layout).visibility =
                        View.VISIBLE
                }
            }


        })


        // Runs on every change of the active job count. At 0 the resend animation stops, and the
        // login event reference is dropped whenever the view model says that job is not active.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it == 0) {
                    requireView().findViewById<MaterialButton>(R.id.resend_activation_code_btn)
                        .clearAnimation()
                }
            }
            if (!viewModel.isJobAlreadyActive(attemptLoginStateEvent)) {
                attemptLoginStateEvent = null
            }
        })
    }

    private fun login() {
        val sharedPref =
            requireActivity().getSharedPreferences(
                "topili_shared_preferences",
                Context.MODE_PRIVATE
            )

        // The trimmed username is saved before the attempt is sent, so it is restored on the next
        // visit whatever the outcome.
        sharedPref.edit().putString(
            "stored_username",
            requireView().findViewById<EditText>(R.id.username_edit_txt).text.toString().trim()
        ).apply()

        // The username is trimmed but the password is sent as typed, the same way loginFields
        // stores them.
        attemptLoginStateEvent = AuthStateEvent.LoginAttemptEvent(requireView().findViewById<EditText>(R.id.username_edit_txt).text.toString().trim(), requireView().findViewById<EditText>(R.id.password_edit_txt).text.toString())
        viewModel.setStateEvent(attemptLoginStateEvent!!)
    }

    private fun sendCode() {
        // Depends on the view state still holding the user that made the activation layout
        // visible; that user's access token is sent together with the pin.
        val user = viewModel.viewState.value!!.user!!

        attemptSendActivationCode = AuthStateEvent.VerificationCodeEvent(
            user.accessToken,
            requireView().findViewById<TextInputEditText>(R.id.pin_code_edit_text).text.toString()
        )

        viewModel.setStateEvent(attemptSendActivationCode!!)


    }

}
