package com.raldario.AirGo.ui.auth

import androidx.fragment.app.Fragment

/**
 * Base of the auth screens. They all use the AuthActivity's own AuthViewModel, so the phone
 * number and the user one screen sets are seen by the next.
 */
abstract class BaseAuthFragment(layoutId: Int) : Fragment(layoutId) {

    val viewModel: AuthViewModel
        get() = (requireActivity() as AuthActivity).viewModel
}
