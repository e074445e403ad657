/*
 * Binds paged transaction history items to list rows and reports row taps. PagingDataAdapter diffs
 * incoming pages with DiffCallback. Each new holder is inflated from the row layout and given the
 * interaction, and bind fills it from the item. The amount cell is left to the abstract
 * colorizeMoney, so a subclass must set its color and text.
 */
package com.raldario.AirGo.ui.main.transfer.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.raldario.AirGo.R
import com.raldario.AirGo.model.TransactionHistoryItem
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.util.topUp.getDayFromStringDate
import com.raldario.AirGo.util.topUp.getTimeFromStringDate

/**
 * When interaction is null, taps are ignored.
 */
abstract class TransferRecyclerViewAdapter(
    private val interaction: Interaction<TransactionHistoryItem>? = null
): PagingDataAdapter<TransactionHistoryItem, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TransferHistoryItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.transfer_history_list_item,
                    parent,
                    false
                ),
            interaction
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is TransferHistoryItemViewHolder -> {
                // getItem can return null for a placeholder that has not loaded yet. In that case
                // bind changes nothing in the row.
                holder.bind(getItem(position))
            }
        }
    }

    /**
     * The holder is inner so that bind can call the outer adapter's colorizeMoney.
     */
    inner class TransferHistoryItemViewHolder(
        itemView: View,
        private val interaction: Interaction<TransactionHistoryItem>?
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(historyItem: TransactionHistoryItem?) =
            historyItem?.let {
                itemView.findViewById<MaterialTextView>(R.id.vendor_txt_view).text =
                    it.vendorName
                itemView.findViewById<MaterialTextView>(R.id.product_txt_view).text =
                    it.product
                // The day and the time come from the same date string, parsed with the same
                // day-month-year hour:minute pattern.
                itemView.findViewById<MaterialTextView>(R.id.date_txt_view).text =
                    it.date.getDayFromStringDate("dd-MM-yyyy HH:mm")
                itemView.findViewById<MaterialTextView>(R.id.time_txt_view).text =
                    it.date.getTimeFromStringDate("dd-MM-yyyy HH:mm")

                val amountTextView = itemView.findViewById<MaterialTextView>(R.id.amount_txt_view)
                colorizeMoney(amountTextView, it.type, it.amount)

                // Each bind replaces the listener, so a recycled row reports its current item.
                // adapterPosition is read at tap time and can be RecyclerView.NO_POSITION while
                // the row is being removed.
                itemView.findViewById<LinearLayout>(R.id.root_layout).setOnClickListener { _ ->
                    interaction?.onItemSelected(adapterPosition, it)
                }
            }

    }

    class DiffCallback : DiffUtil.ItemCallback<TransactionHistoryItem>() {
        override fun areItemsTheSame(
            oldItem: TransactionHistoryItem,
            newItem: TransactionHistoryItem
        ): Boolean {
            // Identity is the id alone. areContentsTheSame then uses equals on the whole item to
            // decide whether a row with that id must rebind.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: TransactionHistoryItem,
            newItem: TransactionHistoryItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    abstract fun colorizeMoney(amountTextView: TextView, type: String, amount: Double)
}
