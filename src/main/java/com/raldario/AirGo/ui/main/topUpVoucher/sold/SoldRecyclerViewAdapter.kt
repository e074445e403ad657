/*
 * Renders sold products in a paging adapter with a single row type that shows the product name and
 * the account, formatted as a price followed by "Da". DiffCallback treats two items as the same
 * row when both productName and account match. A matched row counts as unchanged only when the
 * items are equal. Rows whose item is null are left unbound.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.sold

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.raldario.AirGo.R
import com.raldario.AirGo.model.ProductSold
import com.raldario.AirGo.ui.changeTextSize
import com.raldario.AirGo.util.formattedPrice

import kotlinx.android.synthetic.main.product_sold_list_item.view.*

class SoldRecyclerViewAdapter : PagingDataAdapter<ProductSold, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return SoldItemViewHolder(

            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.product_sold_list_item,
                    parent,
                    false
                )


        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is SoldItemViewHolder -> {
                // getItem can return null for an unloaded position; bind then does nothing.
                holder.bind(getItem(position))
            }
        }
    }
    class DiffCallback : DiffUtil.ItemCallback<ProductSold>() {

        override fun areItemsTheSame(
            oldItem: ProductSold,
            newItem: ProductSold
        ): Boolean {
            // The identity key is the name plus the account, so two sales with the same name and
            // the same account are diffed as one row.
            return (
                    oldItem.productName == newItem.productName
                    && oldItem.account == newItem.account
                    )
        }

        override fun areContentsTheSame(
            oldItem: ProductSold,
            newItem: ProductSold
        ): Boolean {
            // Uses ProductSold's equals, so any field difference triggers a rebind.
            return oldItem == newItem
        }
    }

    inner class SoldItemViewHolder(
        itemView: View
    ): RecyclerView.ViewHolder(itemView) {
        fun bind(item: ProductSold?) = with(itemView) {

            item?.let {
                product_name_txt_view.text = item.productName
                // An item that reaches this line must have a non-null account. For example, an
                // account run through formattedPrice is shown with " Da" appended.
                sold_txt_view.text = "${formattedPrice(item.account!!)} Da"
                sold_txt_view.changeTextSize()

            }

        }
    }

}
