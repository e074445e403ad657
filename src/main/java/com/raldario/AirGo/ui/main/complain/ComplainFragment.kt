/*
 * Shows a complaint form where the user picks a category from a dropdown and writes a description,
 * then sends it through ComplainViewModel. On first creation it asks for the category list, and
 * the view model's view state later fills the dropdown adapter; picking an entry stores it in
 * selectedCategory. Submitting validates both fields and, if they pass, sends a SendComplainEvent
 * kept in stateEvents so the progress bar can follow that job. A success message, once dismissed,
 * leaves the screen, and a banner child fragment is filled from the separate publicity view model.
 */
package com.raldario.AirGo.ui.main.complain

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.raldario.AirGo.R
import com.raldario.AirGo.enums.AppPage
import com.raldario.AirGo.enums.PubType
import com.raldario.AirGo.model.ComplaintEntity
import com.raldario.AirGo.model.ComplaintType
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.complain.state.ComplainStateEvent
import com.raldario.AirGo.ui.publicity.PublicityViewModel
import com.raldario.AirGo.ui.publicity.banner.BannerFragment
import com.raldario.AirGo.ui.publicity.state.PublicityStateEvent
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.getDeviceID
import kotlinx.android.synthetic.main.fragment_complain.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class ComplainFragment : Fragment(R.layout.fragment_complain), KodeinAware {

    override val kodein by closestKodein()

    internal val viewModel: ComplainViewModel by instance()

    private val publicityViewModel: PublicityViewModel by instance()

    /**
     * Set only by a dropdown click and read by validation and sending; it stays null until the
     * user picks from the list.
     */
    private var selectedCategory: ComplaintType? = null

    var childFragment: Fragment? = null

    /**
     * Keeps the last event sent per purpose so observers can ask the view model whether that job
     * is still active.
     */
    private val stateEvents: HashMap<String, StateEvent> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back pops every entry above MainFragment and keeps MainFragment itself (inclusive
        // false), instead of returning only to the previous entry.
        val backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack(R.id.MainFragment, false)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a state restore no new request is sent; the dropdown is then filled only from
        // whatever view state the observer receives.
        if (savedInstanceState == null)
            this.getCategoryType()
        // Any edit in either field clears the error markers on both fields, so a flagged error
        // vanishes as soon as the user types.
        complain_category_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) {
                removeErrors()
            }
        })
        complain_description_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) {
                removeErrors()
            }
        })
        // The click only validates; sending happens inside validateInput when both checks pass.
        submit_btn.setOnClickListener {
            validateInput()
        }
        subscribeObserver()
        // The banner request is sent after subscribeObserver, so the publicity observer is already
        // registered when its state arrives.
        publicityViewModel.setStateEvent(
            PublicityStateEvent.GetOfflinePublicityListEvent(
                PubType.Banner,
                AppPage.COMPLAIN
            )
        )

    }

    private fun subscribeObserver() {
        complain_category_input.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val update = viewModel.viewState.value
                val complaintTypes = update?.complaintTypes
                if (complaintTypes != null) {
                    // The position indexes the adapter's current, possibly filtered, list, so the
                    // item is read from the adapter.
                    selectedCategory = parent.getItemAtPosition(position) as ComplaintType
                }

            }
        // The job count itself is ignored: the bar follows only the stored send event, which is
        // null until the first submit.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, { jobCounter ->
            (requireActivity() as MainActivity).displayProgressBar(
                viewModel.isJobAlreadyActive(stateEvents["send complaint"]),
                true
            )
        })
        viewModel.stateMessage.observe(viewLifecycleOwner, { stateMessage ->
            stateMessage?.let {
                (activity as MainActivity).onResponseReceived(
                    response = stateMessage.response,
                    object : StateMessageCallback {
                        // Runs when the message is dismissed; the message is cleared first, and
                        // only a success goes on to clearInput, which leaves the screen.
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                            if (stateMessage.response.messageType is MessageType.Success) {
                                clearInput()
                            }
                        }
                    }
                )
            }

        })
        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            if (viewState.complaintTypes != null) {
                // Each non-null list emission builds a fresh adapter, and each row shows the
                // item's toString text.
                val adapter = ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_list_item_1,
                    viewState.complaintTypes
                )
                complain_category_input.setAdapter(adapter)
            }
        })
        publicityViewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            if (viewState.publicity != null) {
                if (viewState.publicity!!.isNotEmpty()) {
                    bannerPub.visibility = View.VISIBLE
                    val myDeviceID = getDeviceID(requireContext())
                    // A new BannerFragment replaces the current one each time the publicity state
                    // emits a non-empty list.
                    childFragment = BannerFragment(viewState.publicity!!, myDeviceID)
                    childFragmentManager.beginTransaction()
                        .replace(bannerPub.id, childFragment!!).commit()
                }
            }
        })

    }


    override fun onDestroyView() {
        // Drops the banner reference with the view so it is not held past the view's lifetime.
        childFragment = null
        super.onDestroyView()

    }

    /**
     * Leaves the form by asking MainActivity to return to the main fragment; the fields themselves
     * are not emptied here.
     */
    internal fun clearInput() {
        (requireActivity() as MainActivity).returnToMainFragment()
    }

    private fun validateInput() {
        var error = false
        // Only the first empty field is flagged. The description is checked only when the category
        // is filled in. A category counts only as picked from the list: typed text that is not the
        // picked entry is flagged too.
        if (complain_category_input.text == null || complain_category_input.text.isEmpty() ||
            selectedCategory?.type != complain_category_input.text.toString()) {
            // A non-empty error puts the layout in its error state while the readable message goes
            // to the separate text view below it; the error icon is removed.
            complain_category_input_layout.error = " "
            complain_category_input_layout.errorIconDrawable = null
            complain_category_error_txt_view.text = getString(R.string.required)
            complain_category_error_txt_view.visibility = View.VISIBLE
            complain_category_input.requestFocus()
            error = true
        } else if (complain_description_input.text == null || complain_description_input.text!!.isEmpty()) {
            complain_description_input_layout.error = " "
            complain_description_input_layout.errorIconDrawable = null
            complain_description_error_txt_view.visibility = View.VISIBLE
            complain_description_error_txt_view.text = getString(R.string.required)
            complain_description_input.requestFocus()
            error = true
        }
        if (!error) {
            sendComplaint()
        }
    }

    private fun sendComplaint() {
        // selectedCategory is non-null here, because a null selection never equals the field's
        // text, so validateInput flags it and skips sending.
        val complain_msg = complain_description_input.text.toString()
        val complaintEntity = ComplaintEntity(
            complain_msg,
            selectedCategory!!.idComplaintType
        )
        // Each submit replaces the stored event, so the progress observer tracks only the latest
        // send.
        stateEvents["send complaint"] =
            ComplainStateEvent.SendComplainEvent(complaintEntity)
        viewModel.setStateEvent(stateEvents["send complaint"]!!)
    }

    private fun getCategoryType() {
        stateEvents["get complaint categories"] =
            ComplainStateEvent.GetComplainCategoriesEvent()
        viewModel.setStateEvent(stateEvents["get complaint categories"]!!)
    }

    private fun removeErrors() {
        // An empty error takes the layouts out of their error state.
        complain_category_input_layout.error = ""
        complain_category_error_txt_view.visibility = View.GONE
        complain_description_input_layout.error = ""
        complain_description_error_txt_view.visibility = View.GONE
    }

}
