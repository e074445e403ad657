/*
 * Shows the main menu entries in a RecyclerView. submitList hands each list to AsyncListDiffer,
 * which diffs it off the main thread so only changed rows rebind. onBindViewHolder and
 * getItemCount both read differ.currentList, so the shown list changes only once the diff is done.
 */
package com.raldario.AirGo.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.databinding.MainMenuItemBinding
import com.raldario.AirGo.dto.MainMenuItem
import com.raldario.AirGo.ui.Interaction

/**
 * Entries of the main menu; a tap hands the entry to the interaction, which dispatches on its id.
 */
class MainMenuAdapter(
    private val interaction: Interaction<MainMenuItem>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val diffCallback = object : DiffUtil.ItemCallback<MainMenuItem>() {
        override fun areItemsTheSame(oldItem: MainMenuItem, newItem: MainMenuItem): Boolean {
            // Entries with the same id count as the same row, moved or updated. The contents check
            // uses data class equality.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MainMenuItem, newItem: MainMenuItem): Boolean {
            return oldItem == newItem
        }
    }

    private val differ = AsyncListDiffer(this, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MainMenuViewHolder(
            MainMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            interaction
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MainMenuViewHolder -> {
                // Only one holder type is ever created, so this branch always matches.
                holder.bind(differ.currentList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun submitList(list: List<MainMenuItem>) {
        differ.submitList(list)
    }

    inner class MainMenuViewHolder(
        private val binding: MainMenuItemBinding,
        private val interaction: Interaction<MainMenuItem>?
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MainMenuItem) {
            binding.icon.setImageResource(item.icon)
            binding.title.text = item.title
            binding.root.setOnClickListener {
                // adapterPosition is read when the row is tapped, so it gives the row's current
                // place. It is NO_POSITION (-1) while the row is being removed.
                interaction?.onItemSelected(adapterPosition, item)
            }
        }
    }
}
