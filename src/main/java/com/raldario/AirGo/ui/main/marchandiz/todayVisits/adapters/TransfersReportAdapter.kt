/*
 * Lists the result of each product's transfer from the list given to the constructor. submitList
 * clears and refills that list in place before redrawing every row, so the caller's list object
 * changes along with the adapter. Each row reads only its own ResponseTransfersDto.
 */
package com.raldario.AirGo.ui.main.marchandiz.todayVisits.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.databinding.ResponseTransfersSoldBinding
import com.raldario.AirGo.dto.ResponseTransfersDto

/**
 * One row per transferred product: its name, whether the transfer went through (green) or not
 * (red), and the server's message.
 */
class TransfersReportAdapter(
    private val items: MutableList<ResponseTransfersDto>
) : RecyclerView.Adapter<TransfersReportAdapter.ResponseViewHolder>() {

    fun submitList(list: List<ResponseTransfersDto>) {
        items.clear()
        items.addAll(list)
        // No diff is made; every row is rebound from the new contents.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResponseViewHolder {
        return ResponseViewHolder(
            ResponseTransfersSoldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ResponseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ResponseViewHolder(private val binding: ResponseTransfersSoldBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ResponseTransfersDto) {
            val context = binding.root.context
            // When productName is null, the row falls back to productId.
            binding.product.text = item.productName ?: item.productId
            // The same success flag picks both the label and its color, so the two always agree.
            binding.status.text = context.getString(if (item.success) R.string.success else R.string.failed)
            binding.status.setTextColor(
                ContextCompat.getColor(context, if (item.success) R.color.green else R.color.red)
            )
            binding.description.text = item.msg
        }
    }
}
