/*
 * Shows paged history entries in a RecyclerView, filling each row from one HistoryItem and letting
 * at most one row with a message be expanded at a time. The adapter keeps the expanded row's
 * position in mExpandedPosition. Clicking an expandable row updates that position, starts a
 * delayed transition on the RecyclerView stored by setRecyclerView, and asks for the affected rows
 * to be rebound. bind then decides each row's visibility from the stored position. Rows without a
 * message pass clicks to the optional Interaction instead.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.adapter

import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.model.HistoryItem
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.util.formattedPrice
import com.raldario.AirGo.util.showHide
import com.raldario.AirGo.util.topUp.getDayFromStringDate
import com.raldario.AirGo.util.topUp.getTimeFromStringDate
import kotlinx.android.synthetic.main.history_list_item.view.*

class HistoryRecyclerViewAdapter(
    private val interaction: Interaction<HistoryItem>? = null
) : PagingDataAdapter<HistoryItem, HistoryRecyclerViewAdapter.HistoryItemViewHolder>(
    HistoryItemCallback()
){

    // Target of the expand and collapse transition; it stays null until setRecyclerView is called.
    private var recyclerView: RecyclerView? = null

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryItemViewHolder {

        return HistoryItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.history_list_item,
                parent,
                false
            ),
            interaction
        )
    }

    override fun onBindViewHolder(holder: HistoryItemViewHolder, position: Int) {
        // getItem can return null for a placeholder, and bind then leaves the recycled row's views
        // as they were.
        holder.bind(getItem(position))
    }

    inner class HistoryItemViewHolder
    constructor(
        itemView: View,
        private val interaction: Interaction<HistoryItem>?
    ): RecyclerView.ViewHolder(itemView) {
        // Holders are recycled, so every view and listener is set again on each bind rather than
        // only on creation.
        fun bind(historyItem: HistoryItem?) = with(itemView){
            historyItem?.let {

                phone_number_txt_view.text = historyItem.phoneNumber
                product_txt_view.text = historyItem.product
                // An empty string replaces a null or blank name, so a recycled row never keeps an
                // earlier contact.
                contact_txt_view.text = if(historyItem.contactName.isNullOrBlank()) "" else historyItem.contactName
                showHide(contact_txt_view, ! historyItem.contactName.isNullOrBlank())
                amount_txt_view.text = "${formattedPrice(historyItem.amount)} Da"
                date_txt_view.text = historyItem.date.getDayFromStringDate("dd-MM-yyyy HH:mm")
                time_txt_view.text = historyItem.date.getTimeFromStringDate("dd-MM-yyyy HH:mm")
                // Any status other than these three leaves the icon from the previously bound item
                // in place.
                when(historyItem.status){
                    "Validé" -> {
                        state_image_btn.setImageResource(R.drawable.ic_check)
                    }
                    "A vérifier" -> {
                        state_image_btn.setImageResource(R.drawable.ic_warning)
                    }
                    "Annulé" -> {
                        state_image_btn.setImageResource(R.drawable.cancel)
                    }
                }

                // SHOW EXPAND ONLY IF MESSAGE EXISTED
                val isExpanded: Boolean = absoluteAdapterPosition == mExpandedPosition
                // "NAN" is handled the same as a missing message, so such rows get the
                // click-through behaviour instead of expanding.
                if (historyItem.message != null && historyItem.message != "NAN")
                {
                    // CLICK IS ASSIGNED ONLY WHEN A MESSAGE EXISTED
                    expand.visibility = if (isExpanded) View.VISIBLE else View.GONE
                    // The activated state follows expansion, so state-dependent backgrounds match
                    // the open or closed row.
                    this.isActivated = isExpanded
                    // Removes a listener left from an earlier bind of a non-expandable item.
                    state_image_btn.setOnClickListener(null)
                    history_item_container.setOnClickListener {
                        val previousExpanded = mExpandedPosition
                        // isExpanded was captured at bind time, and each change causes a rebind,
                        // so it matches the stored position when clicked. For example, with row 2
                        // open, a click on row 5 sets previousExpanded to 2 and mExpandedPosition
                        // to 5, and rebinding both rows closes 2 and opens 5.
                        mExpandedPosition = if (isExpanded) -1 else absoluteAdapterPosition
                        TransitionManager.beginDelayedTransition(recyclerView)
                        // Rebinds this row, and any row expanded before it, so the new isExpanded
                        // value sets the detail view's visibility.
                        if (previousExpanded != -1 && previousExpanded != absoluteAdapterPosition) notifyItemChanged(previousExpanded)
                        notifyItemChanged(absoluteAdapterPosition)
                    }

                    message.text = historyItem.message
                }
                else {
                    expand.visibility = View.GONE
                    this.isActivated = false
                    history_item_container.setOnClickListener {
                        interaction?.onItemSelected(absoluteAdapterPosition, historyItem)
                    }
                    state_image_btn.setOnClickListener {
                        interaction?.onItemSelected(absoluteAdapterPosition, historyItem)
                    }
                }
            }
        }
    }

    class HistoryItemCallback : DiffUtil.ItemCallback<HistoryItem>(){
        override fun areItemsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean {
            // Rows count as the same entry when their ids match, and they are rebound only when ==
            // reports a difference.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean {
            return oldItem == newItem
        }
    }

    // -1 means that no row is expanded.
    private var mExpandedPosition = -1
}
