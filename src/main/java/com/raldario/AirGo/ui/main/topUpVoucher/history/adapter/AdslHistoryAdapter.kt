/*
 * Shows paged ADSL top-up history in a RecyclerView. Paging hands items to the adapter, and
 * CallAdapter decides which rows moved or changed by comparing ids, then whole items. Every row is
 * inflated from adsl_item and filled by the view holder's bind. bind hides the product name card
 * and the serial number when their values are empty or "unknown". Paging placeholders arrive as
 * null and leave the row untouched.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.model.AdslHistoryItem
import com.raldario.AirGo.util.topUp.formattedDate
import java.util.Date

class AdslHistoryAdapter :
        PagingDataAdapter<AdslHistoryItem, RecyclerView.ViewHolder>(CallAdapter()) {
    /**
     * Two items count as the same row when their ids match. areContentsTheSame then uses
     * AdslHistoryItem's equals, so any field that equals compares will trigger a rebind when it
     * changes.
     */
    class CallAdapter : DiffUtil.ItemCallback<AdslHistoryItem>() {
        override fun areItemsTheSame(
                oldItem: AdslHistoryItem,
                newItem: AdslHistoryItem
        )
                : Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
                oldItem: AdslHistoryItem,
                newItem: AdslHistoryItem
        )
                : Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    )
            : RecyclerView.ViewHolder {
        // Every viewType gets this one holder type, so the when in onBindViewHolder only has to
        // match it.
        return VoucherHistoryItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.adsl_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VoucherHistoryItemViewHolder -> holder.bind(getItem(position))
        }
    }

    inner class VoucherHistoryItemViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        /**
         * Returns null for a null item, which is a placeholder not yet loaded, and Unit otherwise.
         * On a null item the views keep whatever the recycled row last showed.
         */
        fun bind(item: AdslHistoryItem?): Unit? = itemView.run {
                item ?: return@run null

                // Date(Long) reads createdAt as milliseconds since the epoch.
                findViewById<TextView>(R.id.date).text = formattedDate(Date(item.createdAt), context)
                findViewById<TextView>(R.id.phone).text = item.phone
                // With no message, the code field shows the transaction_not_completed string, so
                // the field is never left blank.
                if (item.message == null) {
                    findViewById<TextView>(R.id.code).text =
                            findViewById<TextView>(R.id.code).context.getText(R.string.transaction_not_completed)
                } else {
                    findViewById<TextView>(R.id.code).text = item.message
                }

                // Visibility is set in both branches because the card is shared by recycled rows.
                // Setting it only when shown would leave a stale card from an earlier item.
                if (isNormalValue(item.nameProduct)) {
                    findViewById<CardView>(R.id.productNameCard).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.productName).text = item.nameProduct
                } else findViewById<CardView>(R.id.productNameCard).visibility = View.GONE

                // Serial number is hidden for transactions with status 0
                if (isNormalValue(item.serialNumber) && item.status != 0) {
                    findViewById<TextView>(R.id.serialNumber).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.serialNumber).text = item.serialNumber
                } else
                    findViewById<TextView>(R.id.serialNumber).visibility = View.GONE

                Unit
        }
    }

    /**
     * Examples: null and "" return false, and "unknown" returns false. The match is exact and
     * case-sensitive, so "Unknown" or " unknown" return true and get displayed.
     */
    private fun isNormalValue(value: String?): Boolean {
        if (value.isNullOrEmpty()) return false
        if (value == "unknown") return false
        return true
    }

}
