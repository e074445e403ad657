/*
 * Shows a bottom sheet for filtering a payment report by movement direction, date range and, for
 * client movements, a single client, then returns the choice through onFilter. The caller's map
 * seeds the date fields and is filled in place on submit. The vendor list for the client picker
 * comes from the shared view model: subscribe() registers the observer before VendorListEvent is
 * sent, and the arriving list builds the spinner dialog. The three checkboxes are kept mutually
 * exclusive by their click handlers, and only the "withClients" box shows the client field.
 */
package com.raldario.AirGo.ui.main.payment.paymentReports

import android.app.DatePickerDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.raldario.AirGo.R
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.MarchandizViewModel
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.state.MarchandizeStateEvent
import com.raldario.AirGo.util.NoImeEditText
import com.raldario.AirGo.util.fullScreen
import com.raldario.AirGo.util.toListString
import com.raldario.AirGo.util.dialog.initSpinnerDialog
import com.raldario.AirGo.util.topUp.formattedDate

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * type picks the box checked on open ("all", "in", anything else means withClients), and map is
 * the same instance handed back to onFilter.
 */
class ClientReportFilterFragment(
    private val type: String = "all",
    private val map: HashMap<String, Any> = HashMap(),
    val onFilter: (filter: String, map: HashMap<String, Any>) -> Unit = { _, _ -> }
) : BottomSheetDialogFragment(), KodeinAware {
    override val kodein by closestKodein()
    // Resolved from the closest Kodein container, so the vendor list state is shared with other
    // users of this view model.
    private val viewModel: MarchandizViewModel by instance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilds (rotation, process restore) has lost what its caller
        // gave it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_client_report_filter, container, false)
    }

    // Stays null until the vendor list arrives, so taps on the client field open nothing before
    // then.
    private var childrenSpinnerDialog: SpinnerDialog? = null
    private var children: List<Vendor> = ArrayList()
    var selectedChild: Vendor? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribe()
        viewModel.setStateEvent(MarchandizeStateEvent.VendorListEvent())
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            // Dismissal runs 300 ms later on the main looper instead of right away.
            Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, 300L)
        }

        // Focus and click both open the picker; the field shows no soft keyboard, so a tap that
        // only gives focus still opens it.
        requireView().findViewById<NoImeEditText>(R.id.client_input).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                childrenSpinnerDialog?.showSpinerDialog()
        }
        requireView().findViewById<NoImeEditText>(R.id.client_input).setOnClickListener {
            childrenSpinnerDialog?.showSpinerDialog()
        }

        requireView().findViewById<TextInputEditText>(R.id.fromDate).setOnClickListener {
            showPicker(requireView().findViewById(R.id.fromDate))
        }

        requireView().findViewById<TextInputEditText>(R.id.toDate).setOnClickListener {
            showPicker(requireView().findViewById(R.id.toDate))
        }

        // Only String values are expected under these keys; getValueFromHashMap casts, so another
        // type would throw ClassCastException.
        fromDateString = getValueFromHashMap("startDate")
        toDateString = getValueFromHashMap("endDate")
        fromDateString?.let {
            requireView().findViewById<TextInputEditText>(R.id.fromDate).setText(it)
        }

        toDateString?.let {
            requireView().findViewById<TextInputEditText>(R.id.toDate).setText(it)
        }


        requireView().findViewById<RelativeLayout>(R.id.submit_btn).setOnClickListener {
            // A date or client that was never set leaves any earlier value already in the map
            // unchanged.
            fromDateString?.let { map["startDate"] = it }
            toDateString?.let { map["endDate"] = it }
            selectedChild?.let { map["idChild"] = it.idVendor!! }

            // withClients is tested before withProvider. Opening with type "in" and submitting
            // without changes checks withProvider only, giving "in".
            val filter = (if (requireView().findViewById<CheckBox>(R.id.withClients).isChecked) "out" else if (requireView().findViewById<CheckBox>(R.id.withProvider).isChecked) "in" else "all")
            // The sheet closes before the callback runs, so onFilter sees the map with this
            // submit's entries already written.
            dismiss()
            onFilter(filter, map)
        }

        if (type == "all")
            requireView().findViewById<CheckBox>(R.id.all).isChecked = true
        else if (type == "in")
            requireView().findViewById<CheckBox>(R.id.withProvider).isChecked = true
        else {
            requireView().findViewById<CheckBox>(R.id.withClients).isChecked = true
            requireView().findViewById<TextInputLayout>(R.id.clientTIL).visibility = View.VISIBLE
        }

        requireView().findViewById<CheckBox>(R.id.all).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.withClients).isChecked = false
            requireView().findViewById<CheckBox>(R.id.withProvider).isChecked = false
            requireView().findViewById<TextInputLayout>(R.id.clientTIL).visibility = View.GONE
            selectedChild = null
        }

        // Clears the shown client text, but selectedChild keeps any earlier pick.
        requireView().findViewById<CheckBox>(R.id.withClients).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.all).isChecked = false
            requireView().findViewById<CheckBox>(R.id.withProvider).isChecked = false
            requireView().findViewById<TextInputLayout>(R.id.clientTIL).visibility = View.VISIBLE
            requireView().findViewById<NoImeEditText>(R.id.client_input).setText("")
        }

        requireView().findViewById<CheckBox>(R.id.withProvider).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.withClients).isChecked = false
            requireView().findViewById<CheckBox>(R.id.all).isChecked = false
            requireView().findViewById<TextInputLayout>(R.id.clientTIL).visibility = View.GONE
            selectedChild = null
        }
    }

    // Hold the yyyy-MM-dd form written to the map, separate from the user-facing text in the
    // fields.
    private var fromDateString: String? = null
    private var toDateString: String? = null

    // Returns null for a missing key or a null value, otherwise the value cast to String.
    private fun getValueFromHashMap(key: String): String? {
        val value = map[key]
        return if (value != null) {
            value as String
        } else {
            null
        }
    }

    private fun showPicker(editText: TextInputEditText) {
        // The picker opens on today's date.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Date's constructor counts years from 1900, hence the subtraction. Months are zero-based
        // both in DatePickerDialog and in this constructor, so pickedMonth passes through
        // unchanged.
        DatePickerDialog(requireContext(), { _, pickedYear, pickedMonth, pickedDay ->
            val date = Date(pickedYear - 1900, pickedMonth, pickedDay)
            // The stored string goes to the filter map, the displayed one is formatted for the user
            if (editText.id == requireView().findViewById<TextInputEditText>(R.id.fromDate).id) {
                fromDateString = sdf.format(date)
            } else {
                toDateString = sdf.format(date)
            }
            editText.setText(formattedDate(date))
        }, year, month, day).show()
    }


    // Each delivered state with a non-null vendorChild rebuilds the spinner dialog from that list.
    private fun subscribe() {
        viewModel.viewState.observe(viewLifecycleOwner) {

            it.vendorChild?.let { children ->
                this.children.toMutableList().addAll(children)
                // Items are the list's toListString() labels, and pos indexes back into the same
                // children list, so both must keep the same order.
                childrenSpinnerDialog = initSpinnerDialog(
                    requireActivity(),
                    getString(R.string.choose_client), children.toListString()
                ) { item, pos ->
                    selectedChild = children[pos]
                    requireView().findViewById<NoImeEditText>(R.id.client_input).setText(item)
                }
                // Setting vendorChild to null in the shared state means a later delivery of the
                // same state object does not rebuild the dialog.
                it.vendorChild = null
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // fullScreen() runs on every start, after the dialog exists.
        fullScreen()
    }
}
