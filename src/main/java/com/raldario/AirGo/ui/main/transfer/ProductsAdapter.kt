/*
 * Shows a paged list of sold products, with each row giving the product name and its account
 * formatted as a price followed by " Da". Paging compares incoming pages through DiffCallback, and
 * each bound row forwards taps, with its position and item, to the optional interaction.
 */
package com.raldario.AirGo.ui.main.transfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.model.ProductSold
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.util.formattedPrice

class ProductsAdapter(private val interaction: Interaction<ProductSold>? = null
) : PagingDataAdapter<ProductSold, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VoucherHistoryItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.product_sold_list_item, parent, false),
            interaction
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VoucherHistoryItemViewHolder -> {
                // getItem can return null for placeholders that are not yet loaded, and bind then
                // sets nothing on the row.
                holder.bind(getItem(position))
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ProductSold>() {

        /**
         * Rows with the same productId count as one item, so a product whose name changed is
         * rebound in place rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: ProductSold, newItem: ProductSold): Boolean {
            return oldItem.productId == newItem.productId
        }

        override fun areContentsTheSame(oldItem: ProductSold, newItem: ProductSold): Boolean {
            return oldItem == newItem
        }
    }

    inner class VoucherHistoryItemViewHolder
    constructor(
        itemView: View,
        private val interaction: Interaction<ProductSold>?
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ProductSold?) = with(itemView) {
            item?.run {
                // The sold text is written only when account is non-null.
                item.account?.let {
                    itemView.findViewById<TextView>(R.id.sold_txt_view).text = formattedPrice(it
                        .toDouble())
                        .plus(" Da")
                }
                itemView.findViewById<TextView>(R.id.product_name_txt_view).text = item.productName

                itemView.setOnClickListener {
                    // adapterPosition is read at click time, so it follows moves in the list. It
                    // is RecyclerView.NO_POSITION (-1) if the holder is no longer bound to a
                    // position.
                    interaction?.onItemSelected(adapterPosition, item)
                }
            }
        }

    }

}
