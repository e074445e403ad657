/*
 * Keeps its rows in a plain list that submitList replaces wholesale, and reads the shared products
 * list only to prefill each amount field. The adapter itself never writes to products. Each row
 * watches its field and sends every edit, with the row's ProductSold, to onAmountChange. Because
 * views are recycled, bind detaches the previous watcher before setting the text and attaches a
 * new one afterwards, so a row only reports edits for the product it now shows.
 */
package com.raldario.AirGo.ui.main.marchandiz.todayVisits.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.databinding.ProductSoldBinding
import com.raldario.AirGo.model.ProductSold
import com.raldario.AirGo.model.TransferEntity

/**
 * The vendor's products, each with an amount to transfer. The amounts already in the cart
 * (products) are shown again, and every edit is reported through onAmountChange.
 */
class ProductsAdapter(
    private val products: MutableList<TransferEntity>,
    private val onAmountChange: OnAmountChange
) : RecyclerView.Adapter<ProductsAdapter.ProductViewHolder>() {

    private val items = ArrayList<ProductSold>()

    interface OnAmountChange {
        fun onAmountChange(productSold: ProductSold, amountText: String)
    }

    fun submitList(list: List<ProductSold>) {
        items.clear()
        items.addAll(list)
        // Every row is rebound, so every amount field is refilled from products.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(
            ProductSoldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ProductViewHolder(private val binding: ProductSoldBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so the next bind can detach it; null before the first bind.
         */
        private var watcher: TextWatcher? = null

        fun bind(item: ProductSold) {
            // The old row's watcher goes first, so filling in the amount reports nothing.
            binding.amount.removeTextChangedListener(watcher)
            binding.product.text = item.toString()
            // Looked up by matching idProduct to productId; a product with no cart entry gets an
            // empty field.
            binding.amount.setText(products.firstOrNull { it.idProduct == item.productId }?.amount ?: "")
            watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Clearing the field also reports, with an empty string.
                    onAmountChange.onAmountChange(item, s.toString())
                }
            }
            binding.amount.addTextChangedListener(watcher)
        }
    }
}
