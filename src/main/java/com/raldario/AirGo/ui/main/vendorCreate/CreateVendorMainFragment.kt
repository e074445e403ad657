/*
 * Runs a multi-page vendor registration screen around the injected RegisterViewModel, which is
 * also placed in ViewModelInstance, and hands per-page validation and back steps to whatever
 * object is set as childInterface. While currentPage is below 1, next validates and advances; on
 * later pages it validates and dispatches AttemptRegisterStateEvent with the collected
 * registerBuilder. System back and the previous button both decrease the page and call goBack, and
 * any exception from these opens a confirmation dialog that can pop this screen. The view state is
 * saved under CREATE_VENDOR_MAIN_FRAGMENT and restored in onCreate, and observers relabel the
 * button, show progress and leave after a success message is dismissed.
 */
package com.raldario.AirGo.ui.main.vendorCreate

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.AreYouSureCallback
import com.raldario.AirGo.ui.BaseActivity
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.vendorCreate.state.RegisterStateEvent
import com.raldario.AirGo.ui.main.vendorCreate.state.RegisterViewState
import com.raldario.AirGo.ui.main.vendorCreate.state.ViewModelInstance
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.StateMessageCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class CreateVendorMainFragment: Fragment(R.layout.fragment_create_vendor_main), KodeinAware {

    override val kodein: Kodein by closestKodein()

    val viewModel : RegisterViewModel by instance()

    /**
     * Stays null until a page assigns itself; while null, next does nothing but hide the keyboard,
     * and previous still decreases the page.
     */
    var childInterface: ChildInterface? = null

    /**
     * Kept so onPause removes exactly the callback that onResume added.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model gets a reference back to this fragment before any state is restored into
        // it.
        viewModel.fragmentContainer = this
        ViewModelInstance.viewModel = viewModel
        // Restores only when a bundle exists and its entry is non-null; a saved null value leaves
        // the view model's current state untouched.
        savedInstanceState?.let { inState ->
            (inState[CREATE_VENDOR_MAIN_FRAGMENT] as RegisterViewState?)?.let { viewState ->
                viewModel.setViewState(viewState)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity() as BaseActivity).hideSoftKeyboard()
                try {
                    // Same steps as the previous button, so system back and on-screen back stay in
                    // step.
                    viewModel.decreaseCurrentPage()
                    childInterface?.goBack()
                } catch (e: Exception) {
                    (requireActivity() as BaseActivity).areYouSureDialogCustom(
                        getString(R.string.are_you_sure_to_cancel),
                        object: AreYouSureCallback {
                            override fun proceed() {
                                findNavController().popBackStack()
                            }

                            override fun cancel() {}
                        }
                    )
                }
            }
        }
        // Added on each resume and removed again on pause.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        backPressedCallback = callback
    }

    override fun onPause() {
        // Each resume adds a new callback, so removing it here prevents callbacks from piling up
        // and stops back presses from being intercepted while paused.
        backPressedCallback?.remove()
        backPressedCallback = null
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpObserver()

        requireView().findViewById<AppCompatButton>(R.id.next_btn).setOnClickListener {
            (requireActivity() as BaseActivity).hideSoftKeyboard()
            // Page 0 is the only page that advances, so with currentPage 0 a valid page moves to
            // 1, and from 1 upward next submits instead.
            if(viewModel.getCurrentViewStateOrNew().currentPage < 1) {
                childInterface?.let { fragment ->
                    if(fragment.validateInputs()) {
                        viewModel.increaseCurrentPage()
                    }
                }
            }
            else {
                childInterface?.let { fragment ->
                    if(fragment.validateInputs()) {
                        // Submits whatever the pages have accumulated in registerBuilder of the
                        // current view state.
                        viewModel.setStateEvent(
                            RegisterStateEvent.AttemptRegisterStateEvent(
                                viewModel.getCurrentViewStateOrNew().registerBuilder
                            )
                        )
                    }
                }
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.previous_btn).setOnClickListener {
            (requireActivity() as BaseActivity).hideSoftKeyboard()
            try{
                viewModel.decreaseCurrentPage()
                childInterface?.goBack()
            } catch (e: Exception) {
                (requireActivity() as BaseActivity).areYouSureDialogCustom(
                    getString(R.string.are_you_sure_to_cancel),
                    object: AreYouSureCallback{
                        override fun proceed() {
                            findNavController().popBackStack()
                        }
                        override fun cancel() {}
                    }
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The value may be null before any state is set, and onCreate then skips the restore.
        outState.putParcelable(
            CREATE_VENDOR_MAIN_FRAGMENT,
            viewModel.viewState.value
        )
        super.onSaveInstanceState(outState)
    }

    private fun setUpObserver() {

        viewModel.viewState.observe(
            viewLifecycleOwner,
            { viewState ->
                if(viewState.currentPage < 1) {
                    requireView().findViewById<AppCompatButton>(R.id.next_btn).setText(R.string.next)
                }
                else {
                    requireView().findViewById<AppCompatButton>(R.id.next_btn).setText(R.string.submit)
                }
            }
        )

        // The emitted count is ignored; visibility comes from areAnyJobsActive.
        viewModel.numActiveJobs.observe(viewLifecycleOwner) {
            (requireActivity() as MainActivity).displayProgressBar(
                viewModel.areAnyJobsActive(), true
            )
        }

        viewModel.stateMessage.observe(
            viewLifecycleOwner,
            {
                it?.let {  stateMessage ->
                    (requireActivity() as MainActivity).onResponseReceived(
                        response = stateMessage.response,
                        stateMessageCallback = object: StateMessageCallback{
                            override fun removeMessageFromStack() {
                                viewModel.clearStateMessage()
                                // Only a success message leads to leaving the screen, after an 800
                                // ms pause.
                                if(stateMessage.response.messageType is MessageType.Success) {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        delay(800)
                                        // The isAdded check skips navigation if the fragment was
                                        // removed during the delay.
                                        if (isAdded) findNavController().popBackStack()
                                    }
                                }
                            }
                        }
                    )
                }
            }
        )
    }
}
