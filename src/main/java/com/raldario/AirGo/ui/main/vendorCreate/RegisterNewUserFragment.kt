/*
 * Runs the first page of a multi-page registration flow: a form for first name, last name, phone,
 * username, password and a client category picked from two fixed entries. On view creation the
 * fragment takes the shared RegisterViewModel from ViewModelInstance, fills the form from the view
 * state's registerBuilder through an observer, and wires every field so that typing clears all
 * error markers. validateInputs checks the fields in a fixed order and stops at the first problem.
 * On success it writes the values into registerBuilder, stores the state and navigates to the
 * image and location page. The fragment hands itself to the container as its childInterface in
 * onActivityCreated.
 */
package com.raldario.AirGo.ui.main.vendorCreate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.main.vendorCreate.state.RegisterViewState
import com.raldario.AirGo.ui.main.vendorCreate.state.ViewModelInstance
import com.raldario.AirGo.util.topUp.isPhoneNumber

/**
 * Implements ChildInterface with validateInputs and goBack; onActivityCreated hands this instance
 * to the view model's fragmentContainer.
 */
class RegisterNewUserFragment : Fragment(R.layout.fragment_register_new_user),
    ChildInterface {
    /**
     * Assigned in onViewCreated. Every other method reads it, so none may run before that
     * assignment, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RegisterViewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // The !! throws a NullPointerException if ViewModelInstance holds no view model when this
        // page opens.
        viewModel = ViewModelInstance.viewModel!!
        // Needs the view model assigned above. The observer rewrites the fields from
        // registerBuilder each time the view state changes.
        setUpObservers()
        initViews()
        // Starts the page with every error marker hidden.
        removeErrors()

        // Records this page as number 0 and passes the state to setViewState; the observer is
        // already attached at this point.
        viewModel.setPage(0)
    }

    /**
     * Gives all six inputs the same TextWatcher logic: any keystroke in any field hides every
     * error marker, not only the one on the edited field. The setText calls in the observer also
     * fire these watchers, so restoring saved values clears errors as well.
     */
    private fun initViews() {
        val nameInput = requireView().findViewById<TextInputEditText>(R.id.name_input)
        nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                removeErrors()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        val lastNameInput = requireView().findViewById<TextInputEditText>(R.id.last_name_input)
        lastNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                removeErrors()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        val phoneInput = requireView().findViewById<TextInputEditText>(R.id.phone_input)
        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                removeErrors()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        val usernameInput = requireView().findViewById<TextInputEditText>(R.id.username_input)
        usernameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                removeErrors()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        val passwordInput = requireView().findViewById<TextInputEditText>(R.id.password_input)
        passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                removeErrors()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The category field is an AutoCompleteTextView; picking a dropdown entry replaces its
        // text, so it also triggers removeErrors.
        val clientCategoryInput =
            requireView().findViewById<AutoCompleteTextView>(R.id.client_category_input)
        clientCategoryInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                removeErrors()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Checks fields top to bottom in an else-if chain, so only the first failing field is marked:
     * name, last name, empty phone, phone format, username, password, then category. For example,
     * with the name filled and the phone empty, only the phone field turns red and gets focus. On
     * success it copies the values into registerBuilder, stores the state, navigates forward
     * itself and returns true. On failure it returns false and leaves the state untouched.
     */
    override fun validateInputs(): Boolean {
        var abort = false

        if (requireView().findViewById<TextInputEditText>(R.id.name_input).text.isNullOrEmpty()) {
            abort = true

            val nameLayout = requireView().findViewById<TextInputLayout>(R.id.name_layout)
            // A single space is non-empty, so TextInputLayout switches to its error look without a
            // visible message of its own; the real text goes to the separate TextView below.
            // Nulling the drawable hides the default error icon.
            nameLayout.error = " "
            nameLayout.errorIconDrawable = null

            val error = requireView().findViewById<TextView>(R.id.name_error_txt_view)
            error.text = getString(R.string.required)
            error.visibility = View.VISIBLE

            requireView().findViewById<TextInputEditText>(R.id.name_input).requestFocus()
        } else if (requireView().findViewById<TextInputEditText>(R.id.last_name_input).text.isNullOrEmpty()) {
            abort = true

            val lastNameLayout = requireView().findViewById<TextInputLayout>(R.id.last_name_layout)
            lastNameLayout.error = " "
            lastNameLayout.errorIconDrawable = null

            val error = requireView().findViewById<TextView>(R.id.last_name_error_txt_view)
            error.visibility = View.VISIBLE
            error.text = getString(R.string.required)

            requireView().findViewById<TextInputEditText>(R.id.last_name_input).requestFocus()
        } else if (requireView().findViewById<TextInputEditText>(R.id.phone_input).text.isNullOrEmpty()) {
            abort = true

            requireView().findViewById<TextInputLayout>(R.id.phone_layout).error = " "
            requireView().findViewById<TextInputLayout>(R.id.phone_layout).errorIconDrawable = null

            val error = requireView().findViewById<TextView>(R.id.phone_error_txt_view)
            error.text = getString(R.string.required)
            error.visibility = View.VISIBLE

            requireView().findViewById<TextInputEditText>(R.id.phone_input).requestFocus()
        } else if (!requireView().findViewById<TextInputEditText>(R.id.phone_input).text.toString()
                .isPhoneNumber()
        ) {
            abort = true

            requireView().findViewById<TextInputLayout>(R.id.phone_layout).error = " "
            requireView().findViewById<TextInputLayout>(R.id.phone_layout).errorIconDrawable = null

            requireView().findViewById<TextView>(R.id.phone_error_txt_view).text =
                getString(R.string.number_note_valid)

            requireView().findViewById<TextView>(R.id.phone_error_txt_view).visibility =
                View.VISIBLE

            requireView().findViewById<TextInputEditText>(R.id.phone_input).requestFocus()
        } else if (requireView().findViewById<TextInputEditText>(R.id.username_input).text.isNullOrEmpty()) {
            abort = true

            requireView().findViewById<TextInputLayout>(R.id.username_layout).error = " "
            requireView().findViewById<TextInputLayout>(R.id.username_layout).errorIconDrawable =
                null

            requireView().findViewById<TextView>(R.id.username_error_txt_view).visibility =
                View.VISIBLE

            requireView().findViewById<TextView>(R.id.username_error_txt_view).text =
                getString(R.string.required)

            requireView().findViewById<TextInputEditText>(R.id.username_input).requestFocus()
        } else if (requireView().findViewById<TextInputEditText>(R.id.password_input).text.isNullOrEmpty()) {
            abort = true

            requireView().findViewById<TextInputLayout>(R.id.password_layout).error = " "
            requireView().findViewById<TextInputLayout>(R.id.password_layout).errorIconDrawable =
                null

            requireView().findViewById<TextView>(R.id.password_error_txt_view).text =
                getString(R.string.required)
            requireView().findViewById<TextView>(R.id.password_error_txt_view).visibility =
                View.VISIBLE

            requireView().findViewById<TextInputEditText>(R.id.password_input).requestFocus()
        } else if (requireView().findViewById<AutoCompleteTextView>(R.id.client_category_input).text.isNullOrEmpty()) {
            abort = true

            requireView().findViewById<TextInputLayout>(R.id.client_category_input_layout).error =
                " "

            requireView().findViewById<TextInputLayout>(R.id.client_category_input_layout).errorIconDrawable =
                null

            requireView().findViewById<TextView>(R.id.client_category_error_txt_view).text =
                getString(R.string.required)
            requireView().findViewById<TextView>(R.id.client_category_error_txt_view).visibility =
                View.VISIBLE
        }

        // Runs only if no branch above fired. All fields are then non-empty and the phone has
        // passed isPhoneNumber.
        if (!abort) {
            // The three builder calls change this state object in place; setViewState below then
            // receives it.
            val state = viewModel.getCurrentViewStateOrNew()

            state.apply {
                registerBuilder.userAccount(
                    username = requireView().findViewById<TextInputEditText>(R.id.username_input).text.toString(),
                    password = requireView().findViewById<TextInputEditText>(R.id.password_input).text.toString()
                )

                // Stores the numeric category from getIndexOfCategory, not the displayed text.
                registerBuilder.categoryAndType(
                    index = getIndexOfCategory()
                )

                registerBuilder.userInfo(
                    firstName = requireView().findViewById<TextInputEditText>(R.id.name_input).text.toString(),
                    lastName = requireView().findViewById<TextInputEditText>(R.id.last_name_input).text.toString(),
                    phoneNumber = requireView().findViewById<TextInputEditText>(R.id.phone_input).text.toString()
                )
            }

            viewModel.setViewState(state)
            // Navigation follows the state update, so the state is set before the next page is
            // shown.
            findNavController().navigate(R.id.action_registerNewUserFragment_to_registerUserImageLocationFragment)
        }

        // True means the page is valid and navigation has already been started.
        return !abort
    }

    /**
     * Maps the category text back to a number by comparing it with the same string resources used
     * to build the dropdown. The wholesaler entry gives 2, the point-of-sale entry gives 3, and
     * anything else gives 0. The comparison is exact, so typed text that differs in case or
     * spacing also yields 0.
     */
    private fun getIndexOfCategory(): Int {
        val categoryStr =
            requireView().findViewById<AutoCompleteTextView>(R.id.client_category_input).text.toString()

        return if (categoryStr == getString(R.string.wholesaler)) 2
        else if (categoryStr == getString(R.string.point_of_sale)) 3
        else 0
    }

    /**
     * Builds the two-entry category dropdown and registers the view-state observer. The observer
     * is tied to viewLifecycleOwner, so it stops when the view is destroyed.
     */
    private fun setUpObservers() {
        val categoryList = listOf(
            getString(R.string.wholesaler),
            getString(R.string.point_of_sale)
        )

        val arrayAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            categoryList
        )

        val categoryInput =
            requireView().findViewById<AutoCompleteTextView>(R.id.client_category_input)
        categoryInput.setAdapter(arrayAdapter)

        // Each emission overwrites the five text fields with the builder's values, replacing
        // whatever the user had typed.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->

            val nameInput = requireView().findViewById<TextInputEditText>(R.id.name_input)
            nameInput.setText(state.registerBuilder.getFirstName())

            val lastNameInput = requireView().findViewById<TextInputEditText>(R.id.last_name_input)
            lastNameInput.setText(state.registerBuilder.getLastName())

            val phoneInput = requireView().findViewById<TextInputEditText>(R.id.phone_input)
            phoneInput.setText(state.registerBuilder.getPhoneNumber())

            val usernameInput = requireView().findViewById<TextInputEditText>(R.id.username_input)
            usernameInput.setText(state.registerBuilder.getUsername())

            val passwordInput = requireView().findViewById<TextInputEditText>(R.id.password_input)
            passwordInput.setText(state.registerBuilder.getPassword())

            state.registerBuilder.getCategory()?.toInt()
        }
    }

    /**
     * Clears the error state on all six layouts and hides all six message views. An empty string
     * turns the TextInputLayout error off, unlike the single space used in validateInputs.
     */
    private fun removeErrors() {
        requireView().findViewById<TextInputLayout>(R.id.client_category_input_layout).error = ""
        requireView().findViewById<TextInputLayout>(R.id.phone_layout).error = ""
        requireView().findViewById<TextInputLayout>(R.id.last_name_layout).error = ""
        requireView().findViewById<TextInputLayout>(R.id.name_layout).error = ""
        requireView().findViewById<TextInputLayout>(R.id.username_layout).error = ""
        requireView().findViewById<TextInputLayout>(R.id.password_layout).error = ""

        requireView().findViewById<TextView>(R.id.name_error_txt_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.last_name_error_txt_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.phone_error_txt_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.password_error_txt_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.username_error_txt_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.client_category_error_txt_view).visibility =
            View.GONE
    }

    /**
     * Pops this page off the navigation back stack.
     */
    override fun goBack() {
        findNavController().popBackStack()
    }

    /**
     * Runs after onViewCreated, so viewModel is already set. If fragmentContainer is null, nothing
     * is registered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.fragmentContainer?.childInterface = this
    }
}
