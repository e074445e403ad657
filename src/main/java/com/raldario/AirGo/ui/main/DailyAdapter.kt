/*
 * Shows a list of per-day totals, one row per DayTotalAggregate, with the product name and an
 * amount. The list lives in an AsyncListDiffer: submitList hands it a new list, the differ
 * compares it with the current one off the main thread and then updates this adapter, and
 * getItemCount and onBindViewHolder both read differ.currentList.
 */
package com.raldario.AirGo.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.raldario.AirGo.R
import com.raldario.AirGo.model.DayTotalAggregate
import com.raldario.AirGo.ui.Interaction

class DailyAdapter(
    private var interaction: Interaction<DayTotalAggregate>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DayTotalAggregate>(){

        override fun areItemsTheSame(
            oldItem: DayTotalAggregate,
            newItem: DayTotalAggregate
        ): Boolean {
            return true
        }

        override fun areContentsTheSame(
            oldItem: DayTotalAggregate,
            newItem: DayTotalAggregate
        ): Boolean {
            // Items count as unchanged when the model's equals says so; only rows that differ are
            // rebound.
            return oldItem == newItem
        }
    }//end of differ callback

    /**
     * Built with this adapter as the target, so finished diffs are sent straight to its notify
     * calls.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return VoucherHistoryItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.daily_top_up_list_item,parent, false),
            interaction
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VoucherHistoryItemViewHolder -> {
                // The position always indexes differ.currentList, the same list getItemCount
                // sizes, so the two stay consistent while a new diff is running.
                holder.bind(differ.currentList[position])
            }
        }
    }

    override fun getItemCount(): Int {
       return differ.currentList.size

    }

    /**
     * Submitting the same list instance again is ignored by AsyncListDiffer, so callers must pass
     * a new list to see changes.
     */
    fun submitList(list: List<DayTotalAggregate>) {
        differ.submitList(list)
    }

    inner class VoucherHistoryItemViewHolder
    constructor(
        itemView: View,
        private val interaction: Interaction<DayTotalAggregate>?
    ): RecyclerView.ViewHolder(itemView){
        fun bind(item: DayTotalAggregate){
            itemView.apply {
                findViewById<TextView>(R.id.offer_txt_view).text = item.product
                // Voucher rows show the bare whole number, for example 500 → "500"; every other
                // type gets a currency suffix, so 500 → "500 DZD". With a null amount a voucher
                // row is blank, while other rows show only " DZD".
                if(item.type == "voucher"){
                    findViewById<TextView>(R.id.amount_txt_view).text = item.amount?.toInt()?.toString()
                }else{
                    val amount = (item.amount?.toInt()?.toString() ?: "") + " DZD"
                    findViewById<TextView>(R.id.amount_txt_view).text= amount
                }
            }
        }
    }
}
