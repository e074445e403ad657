/*
 * Shows the details of one PvHistoryItem in a bottom sheet. The secondary constructor stores the
 * item as JSON in the arguments. The item is decoded lazily on first use in onViewCreated, and
 * each field is written into its TextView. A tap on the close icon dismisses the sheet after a
 * short delay.
 */
package com.raldario.AirGo.ui.main.marchandiz.history

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.raldario.AirGo.R
import com.raldario.AirGo.dto.PvHistoryItem
import com.raldario.AirGo.util.fullScreen
import com.raldario.AirGo.util.topUp.formattedDate
import java.util.Date

class MarchandizHistoryItemFragment() : BottomSheetDialogFragment(){
    // The report rides in the arguments, so the sheet that the system rebuilds (rotation, process
    // restore) shows it again.
    constructor(item: PvHistoryItem) : this() { arguments = bundleOf("item" to Gson().toJson(item)) }
    /**
     * Decoded once per instance. requireArguments throws if the sheet was built with the
     * no-argument constructor and given no arguments.
     */
    private val item by lazy { Gson().fromJson(requireArguments().getString("item"), PvHistoryItem::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_marchandiz_history_item, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each missing link in the safe-call chain makes the field null, and toString then shows
        // the text "null". The other fields below behave the same way.
        requireView().findViewById<TextView>(R.id.vendorID)
            .text = item.affectTourVendor?.vendor?.idVendor.toString()
        requireView().findViewById<TextView>(R.id.vendorName)
            .text = item.affectTourVendor?.vendor?.nameVendor.toString()
        requireView().findViewById<TextView>(R.id.phone)
            .text = item.affectTourVendor?.vendor?.phone.toString()
        requireView().findViewById<TextView>(R.id.address)
            .text = item.affectTourVendor?.vendor?.address.toString()
        // The date view is left untouched when visitDate is null. The value is read as
        // milliseconds since the epoch for Date.
        item.visitDate?.let {
            requireView().findViewById<TextView>(R.id.date)
                .text = formattedDate(Date(it.toLong()), requireContext())
        }

        requireView().findViewById<TextView>(R.id.agentRemarks)
            .text = item.remarksAgent.toString()
        requireView().findViewById<TextView>(R.id.clientRemarks)
            .text = item.remarksClient.toString()
        requireView().findViewById<TextView>(R.id.reason)
            .text = item.reasonForNotRecharging.toString()

        requireView().findViewById<ImageView>(R.id.close)
            .apply {
                setOnClickListener {
                    // Runs dismiss on the main thread 300 ms after the tap.
                    Handler(Looper.getMainLooper()).postDelayed({
                        dismiss()
                    },300)
                }
            }

    }

    override fun onStart() {
        super.onStart()
        // This runs at each start, when the base class has already created the sheet's dialog.
        fullScreen()
    }
}
