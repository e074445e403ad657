/*
 * Shows one bill payment's details in a bottom sheet, taken from either a BillPaymentHistoryItem
 * or a BillPaymentEntity passed to the constructor. onViewCreated fills the same text views from
 * whichever source applies, and the history item wins when both are given. In history mode, the
 * payment state row appears only if a state is present, and the submit card is hidden. In entity
 * mode, the current time is shown as the date, the state row is hidden and the submit card stays
 * visible. Clicking the submit card dismisses the sheet and then runs onDismiss. The close icon
 * only dismisses. onStart calls fullScreen each time the sheet starts.
 */
package com.raldario.AirGo.ui.main.billPayment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.raldario.AirGo.R
import com.raldario.AirGo.model.BillPaymentEntity
import com.raldario.AirGo.model.BillPaymentHistoryItem
import com.raldario.AirGo.util.formattedPrice
import com.raldario.AirGo.util.fullScreen
import com.raldario.AirGo.util.topUp.formattedDate
import java.util.Date

/**
 * Both sources default to null; with no history item, the entity must be non-null or onViewCreated
 * throws at the !! dereference.
 */
class BillPaymentItemFragment(
    val billPaymentHistoryItem: BillPaymentHistoryItem? = null,
    val billPaymentEntity: BillPaymentEntity? = null,
    val onDismiss: () -> Unit = {}

): BottomSheetDialogFragment(
    )
{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilds (rotation, process restore) has lost what its caller
        // gave it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_bill_payment_item,
            container
        )
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (billPaymentHistoryItem != null){
            requireView().findViewById<TextView>(R.id.date_bill).text = formattedDate(Date(billPaymentHistoryItem.dateCreation), requireContext())
            requireView().findViewById<TextView>(R.id.phone).text =  billPaymentHistoryItem.contactClient
            requireView().findViewById<TextView>(R.id.idClient).text = billPaymentHistoryItem.numClient
            requireView().findViewById<TextView>(R.id.billType).text = billPaymentHistoryItem.typeFacture?.billType
            requireView().findViewById<TextView>(R.id.numBill).text = billPaymentHistoryItem.numFacture
            // Each amount is passed through formattedPrice and gets a localized label and a " Da"
            // suffix.
            requireView().findViewById<TextView>(R.id.amountBill).text = getString(R.string.amount) + ": " + formattedPrice(billPaymentHistoryItem.montantFacture) + " Da"
            requireView().findViewById<TextView>(R.id.costBill).text = getString(R.string.cost) + ": " + formattedPrice(billPaymentHistoryItem.fraisService) + " Da"
            // The total is the invoice amount plus the service fee, so 1000 and 50 pass 1050 to
            // formattedPrice.
            requireView().findViewById<TextView>(R.id.totalBill).text = getString(R.string.total) + ": " + formattedPrice(billPaymentHistoryItem.montantFacture + billPaymentHistoryItem.fraisService) + " Da"
            // A null payment state hides the whole relState row rather than showing an empty
            // label.
            if (billPaymentHistoryItem.etat_payement == null){
                requireView().findViewById<RelativeLayout>(R.id.relState).visibility = View.GONE
            }
            else {
                requireView().findViewById<TextView>(R.id.state).text = billPaymentHistoryItem.etat_payement.nom
            }

            // With the submit card hidden, the close icon is the only in-sheet control, so
            // onDismiss never runs for history items.
            requireView().findViewById<MaterialCardView>(R.id.submit_btn).visibility = View.GONE
        }
        else{
            // The entity path shows the current time rather than a date taken from the entity.
            requireView().findViewById<TextView>(R.id.date_bill).text = formattedDate(Date(), requireContext())
            // The !! throws NullPointerException when neither source was supplied.
            requireView().findViewById<TextView>(R.id.phone).text = billPaymentEntity!!.contactClient
            requireView().findViewById<TextView>(R.id.idClient).text = billPaymentEntity.numClient
            requireView().findViewById<TextView>(R.id.billType).text = billPaymentEntity.typeFactureDesc
            requireView().findViewById<TextView>(R.id.numBill).text = billPaymentEntity.numFacture
            requireView().findViewById<TextView>(R.id.amountBill).text = getString(R.string.amount) + ": " + formattedPrice(billPaymentEntity.montantFacture) + " Da"
            requireView().findViewById<TextView>(R.id.costBill).text = getString(R.string.cost) + ": " + formattedPrice(billPaymentEntity.fraisService) + " Da"
            requireView().findViewById<TextView>(R.id.totalBill).text = getString(R.string.total) + ": " + formattedPrice(billPaymentEntity.montantFacture + billPaymentEntity.fraisService) + " Da"
            // Entity mode never shows a payment state.
            requireView().findViewById<RelativeLayout>(R.id.relState).visibility = View.GONE
        }

        // Closing through the icon dismisses without calling onDismiss.
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        // onDismiss runs only from this button, after the sheet has been dismissed.
        requireView().findViewById<MaterialCardView>(R.id.submit_btn).setOnClickListener {
            dismiss()
            onDismiss()
        }

    }

    // Called after super.onStart, by which point DialogFragment has shown its dialog, so
    // fullScreen runs on every start.
    override fun onStart() {
        super.onStart()
        fullScreen()
    }
}
