package com.raldario.AirGo.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.util.ApiResult

abstract class BaseFragment : Fragment {

    constructor(layoutId: Int): super(layoutId)

    /*
        Every Fragment registers its own OnBackPressedCallback instance.
        To make sure the fragment responds to the user's back button press,
        the callback is added on resume so that it is the most recently
        added one and therefore takes priority.
     */

    override fun onResume() {
        super.onResume()
        // Callback that allows us to intercept the back press event.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true
        ) {
            override fun handleOnBackPressed() {
                (requireActivity() as MainActivity).returnToMainFragment()
            }
        }
        // Bound to this fragment's lifecycle, so the dispatcher only runs it while started and
        // removes it on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    fun handleResponse(apiResult: ApiResult<Any?>) {
        // Loading passes true, which shows the progress bar; errors hide it before the dialog.
        // Other results leave it unchanged.
        if (apiResult is ApiResult.Loading) hideProgressDialog(true)
        else if (apiResult is ApiResult.NetworkError) {
            hideProgressDialog()
            (activity as BaseActivity).displayErrorDialog(getString(R.string.internal_server_error), code = 504)
        }
        else if (apiResult is ApiResult.GenericError) {
            hideProgressDialog()
            (activity as BaseActivity).displayErrorDialog(apiResult.errorMessage, code = apiResult.code)
        }
    }

    /**
     * The cast throws if the fragment is detached or its activity isn't a BaseActivity.
     */
    fun hideProgressDialog(showDialog: Boolean=false) {
        (activity as BaseActivity).displayProgressBar(showDialog, true)
    }
}
