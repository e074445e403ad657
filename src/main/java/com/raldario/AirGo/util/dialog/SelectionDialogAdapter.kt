/*
 * Keeps the rows in an AsyncListDiffer: submitList passes in a new list, the diff against the
 * current one decides which rows the adapter is told to change, and binding and counting read
 * differ.currentList.
 */
package com.raldario.AirGo.util.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.databinding.SelectionDialogViewHolderItemBinding
import com.raldario.AirGo.ui.Interaction

/**
 * Rows of SelectionDialog: a radio button checked for the selected entry. A click on a row passes
 * its position and entry to the interaction.
 */
class SelectionDialogAdapter(
    private val interaction: Interaction<SelectionObject>
) : RecyclerView.Adapter<SelectionDialogAdapter.SelectionViewHolder>() {

    /**
     * Rows count as the same entry when their value text matches, so two entries with equal text
     * share one identity.
     */
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectionObject>() {
        override fun areItemsTheSame(oldItem: SelectionObject, newItem: SelectionObject) = oldItem.value == newItem.value
        override fun areContentsTheSame(oldItem: SelectionObject, newItem: SelectionObject) = oldItem == newItem
    }
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SelectionViewHolder(
        SelectionDialogViewHolderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    override fun getItemCount() = differ.currentList.size

    /**
     * AsyncListDiffer ignores a list that is the same instance as the current one, so a changed
     * selection must be submitted as a new list.
     */
    fun submitList(list: List<SelectionObject>) = differ.submitList(list)

    inner class SelectionViewHolder(
        private val binding: SelectionDialogViewHolderItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SelectionObject) {
            binding.textView.text = item.value
            binding.radioBtn.isChecked = item.isChecked
            // adapterPosition is read when the click happens, so it follows later moves; it is -1
            // if the row has already left the adapter.
            binding.radioBtn.setOnClickListener { interaction.onItemSelected(adapterPosition, item) }
            binding.rootLayout.setOnClickListener { interaction.onItemSelected(adapterPosition, item) }
        }
    }
}
