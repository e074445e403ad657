/*
 * Shows a list of GamesOrCards entries as clickable image cards. Calling submitList hands the new
 * list to an AsyncListDiffer, which works out the changes in the background and then updates the
 * RecyclerView. getItemCount and onBindViewHolder both read differ.currentList, so they always see
 * the same snapshot. Each view holder builds an image path from the entry's id and the adapter's
 * deviceID, loads it into the logo with a loading bar, and reports clicks to the optional
 * Interaction.
 */
package com.raldario.AirGo.ui.main.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.model.GamesOrCards
import com.raldario.AirGo.ui.Interaction
import com.raldario.AirGo.util.loadImage

class GamesAndCardsAdapter(
    val deviceID: String,
    private var interaction: Interaction<GamesOrCards>? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val diffCallback = object : DiffUtil.ItemCallback<GamesOrCards>() {
        override fun areItemsTheSame(oldItem: GamesOrCards, newItem: GamesOrCards): Boolean {
            // An entry only counts as the same item when both id and logo match, so a changed logo
            // is handled as a removal plus an insertion rather than an in-place update.
            return oldItem.idGamesAndCards == newItem.idGamesAndCards && oldItem.logo == newItem.logo
        }

        override fun areContentsTheSame(oldItem: GamesOrCards, newItem: GamesOrCards): Boolean {
            // Content equality is whatever the equals method of GamesOrCards defines.
            return oldItem == newItem
        }
    }

    /**
     * All reads go through the differ, because its currentList is replaced only after a diff has
     * been applied.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GamesAndCardsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.games_and_cards_list_item,
                parent, false
            ), interaction = interaction
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GamesAndCardsViewHolder -> {
                // Holders of any other type are left unbound.
                holder.bind(differ.currentList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun submitList(list: List<GamesOrCards>) {
        differ.submitList(list)
    }

    inner class GamesAndCardsViewHolder(
        itemView: View,
        private val interaction: Interaction<GamesOrCards>?,
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: GamesOrCards) {
            val imageUrl =
                "/oauth2_resource/gamesAndCards/image/" + item.idGamesAndCards + ".png?device=" + deviceID
            val logo = itemView.findViewById<ImageView>(R.id.games_and_cards_logo)
            val loadingBar = itemView.findViewById<ProgressBar>(R.id.loadingBar)

            loadImage(
                imageUrl,
                logo,
                loadingBar
            )

            // The listener is replaced on every bind, so a recycled card always reports its
            // current item. adapterPosition can be RecyclerView.NO_POSITION (-1) if the card is
            // tapped while it is being removed.
            itemView.findViewById<CardView>(R.id.game_card_container).setOnClickListener {
                interaction?.onItemSelected(adapterPosition, item)
            }

        }
    }
}
