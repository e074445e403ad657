/*
 * Shows paged voucher history in a RecyclerView. Paging supplies VoucherHistoryItem values, and
 * onCreateViewHolder inflates one voucher_history_list_item row per holder. onBindViewHolder hands
 * each item to VoucherHistoryItemViewHolder.bind, which fills the product, quantity, day and time
 * views and wires the card click to the optional Interaction. VoucherHistoryCallback tells Paging
 * which rows are the same operation and when their contents changed.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.raldario.AirGo.R
import com.raldario.AirGo.model.VoucherHistoryItem
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.util.topUp.getDayFromStringDate
import com.raldario.AirGo.util.topUp.getTimeFromStringDate

/**
 * The interaction is optional; when it is null, taps on a row are ignored.
 */
class VoucherHistoryAdapter(
    private val interaction: Interaction<Any>? = null
) : PagingDataAdapter<VoucherHistoryItem, RecyclerView.ViewHolder>

    (VoucherHistoryCallback()){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.voucher_history_list_item, parent, false)
        return VoucherHistoryItemViewHolder(
            view,
            interaction
        )
    }

    /**
     * getItem can return null while Paging has not loaded that position yet, and bind does nothing
     * for a null item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is VoucherHistoryItemViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    inner class HistoryRecyclerChangeCallback(
        private val adapter: VoucherHistoryAdapter
    ) : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeChanged(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyDataSetChanged()
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyDataSetChanged()
        }

    }

    inner class VoucherHistoryItemViewHolder(
        itemView: View,
        private val interaction: Interaction<Any>?
    ): RecyclerView.ViewHolder(itemView) {


        fun bind(historyItem: VoucherHistoryItem?) = with(itemView){
            historyItem?.let {
                findViewById<TextView>(R.id.product_txt_view).text = it.product?.productName
                // The amount is shown as its Int form; a null amount sets null text, which a
                // TextView shows as empty.
                findViewById<TextView>(R.id.quantity_txt_view).text =
                    it.amountTransaction?.toInt()?.toString()

                // Day and time are both taken from the same dateTransaction string, parsed with
                // the pattern "dd-MM-yyyy HH:mm"; a null date sets null text.
                findViewById<TextView>(R.id.date_txt_view).text =  it.dateTransaction?.let { it1 ->
                    it1.getDayFromStringDate(
                        "dd-MM-yyyy HH:mm")
                }

                findViewById<TextView>(R.id.time_txt_view).text  = it.dateTransaction?.let { it1 ->
                    it1.getTimeFromStringDate(
                        "dd-MM-yyyy HH:mm")
                }

                val ctn = findViewById<MaterialCardView>(R.id.voucher_container)
                // Each bind replaces the previous listener, so a recycled card reports the item it
                // currently shows, and adapterPosition is read when the click happens.
                ctn.setOnClickListener{ _ ->
                    interaction?.onItemSelected(adapterPosition,it)
                }

            }
        }
    }

    class VoucherHistoryCallback : DiffUtil.ItemCallback<VoucherHistoryItem>(){
        override fun areItemsTheSame(
            oldItem: VoucherHistoryItem,
            newItem: VoucherHistoryItem
        ): Boolean {
            // Two items count as the same row only when both idOperation and idTransaction match.
            return oldItem.idOperation == newItem.idOperation
                    && oldItem.idTransaction == newItem.idTransaction
        }

        override fun areContentsTheSame(
            oldItem: VoucherHistoryItem,
            newItem: VoucherHistoryItem
        ): Boolean {
            // Content comparison relies on VoucherHistoryItem's equals.
            return oldItem == newItem
        }

    }
}
