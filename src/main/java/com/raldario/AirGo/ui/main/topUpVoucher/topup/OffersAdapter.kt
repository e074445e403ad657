/*
 * Shows paged ProductEntity items as offer_item rows in a RecyclerView. PagingDataAdapter diffs
 * incoming pages with DiffCallBack, which matches rows by idProduct and compares contents with
 * equals. onBindViewHolder passes each position's item to VoucherHistoryItemViewHolder.bind, which
 * sets the product_name text and colour from isExist and sends clicks to the Interaction given to
 * the adapter.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.topup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.raldario.AirGo.R
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.ui.Interaction

class OffersAdapter (
    private val interaction: Interaction<ProductEntity>? = null
) : PagingDataAdapter<ProductEntity, RecyclerView.ViewHolder>(DiffCallBack()){

    /**
     * offer_item is inflated unattached because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VoucherHistoryItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.offer_item, parent, false),
            interaction
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only VoucherHistoryItemViewHolder is ever created here, so this when covers every
        // holder; getItem may return null for a placeholder that is not loaded yet.
        when(holder) {
            is VoucherHistoryItemViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    inner class VoucherHistoryItemViewHolder
    constructor(
        itemView: View,
        private val interaction: Interaction<ProductEntity>?
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ProductEntity?) = with(itemView) {
            // A null item leaves the recycled row showing whatever it was last bound to.
            item?.let {
                if(item.isExist) {
                    itemView.findViewById<TextView>(R.id.product_name).text = item.productName.toString()
                    itemView.findViewById<TextView>(R.id.product_name).setTextColor(
                        itemView.context.resources.getColor(R.color.secondary_color)
                    )
                } else {
                    // For example, offreName "Promo" shows as "Promo (Non supporté)" in red, and
                    // productName is used only in the isExist branch.
                    itemView.findViewById<TextView>(R.id.product_name).text = item.offreName + " (Non supporté)"
                    itemView.findViewById<TextView>(R.id.product_name).setTextColor(
                        itemView.context.resources.getColor(R.color.red)
                    )
                }



                // adapterPosition is read when the click happens, so the listener reports the
                // row's current position rather than its position at bind time.
                itemView.setOnClickListener {
                    interaction!!.onItemSelected(adapterPosition, item)
                }
            }
        }
    }

    /**
     * Forwards list-update events to the given adapter, and moves and removals rebind the whole
     * list.
     */
    inner class HistoryRecyclerChangeCallback(
        private val adapter: OffersAdapter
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

    class DiffCallBack : DiffUtil.ItemCallback<ProductEntity>() {
        override fun areItemsTheSame(
            oldItem: ProductEntity,
            newItem: ProductEntity
        ): Boolean {
            return oldItem.idProduct == newItem.idProduct
        }

        override fun areContentsTheSame(
            oldItem: ProductEntity,
            newItem: ProductEntity
        ): Boolean {
            return oldItem == newItem
        }

    }

}
