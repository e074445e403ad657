/*
 * Shows strings in a RecyclerView through an AsyncListDiffer, whose currentList backs both
 * getItemCount and onBindViewHolder. A string is its own identity, so equal strings count as the
 * same item even at different positions. A click sends the string and its click-time position to
 * the optional interaction; with none, clicks do nothing.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.adsl.activate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.databinding.StringItemBinding
import com.raldario.AirGo.ui.Interaction

/**
 * A plain list of names; a tap hands the name to the interaction.
 */
class StringsAdapter(
    private val interaction: Interaction<String>? = null
) : RecyclerView.Adapter<StringsAdapter.StringViewHolder>() {

    private val diffCallback = object : DiffUtil.ItemCallback<String>() {
        // Both checks compare the text, so a changed name is a removal plus an insertion, never a
        // rebind.
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    private val differ = AsyncListDiffer(this, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        return StringViewHolder(
            StringItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun submitList(list: List<String>) {
        // The differ ignores a list instance it already holds, so changes must arrive as a new
        // list.
        differ.submitList(list)
    }

    inner class StringViewHolder(
        private val binding: StringItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.text.text = item
            binding.root.setOnClickListener {
                interaction?.onItemSelected(adapterPosition, item)
            }
        }
    }
}
