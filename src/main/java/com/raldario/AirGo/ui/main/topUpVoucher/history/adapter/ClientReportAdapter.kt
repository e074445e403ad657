/*
 * Shows paged client report entries, one row per entry with date, type, client vendor name, amount
 * and unpaid amount. The two amounts use formattedPrice and the dzd string. Rows are matched by
 * idTransaction through DiffCallback. A tap on a row goes to the optional Interaction along with
 * the row's position and entry. Null placeholders from paging leave the row as it was.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.dto.ClientsReportDto
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.util.formattedPrice

/**
 * With the default null interaction, rows still get click listeners, but tapping them does
 * nothing.
 */
class ClientReportAdapter (
        private val interaction: Interaction<ClientsReportDto>? = null
        ) : PagingDataAdapter<ClientsReportDto, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return VoucherHistoryItemViewHolder(
                        LayoutInflater.from(parent.context)
                        .inflate(R.layout.client_report_item, parent, false),
                    interaction
                        )
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        when(holder) {
            is VoucherHistoryItemViewHolder -> holder.bind(getItem(position))
        }
    }

    /**
     * idTransaction decides row identity. The DTO's equals decides whether a matched row must be
     * rebound.
     */
    class DiffCallback : DiffUtil.ItemCallback<ClientsReportDto>() {

        override fun areItemsTheSame(
                oldItem: ClientsReportDto,
                newItem: ClientsReportDto
        ): Boolean {
            return oldItem.idTransaction == newItem.idTransaction
        }

        override fun areContentsTheSame(
                oldItem: ClientsReportDto, newItem: ClientsReportDto
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class VoucherHistoryItemViewHolder(
            itemView: View,
            private val interaction: Interaction<ClientsReportDto>?
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Returns null without touching any view when the entry is a placeholder.
         */
        fun bind(historyItem: ClientsReportDto?): Unit? = itemView.run {
                historyItem ?: return@run null

                findViewById<TextView>(R.id.date).text = historyItem.date
                findViewById<TextView>(R.id.type).text = historyItem.type

                findViewById<TextView>(R.id.client).text = historyItem.child.nameVendor

                // Builds "<amount label> : <price> <dzd label>", for example "Amount : 1 500 DZD"
                // if formattedPrice groups digits that way. The unpaid line below has no colon.
                findViewById<TextView>(R.id.amount).text =
                        "${context.getString(R.string.amount)} : ${formattedPrice(historyItem.amount)} ${context.getString(R.string.dzd)}"

                findViewById<TextView>(R.id.childAccountAt).text = "${context.getString(R.string.amount_not_payed)} ${formattedPrice(historyItem.childAccountAt)} ${context.getString(R.string.dzd)}"

                // The listener is replaced on every bind so it captures the current entry.
                // adapterPosition is read at click time and is RecyclerView.NO_POSITION (-1) if
                // the row was removed meanwhile.
                findViewById<LinearLayout>(R.id.root_view).setOnClickListener {
                    interaction?.onItemSelected(adapterPosition, historyItem)
                }
        }
    }

}
