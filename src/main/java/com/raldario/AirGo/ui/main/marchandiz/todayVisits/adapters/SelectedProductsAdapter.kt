/*
 * Shows the cart entries through ListAdapter, which diffs each submitted list against the current
 * one with DiffCallback. The adapter never removes a row itself: it only reports the entry to
 * OnAmountChange. The row goes away once a list without that entry is submitted.
 */
package com.raldario.AirGo.ui.main.marchandiz.todayVisits.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.databinding.SelectedProductItemBinding
import com.raldario.AirGo.model.TransferEntity
import com.raldario.AirGo.util.formattedPrice

/**
 * The cart of the visit: each product with its amount. The delete button reports the product
 * through onAmountChange with the amount "0", which takes it out of the cart.
 */
class SelectedProductsAdapter(
    private val onAmountChange: OnAmountChange
) : ListAdapter<TransferEntity, SelectedProductsAdapter.SelectedProductViewHolder>(DiffCallback()) {

    interface OnAmountChange {
        fun onAmountChange(productSold: TransferEntity, amountText: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedProductViewHolder {
        return SelectedProductViewHolder(
            SelectedProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: SelectedProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class SelectedProductViewHolder(private val binding: SelectedProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TransferEntity) {
            binding.product.text = item.productName
            // The amount comes from getAmount and is formatted before the currency suffix is
            // added.
            binding.amount.text = formattedPrice(item.getAmount()) + " DZD"
            binding.deleteItem.setOnClickListener {
                // Reports the entry this row was last bound to.
                onAmountChange.onAmountChange(item, "0")
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<TransferEntity>() {
        override fun areItemsTheSame(oldItem: TransferEntity, newItem: TransferEntity): Boolean {
            // Entries are matched by idProduct. When TransferEntity's equals sees a new amount for
            // the same product, that row is rebound in place.
            return oldItem.idProduct == newItem.idProduct
        }

        override fun areContentsTheSame(oldItem: TransferEntity, newItem: TransferEntity): Boolean {
            return oldItem == newItem
        }
    }
}
