package com.raldario.AirGo.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A game or card family; its image is served under idGamesAndCards and name selects its products.
 */
@Entity
data class GamesOrCards(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @Expose @SerializedName("idGamesAndCards") val idGamesAndCards: Long,
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("logo") val logo: String? = null
)
