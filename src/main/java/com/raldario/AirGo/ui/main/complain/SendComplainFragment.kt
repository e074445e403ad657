/*
 * Lets the user pick a complaint category from a dropdown, write a description and submit both as
 * a complaint, and shows a banner advert on the same screen. onViewCreated asks the complaint view
 * model for the categories, wires the text watchers and the submit button, then subscribes
 * observers. The category list arrives through viewState and fills the dropdown, and a tap on an
 * entry stores it in selectedCategory. Submit runs validateInput, which calls sendComplaint only
 * when both fields pass. The "send complaint" key in stateEvents is shared by the sending step and
 * the progress-bar observer. After a success message is dismissed, the user is returned to the
 * main screen.
 */
package com.raldario.AirGo.ui.main.complain

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.raldario.AirGo.R
import com.raldario.AirGo.enums.AppPage
import com.raldario.AirGo.enums.PubType
import com.raldario.AirGo.model.ComplaintEntity
import com.raldario.AirGo.model.ComplaintType
import com.raldario.AirGo.ui.BaseFragment
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.complain.state.ComplainStateEvent
import com.raldario.AirGo.ui.publicity.PublicityViewModel
import com.raldario.AirGo.ui.publicity.banner.BannerFragment
import com.raldario.AirGo.ui.publicity.state.PublicityStateEvent
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.getDeviceID

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import org.kodein.di.android.x.closestKodein

class SendComplainFragment : BaseFragment(R.layout.fragment_send_complain), KodeinAware {

    /**
     * Both view models below are resolved lazily from this Kodein container, found through the
     * fragment's enclosing context.
     */
    override val kodein: Kodein by closestKodein()
    private val viewModel: ComplainViewModel by instance()
    private val publicityViewModel: PublicityViewModel by instance()

    /**
     * Holds the last event sent under each string key, so the progress observer can ask whether
     * the "send complaint" job is still running.
     */
    private val stateEvents = hashMapOf<String, StateEvent>()
    /**
     * Set only by a tap on a dropdown entry and never reset. It is the sole source of the category
     * id sent to the view model.
     */
    private var selectedCategory: ComplaintType? = null

    /**
     * Holds the banner fragment placed in the bannerPub container. It is dropped in onDestroyView
     * so it does not outlive the view.
     */
    var childFragment: Fragment? = null

