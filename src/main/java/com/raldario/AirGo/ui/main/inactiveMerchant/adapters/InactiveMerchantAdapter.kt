/*
 * Shows paged inactive-merchant rows in a RecyclerView. The paging adapter inflates one layout per
 * row and binds the name, the phone and firstLatter of the name into it. Row clicks go to the
 * optional Interaction together with the adapter position. DiffCallback lets paging updates match
 * rows by idChild and redraw a row only when the items differ.
 */
package com.raldario.AirGo.ui.main.inactiveMerchant.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.dto.InactiveMerchantDto
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.util.firstLatter

class InactiveMerchantAdapter (
    private val interaction: Interaction<InactiveMerchantDto>? = null,
) : PagingDataAdapter<InactiveMerchantDto, RecyclerView.ViewHolder>(
    DiffCallback()
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return VoucherHistoryItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.ianctive_merchant_item,
                parent,
                false
            ),
            interaction
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only VoucherHistoryItemViewHolder is ever created here, so any other holder type would
        // simply not be bound.
        when (holder) {
            is VoucherHistoryItemViewHolder -> {
                // getItem returns null for a placeholder that is not yet loaded; bind then does
                // nothing.
                holder.bind(getItem(position))
            }
        }
    }

    inner class VoucherHistoryItemViewHolder
    constructor(
        itemView: View,
        private val interaction: Interaction<InactiveMerchantDto>?,
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            item: InactiveMerchantDto?
        ) = with(itemView) {
            item?.let { merchant ->
                findViewById<TextView>(R.id.merchantName).text = merchant.nameChild
                findViewById<TextView>(R.id.merchantPhone).text = merchant.mobileNumber
                findViewById<TextView>(R.id.firstLater).text = firstLatter(merchant.nameChild)

                setOnClickListener {
                    // adapterPosition is read when the click happens, so it reflects the row's
                    // current place rather than its place at bind time.
                    interaction?.onItemSelected(adapterPosition, item)
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<InactiveMerchantDto>() {
        override fun areItemsTheSame(oldItem: InactiveMerchantDto, newItem: InactiveMerchantDto): Boolean {
            // idChild identifies the same merchant across refreshes; areContentsTheSame then uses
            // equals to decide whether the row must be redrawn.
            return oldItem.idChild == newItem.idChild
        }
        override fun areContentsTheSame(oldItem: InactiveMerchantDto, newItem: InactiveMerchantDto): Boolean {
            return oldItem == newItem
        }
    }
}
