/*
 * Shows a complete, non-paged list of commercial payments. submitList passes each list to an
 * AsyncListDiffer, which diffs it against the current one with diffCallback off the main thread.
 * The differ then reports the changes through HistoryRecyclerChangeCallback as adapter
 * notifications. getItemCount and onBindViewHolder both read differ.currentList, so counts and
 * bindings always come from the list the differ last applied. Row taps go to the optional
 * Interaction.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.dto.PaymentHistoryDto
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.util.formattedPrice

class CommercialPaymentAdapter(
    private val interaction: Interaction<PaymentHistoryDto>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows match on idTransaction, and PaymentHistoryDto's equals decides whether a matched row is
     * rebound.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<PaymentHistoryDto>() {

        override fun areItemsTheSame(
                oldItem: PaymentHistoryDto,
                newItem: PaymentHistoryDto
        ): Boolean {
            return oldItem.idTransaction == newItem.idTransaction
        }

        override fun areContentsTheSame(
                oldItem: PaymentHistoryDto,
                newItem: PaymentHistoryDto
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * diffCallback is declared above this property because Kotlin runs property initializers in
     * order. It must already exist when the differ's config is built.
     */
    private val differ = AsyncListDiffer(
            HistoryRecyclerChangeCallback(this),
            AsyncDifferConfig.Builder(diffCallback).build()
    )

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return VoucherHistoryItemViewHolder(
                        LayoutInflater.from(parent.context)
                        .inflate(R.layout.commercial_payment_item, parent, false),
                    interaction
                        )
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        when(holder) {
            is VoucherHistoryItemViewHolder -> holder.bind(differ.currentList[position])
        }
    }

    override fun getItemCount() = differ.currentList.size

    /**
     * The new list appears only after the background diff finishes. AsyncListDiffer ignores a
     * resubmit of the same list instance, so an edited list that was already submitted must be
     * sent again as a new list to show its changes.
     */
    fun submitList(list: List<PaymentHistoryDto>) = differ.submitList(list)

    inner class VoucherHistoryItemViewHolder(
            itemView: View,
            private val interaction: Interaction<PaymentHistoryDto>?
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(historyItem: PaymentHistoryDto) {
            itemView.run {

                findViewById<TextView>(R.id.date).text = historyItem.transactionDate
                // A null paymentType leaves the type view's text unchanged.
                historyItem.paymentType?.let { payment ->
                    findViewById<TextView>(R.id.type).text = payment.type
                }

                findViewById<TextView>(R.id.client).text = historyItem.commercialNetwork.vendorChild.nameVendor

                findViewById<TextView>(R.id.amount).text = formattedPrice(historyItem.transactionAmount)

                // The listener is rebound on each bind so it refers to this row's payment. The
                // position is read when the click happens.
                findViewById<LinearLayout>(R.id.root_view).setOnClickListener {
                    interaction?.onItemSelected(adapterPosition, historyItem)
                }
            }
        }

    }

    /**
     * Turns the differ's update events into adapter notifications. Changes and inserts are
     * forwarded with their exact ranges. Moves and removals instead redraw every row through
     * notifyDataSetChanged, which drops item animations for those updates.
     */
    inner class HistoryRecyclerChangeCallback(
            private val adapter: CommercialPaymentAdapter
    ) : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyDataSetChanged()
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyDataSetChanged()
        }

    }
}
