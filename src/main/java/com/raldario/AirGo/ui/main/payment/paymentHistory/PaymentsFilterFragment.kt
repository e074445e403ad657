/*
 * A bottom sheet lets the user choose a date range and a client, then writes the choices into the
 * map the caller passed in and returns it through onFilter. When the view is created it starts
 * watching the view model, asks it for the vendor list and fills the date fields from the map's
 * "startDate" and "endDate" entries. When the vendor list arrives in the view state, it builds the
 * spinner dialog that the client field opens. Picked dates are kept as yyyy-MM-dd strings until
 * submit copies them into the map.
 */
package com.raldario.AirGo.ui.main.payment.paymentHistory

import android.app.DatePickerDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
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

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * The map is changed in place, so the caller's own map gets the new values. Keys the user left
 * unset keep whatever value the caller put there.
 */
class PaymentsFilterFragment(
    private val map: HashMap<String, Any> = HashMap(), val onFilter: (HashMap<String, Any>) -> Unit = { _ -> }
): BottomSheetDialogFragment(), KodeinAware {

    override val kodein by closestKodein()
    private val viewModel: MarchandizViewModel by instance()
    private var children: List<Vendor> = ArrayList()
    private var selectedChild: Vendor? = null
    private var childrenSpinnerDialog: SpinnerDialog? = null
    private var fromDateString: String? = null
    private var toDateString: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilds (rotation, process restore) has lost what its caller
        // gave it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payments_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribe()
        // The vendor list for this request comes back through viewState, which subscribe handles.
        viewModel.setStateEvent(MarchandizeStateEvent.VendorListEvent())
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            // The sheet dismisses 300 ms after the close icon is tapped, on the main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                this@PaymentsFilterFragment.dismiss()
            }, 300)
        }
        // Until the vendor list has arrived, childrenSpinnerDialog is null, so focusing or tapping
        // the field opens nothing.
        view.findViewById<NoImeEditText>(R.id.client_input).setOnFocusChangeListener { _, b ->
            if (b) {
                childrenSpinnerDialog?.showSpinerDialog()
            }
        }
        view.findViewById<NoImeEditText>(R.id.client_input).setOnClickListener {
            childrenSpinnerDialog?.showSpinerDialog()
        }
        view.findViewById<TextInputEditText>(R.id.fromDate).setOnClickListener {
            showPicker(view.findViewById(R.id.fromDate))
        }
        view.findViewById<TextInputEditText>(R.id.toDate).setOnClickListener {
            showPicker(view.findViewById(R.id.toDate))
        }
        fromDateString = getValueFromHashMap("startDate")
        toDateString = getValueFromHashMap("endDate")
        fromDateString?.let {
            view.findViewById<TextInputEditText>(R.id.fromDate).setText(it)
        }
        toDateString?.let {
            view.findViewById<TextInputEditText>(R.id.toDate).setText(it)
        }
        view.findViewById<RelativeLayout>(R.id.submit_btn).setOnClickListener {
            // Only values that were set are written, and nothing is ever removed from the map.
            fromDateString?.let { map["startDate"] = it }
            toDateString?.let { map["endDate"] = it }
            selectedChild?.let { map["idChild"] = it.idVendor as Any }
            // The sheet is dismissed first, and then the callback gets the updated map.
            this@PaymentsFilterFragment.dismiss()
            onFilter(map)
        }
    }

    // The value is cast to String?, so a missing key gives null, but a non-String value under the
    // key throws.
    private fun getValueFromHashMap(key: String): String? {
        return map[key] as String?
    }

    private fun showPicker(editText: TextInputEditText) {
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH)
        val day = now.get(Calendar.DAY_OF_MONTH)
        val apiDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // The picker opens on today's date. In the listener, the year is reduced by 1900 because
        // the Date constructor counts years from 1900, so 2024 becomes 124. The month is
        // zero-based in both the picker and Date, so it passes straight through.
        DatePickerDialog(
            requireContext(),
            { _, year, monthOfYear, dayOfMonth ->
                val date = Date((year - 1900), monthOfYear, dayOfMonth)
                // Comparing view ids tells which field opened the picker. Any field other than
                // fromDate sets the end date.
                if (editText.id == requireView().findViewById<TextInputEditText>(R.id.fromDate).id) {
                    fromDateString = apiDateFormat.format(date)
                } else {
                    toDateString = apiDateFormat.format(date)
                }
                // The field shows the date as formattedDate produces it, while the map gets the
                // yyyy-MM-dd form. A prefilled field instead shows the raw string from the map.
                editText.setText(formattedDate(date))
            }, year, month, day
        ).show()
    }

    private fun subscribe() {
        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            viewState.vendorChild?.let { vendors ->
                children.toMutableList().addAll(vendors)
                // Choosing an entry stores the vendor at that position and puts the entry's text
                // in the client field.
                childrenSpinnerDialog = initSpinnerDialog(
                    requireActivity(), getString(R.string.choose_client), vendors.toListString()
                ) { item, position ->
                    selectedChild = vendors[position]
                    requireView().findViewById<NoImeEditText>(R.id.client_input).setText(item)
                }
                // Clearing vendorChild stops a later emission of the same state from rebuilding
                // the dialog.
                viewState.vendorChild = null
            }
        })
    }

    override fun onStart() {
        super.onStart()
        fullScreen()
    }

}
