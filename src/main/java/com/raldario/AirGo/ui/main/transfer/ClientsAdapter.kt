/*
 * Shows a paged list of Vendor rows. Each row has a name, an id, an optional credit account, an
 * optional balance and an initial letter, and a click reports the row to an optional Interaction.
 * PagingDataAdapter supplies items to onBindViewHolder, which passes them to the single view
 * holder type. DiffCallback lets paging match rows by idVendor and redraw only the rows whose data
 * changed.
 */
package com.raldario.AirGo.ui.main.transfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.raldario.AirGo.R
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.util.firstLatter
import com.raldario.AirGo.util.formattedPrice

class ClientsAdapter(
        private val interaction: Interaction<Vendor>? = null
): PagingDataAdapter<Vendor, RecyclerView.ViewHolder>(DiffCallback()) {
    /**
     * Every row uses the same layout and holder type, so viewType is never consulted.
     */
    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return VoucherHistoryItemViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.ianctive_merchant_item, parent, false),
                interaction
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates VoucherHistoryItemViewHolder, so this is the one
        // case that binds.
        when(holder){

            is VoucherHistoryItemViewHolder ->{
                holder.bind(getItem(position))
            }
        }
    }

    inner class VoucherHistoryItemViewHolder
    constructor(
            itemView: View,
            private val interaction: Interaction<Vendor>?
    ): RecyclerView.ViewHolder(itemView){

        fun bind(item: Vendor?) = with(itemView){
            // View holders are recycled, so these visibilities, texts and the click listener are
            // reset on every bind instead of being left over from a previous row.
            itemView.findViewById<ImageView>(R.id.phone).visibility=View.GONE
            itemView.findViewById<TextView>(R.id.account).visibility=View.VISIBLE
            itemView.findViewById<TextView>(R.id.sold).visibility=View.VISIBLE
            itemView.findViewById<TextView>(R.id.account).text=""
            itemView.findViewById<TextView>(R.id.sold).text=""
            itemView.findViewById<TextView>(R.id.merchantName).text=""
            itemView.findViewById<TextView>(R.id.merchantPhone).text=""
            itemView.findViewById<TextView>(R.id.firstLater).text=""
            itemView.setOnClickListener(null)
            // getItem can return null for a paging placeholder; then only the resets above
            // apply.
            item?.let { vendor ->
                itemView.findViewById<TextView>(R.id.merchantName).setText(vendor.nameVendor)
                itemView.findViewById<TextView>(R.id.merchantPhone).text="Id : ${vendor.idVendor}"
                // The credit and balance lines are filled only when the values are non-null.
                // Otherwise they stay visible but empty after the reset above.
                vendor.creditAccount?.let {
                    itemView.findViewById<TextView>(R.id.account).text="Credit Account : ${formattedPrice(it)} Da"
                }
                vendor.globalAmount?.let {
                    itemView.findViewById<TextView>(R.id.sold).text="Solde : ${formattedPrice(it)} Da"
                }

                // The avatar text comes from firstLatter applied to the vendor name.
                itemView.findViewById<TextView>(R.id.firstLater).text=firstLatter(vendor.nameVendor)
                itemView.setOnClickListener {
                    // adapterPosition is read when the click happens, so it gives the row's
                    // current position rather than its position at bind time.
                    interaction?.onItemSelected(adapterPosition,vendor)
                }
            }
        }
    }

    class DiffCallback:DiffUtil.ItemCallback<Vendor>(){
        /**
         * Two entries are the same row when idVendor matches, so paging can move or update that
         * row instead of removing and re-adding it.
         */
        override fun areItemsTheSame(oldItem: Vendor, newItem: Vendor): Boolean {
            return  oldItem.idVendor ==newItem.idVendor
        }

        override fun areContentsTheSame(oldItem: Vendor, newItem: Vendor): Boolean {
            // Compares the two vendors with Vendor's equals. A false result makes the row rebind
            // with the new item.
            return oldItem ==newItem
        }
    }

}
