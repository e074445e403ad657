/*
 * Shows the details of one payment history entry in a bottom sheet, with a close button and a
 * print button. The secondary constructor stores the DTO as JSON in the arguments, and a lazy
 * property decodes it the first time onViewCreated reads it. onViewCreated fills the fixed fields
 * and reveals the three optional account rows only when their values are present. The print button
 * sends the whole DTO to PrintByBluetooth, and onStart applies fullScreen each time the sheet
 * starts.
 */
package com.raldario.AirGo.ui.main.payment.paymentHistory

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.raldario.AirGo.R
import com.raldario.AirGo.dto.PaymentHistoryDto
import com.raldario.AirGo.util.PrintByBluetooth
import com.raldario.AirGo.util.formattedPrice
import com.raldario.AirGo.util.fullScreen

class CommercialPaymentItemFragment() : BottomSheetDialogFragment() {
    // The payment rides in the arguments, so the sheet that the system rebuilds (rotation, process
    // restore) shows it again.
    constructor(paymentHistoryDto: PaymentHistoryDto) : this() { arguments = bundleOf("item" to Gson().toJson(paymentHistoryDto)) }
    /**
     * Decoded once, on first read. The key "item" must match the one used in the constructor, and
     * reading this before arguments are set makes requireArguments throw.
     */
    private val paymentHistoryDto by lazy { Gson().fromJson(requireArguments().getString("item"), PaymentHistoryDto::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_commercial_payment_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.vendorID).text =
            paymentHistoryDto.commercialNetwork.vendorChild.idVendor.toString()
        requireView().findViewById<TextView>(R.id.vendorName).text =
            paymentHistoryDto.commercialNetwork.vendorChild.nameVendor
        requireView().findViewById<TextView>(R.id.vendorCategory).text =
            paymentHistoryDto.commercialNetwork.vendorChild.vendorCategory

        requireView().findViewById<TextView>(R.id.idTransaction).text =
            paymentHistoryDto.idTransaction.toString()
        requireView().findViewById<TextView>(R.id.transactionDate).text =
            paymentHistoryDto.transactionDate.toString()
        // When paymentType is null, the safe call yields null and toString() shows the text
        // "null".
        requireView().findViewById<TextView>(R.id.paymentType).text =
            paymentHistoryDto.paymentType?.type.toString()
        // Both amounts are formatted by formattedPrice and followed by the dzd string resource.
        requireView().findViewById<TextView>(R.id.transactionAmount).text =
            "${formattedPrice(paymentHistoryDto.transactionAmount)} ${requireContext().getText(R.string.dzd)}"
        requireView().findViewById<TextView>(R.id.creditAccountAt).text =
            "${formattedPrice(paymentHistoryDto.creditAccountAt)} ${requireContext().getText(R.string.dzd)}"

        // A null value leaves the row untouched, so it keeps the visibility set in the layout.
        if (paymentHistoryDto.bankAccountSource != null) {
            requireView().findViewById<LinearLayout>(R.id.bankAccountSourceLinear).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.bankAccountSource).text =
                paymentHistoryDto.bankAccountSource
        }

        if (paymentHistoryDto.bankAccountDestination != null) {
            requireView().findViewById<LinearLayout>(R.id.bankAccountDestinationLinear).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.bankAccountDestination).text =
                paymentHistoryDto.bankAccountDestination
        }

        if (paymentHistoryDto.checkAccount != null) {
            requireView().findViewById<LinearLayout>(R.id.checkAccountLinear).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.checkAccount).text =
                paymentHistoryDto.checkAccount
        }

        // The sheet is dismissed 300 ms after the tap, posted on the main looper.
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    dismiss()
                },
                300
            )
        }

        // The print button passes the full DTO, including optional account fields, to the
        // Bluetooth printer helper.
        requireView().findViewById<FloatingActionButton>(R.id.print).setOnClickListener {
            PrintByBluetooth(requireActivity() as Activity, paymentHistoryDto).print()
        }


    }

    /**
     * fullScreen runs after super.onStart(), once the dialog has been started.
     */
    override fun onStart() {
        super.onStart()
        fullScreen()
    }
}
