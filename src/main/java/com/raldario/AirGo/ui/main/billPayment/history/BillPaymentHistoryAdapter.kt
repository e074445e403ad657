/*
 * Lists bill payments in a RecyclerView fed by AsyncListDiffer. submitList starts a background
 * diff keyed on idFacture, and the rows come from differ.currentList. bind fills each row from the
 * payment's fields, with the amount and date formatted by the shared price and date helpers.
 */
package com.raldario.AirGo.ui.main.billPayment.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.databinding.BillPaymentItemBinding
import com.raldario.AirGo.model.BillPaymentHistoryItem
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.util.formattedPrice
import com.raldario.AirGo.util.topUp.formattedDate
import java.util.Date

/**
 * Bill payments, one card each: type, client phone, amount, date and payment state. A tap hands the
 * payment to the interaction.
 */
class BillPaymentHistoryAdapter(
    private val interaction: Interaction<BillPaymentHistoryItem>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val diffCallback = object : DiffUtil.ItemCallback<BillPaymentHistoryItem>() {
        override fun areItemsTheSame(oldItem: BillPaymentHistoryItem, newItem: BillPaymentHistoryItem): Boolean {
            // The same idFacture is the same payment, so a payment whose state changed redraws its
            // row instead of adding a new one.
            return oldItem.idFacture == newItem.idFacture
        }

        override fun areContentsTheSame(oldItem: BillPaymentHistoryItem, newItem: BillPaymentHistoryItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The differ is tied to this adapter, so it sends the diff result straight to the adapter's
     * notify calls.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BillPaymentViewHolder(
            BillPaymentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BillPaymentViewHolder -> {
                holder.bind(differ.currentList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun submitList(list: List<BillPaymentHistoryItem>) {
        differ.submitList(list)
    }

    inner class BillPaymentViewHolder(
        private val binding: BillPaymentItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BillPaymentHistoryItem) {
            // The type and the state may be null, and then the label stays empty.
            binding.billType.text = item.typeFacture?.billType
            binding.phoneBill.text = item.contactClient
            // The amount goes through formattedPrice and then gets the " Da" suffix.
            binding.billAmount.text = "${formattedPrice(item.montantFacture)} Da"
            // dateCreation is taken as epoch milliseconds for Date.
            binding.dateBillPayment.text = formattedDate(Date(item.dateCreation), binding.root.context)
            binding.billState.text = item.etat_payement?.nom
            binding.root.setOnClickListener {
                // Uses the adapter's interaction; the inner holder reaches it directly.
                interaction?.onItemSelected(adapterPosition, item)
            }
        }
    }
}
