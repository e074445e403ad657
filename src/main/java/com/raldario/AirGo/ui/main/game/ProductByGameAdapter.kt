/*
 * Shows products in a RecyclerView from an AsyncListDiffer, whose currentList backs both
 * getItemCount and onBindViewHolder, so positions always refer to the same list. A list passed to
 * submitList is diffed on a background thread, and only the rows that changed are rebound. Every
 * row loads the same logo, built from gameOrCard's id and deviceID. With no gameOrCard, the row
 * skips the image and hides its loading bar.
 */
package com.raldario.AirGo.ui.main.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.databinding.GamesAndCardsListItemBinding
import com.raldario.AirGo.model.GamesOrCards
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.util.formattedPrice
import com.raldario.AirGo.util.loadImage

/**
 * The products of one game or card, each shown with that game's logo, its price and the quantity
 * left; a tap hands the product to the interaction.
 */
class ProductByGameAdapter(
    val deviceID: String,
    private val gameOrCard: GamesOrCards?,
    private val interaction: Interaction<ProductEntity>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are matched by idProduct, so a product whose other fields change keeps its row. That
     * row is rebound in place when ProductEntity's equals sees the difference.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<ProductEntity>() {
        override fun areItemsTheSame(oldItem: ProductEntity, newItem: ProductEntity): Boolean {
            return oldItem.idProduct == newItem.idProduct
        }

        override fun areContentsTheSame(oldItem: ProductEntity, newItem: ProductEntity): Boolean {
            return oldItem == newItem
        }
    }

    private val differ = AsyncListDiffer(this, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(
            GamesAndCardsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> {
                holder.bind(differ.currentList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun submitList(list: List<ProductEntity>) {
        // The differ ignores a list instance it already holds, so changes must arrive as a new
        // list.
        differ.submitList(list)
    }

    inner class ProductViewHolder(
        private val binding: GamesAndCardsListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ProductEntity) {
            gameOrCard?.let {
                loadImage(
                    "/oauth2_resource/gamesAndCards/image/" + it.idGamesAndCards + ".png?device=" + deviceID,
                    binding.gamesAndCardsLogo,
                    binding.loadingBar
                )
            } ?: run { binding.loadingBar.visibility = View.GONE }
            binding.productNameTxtView.text = item.productName
            // A null price is shown as a formatted 0.0.
            binding.productPriceTxtView.text = "${formattedPrice(item.productPrice ?: 0.0)} Da"
            // A null quantity leaves the field empty.
            binding.productAvailabilityTxtView.text = item.availableQuantity?.toString()
            binding.gameCardContainer.setOnClickListener {
                // adapterPosition is read at click time, so it follows moves made after the row
                // was bound.
                interaction?.onItemSelected(adapterPosition, item)
            }
        }
    }
}