    // ##### LIFE CICLE #########
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back always returns to the main screen
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack(R.id.MainFragment, false)
            }
        }
        // Registering with this fragment as owner removes the callback when the fragment's
        // lifecycle ends, so the override applies only while this screen is alive.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Categories are requested only on a fresh creation, not when the fragment is rebuilt from
        // saved state.
        if (savedInstanceState == null)
            getCategoryType()

        // Any edit to either field clears both error states at once, so a flagged field unflags as
        // soon as the user types anywhere.
        view.findViewById<AutoCompleteTextView>(R.id.complain_category_input)
            .addTextChangedListener(
                object : TextWatcher {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        removeErrors() }
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                }
            )

        view.findViewById<TextInputEditText>(R.id.complain_description_input)
            .addTextChangedListener(
                object : TextWatcher {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        removeErrors() }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                }
            )

        view.findViewById<Button>(R.id.submit_btn)
            .setOnClickListener { validateInput() }

        // Runs after the views exist, because subscribeObserver finds the dropdown through the
        // fragment's view to attach the item-click listener.
        subscribeObserver()
        //BANNER ADVERTISING
        publicityViewModel.setStateEvent(
            PublicityStateEvent.GetOfflinePublicityListEvent(
                PubType.Banner,
                AppPage.COMPLAIN
            )
        )
    }

    private fun subscribeObserver(){
        // Only items that are ComplaintType instances are stored, and a tap on anything else
        // leaves the previous selection in place.
        view?.findViewById<AutoCompleteTextView>(R.id.complain_category_input)?.setOnItemClickListener{ parent, _, i, _ ->
            (parent.getItemAtPosition(i) as? ComplaintType)?.let{ type ->
                selectedCategory = type
            }
        }

        // On any change in the active job count, the progress bar shows only when the complaint
        // send is among the active jobs. Loading the categories does not show it.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, {
            (requireActivity() as MainActivity).displayProgressBar(viewModel.isJobAlreadyActive(stateEvents["send complaint"]), true)
        })

        viewModel.stateMessage.observe(viewLifecycleOwner, { stateMessage ->
            stateMessage?.let {
                (activity as MainActivity).onResponseReceived(it.response, object: StateMessageCallback{
                    // The input is left only after the message is dismissed, and only for a
                    // success, so after an error the user keeps the typed text and can retry.
                    override fun removeMessageFromStack() {
                        viewModel.clearStateMessage()
                        if(stateMessage.response.messageType is MessageType.Success)
                            clearInput() } }) } })

        // The adapter is rebuilt on each viewState emission that carries a category list, and
        // items are shown using their toString.
        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            viewState.complaintTypes?.let { complainTypes ->
                val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, complainTypes)
                view?.findViewById<AutoCompleteTextView>(R.id.complain_category_input)?.setAdapter(adapter) } })

        //BANNER ADVERTISING
        publicityViewModel.viewState.observe(viewLifecycleOwner, {
            // An empty or missing list leaves the banner container untouched. A non-empty one
            // makes it visible and replaces any banner already there.
            it.publicity?.let{publicityList ->
                if(publicityList.isNotEmpty()){
                    requireView().findViewById<FrameLayout>(R.id.bannerPub).visibility = View.VISIBLE
                    childFragment = BannerFragment(publicityList, getDeviceID(requireContext()))
                    childFragmentManager.beginTransaction().replace(requireView().findViewById<FrameLayout>(R.id.bannerPub).id, childFragment!!).commit()
                }
            }
        })
    }

    override fun onDestroyView() {
        childFragment = null
        super.onDestroyView()
    }

    // ##### UTILS #########
    private fun clearInput(){
        (requireActivity() as MainActivity).returnToMainFragment()
    }

    /**
     * Both error branches follow one pattern. A single space puts the TextInputLayout into its
     * error state with no icon, and the visible "required" text goes in the separate error
     * TextView.
     */
    private fun validateInput() {
        var isCorrect = true
        // Because of the else-if, only the first empty field is flagged and focused. The
        // description is checked only once a category is present.
        // A category counts only as picked from the list: typed text that is not the picked entry
        // is flagged too.
        if (view?.findViewById<AutoCompleteTextView>(R.id.complain_category_input)?.text.isNullOrEmpty() ||
            selectedCategory?.type != view?.findViewById<AutoCompleteTextView>(R.id.complain_category_input)?.text.toString()){
            view?.findViewById<TextInputLayout>(R.id.complain_category_input_layout)?.error = " "
            view?.findViewById<TextInputLayout>(R.id.complain_category_input_layout)?.errorIconDrawable = null
            view?.findViewById<TextView>(R.id.complain_category_error_txt_view)?.text = getString(R.string.required)
            view?.findViewById<TextView>(R.id.complain_category_error_txt_view)?.isVisible = true
            isCorrect = false

            view?.findViewById<AutoCompleteTextView>(R.id.complain_category_input)?.requestFocus()
        }
        else if (view?.findViewById<TextInputEditText>(R.id.complain_description_input)?.text.isNullOrEmpty()){
            view?.findViewById<TextInputLayout>(R.id.complain_description_input_layout)?.error = " "
            view?.findViewById<TextInputLayout>(R.id.complain_description_input_layout)?.errorIconDrawable = null
            view?.findViewById<TextView>(R.id.complain_description_error_txt_view)?.isVisible = true
            view?.findViewById<TextView>(R.id.complain_description_error_txt_view)?.text = getString(R.string.required)
            isCorrect = false

            view?.findViewById<TextInputEditText>(R.id.complain_description_input)?.requestFocus()
        }
        // isCorrect stays true only when neither branch ran, which also implies selectedCategory
        // is non-null. With no selection, null != the field text, so the category branch fires.
        if(isCorrect) sendComplaint()
    }

    private fun sendComplaint(){
        // The description is sent as typed, and the category is sent as the id of the entry picked
        // from the list, not the displayed text.
        val complain = ComplaintEntity(view?.findViewById<TextInputEditText>(R.id.complain_description_input)?.text.toString(), selectedCategory!!.idComplaintType)
        // Storing the event before dispatching lets the numActiveJobs observer match this exact
        // event when it checks for an active job.
        stateEvents["send complaint"] = ComplainStateEvent.SendComplainEvent(complain)
        viewModel.setStateEvent(stateEvents["send complaint"]!!)
    }

    private fun getCategoryType() {
        stateEvents["get complaint categories"] =
            ComplainStateEvent.GetComplainCategoriesEvent()
        viewModel.setStateEvent(stateEvents["get complaint categories"]!!)
    }

    /**
     * An empty error string clears the layout's error state, and hiding both TextViews removes the
     * "required" messages.
     */
    private fun removeErrors(){
        view?.findViewById<TextInputLayout>(R.id.complain_category_input_layout)?.error = ""
        view?.findViewById<TextView>(R.id.complain_category_error_txt_view)?.isVisible = false
        view?.findViewById<TextInputLayout>(R.id.complain_description_input_layout)?.error = ""
        view?.findViewById<TextView>(R.id.complain_description_error_txt_view)?.isVisible = false
    }
}
