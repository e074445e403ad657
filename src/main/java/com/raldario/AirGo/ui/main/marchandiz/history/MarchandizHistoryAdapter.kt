/*
 * Feeds the visit history through ListAdapter, which diffs each submitted list with DiffCallback
 * and holds the items that getItem reads. Each row is filled from the vendor reached through
 * affectTourVendor and from the visit date. The context given to the constructor both inflates the
 * rows and formats the date.
 */
package com.raldario.AirGo.ui.main.marchandiz.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.databinding.MarchandizHistoryItemBinding
import com.raldario.AirGo.dto.PvHistoryItem
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.util.firstLatter
import com.raldario.AirGo.util.topUp.formattedDate
import java.util.Date

/**
 * Past visits: the client's initial, name and phone, and the visit's date. A tap hands the visit
 * to interaction.
 */
class MarchandizHistoryAdapter(
    private val context: Context,
    private val interaction: Interaction<PvHistoryItem>
) : ListAdapter<PvHistoryItem, MarchandizHistoryAdapter.PvViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PvViewHolder {
        // Rows are inflated with the constructor's context rather than the parent's, so they take
        // that context's theme.
        return PvViewHolder(MarchandizHistoryItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: PvViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class PvViewHolder(private val binding: MarchandizHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PvHistoryItem) {
            // If affectTourVendor or its vendor is null, vendor is null and the name and phone
            // fields are left empty.
            val vendor = item.affectTourVendor?.vendor
            binding.firstLatter.text = firstLatter(vendor?.nameVendor)
            binding.pdvName.text = vendor?.nameVendor
            binding.pdvPhone.text = vendor?.phone
            // visitDate is a time in milliseconds, as in MarchandizHistoryItemFragment.
            binding.date.text = item.visitDate?.let { formattedDate(Date(it.toLong()), context) }
            binding.root.setOnClickListener {
                interaction.onItemSelected(adapterPosition, item)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<PvHistoryItem>() {
        override fun areItemsTheSame(oldItem: PvHistoryItem, newItem: PvHistoryItem): Boolean {
            // Visits are matched by idVisitReport, and PvHistoryItem's equals then decides whether
            // a matched row is rebound.
            return oldItem.idVisitReport == newItem.idVisitReport
        }

        override fun areContentsTheSame(oldItem: PvHistoryItem, newItem: PvHistoryItem): Boolean {
            return oldItem == newItem
        }
    }
}
