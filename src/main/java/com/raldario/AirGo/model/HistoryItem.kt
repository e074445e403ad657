package com.raldario.AirGo.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One top-up of the history. date is "dd-MM-yyyy HH:mm"; status is "Validé", "A vérifier" or
 * "Annulé"; a message "NAN" means none. createdAt (epoch ms) orders the cached pages.
 */
@Entity(tableName = "history_items")
data class HistoryItem(
    @PrimaryKey
    @Expose @SerializedName("id") val id: Long,
    @Expose @SerializedName("idOperation") val idOperation: String,
    @Expose @SerializedName("phoneNumber") val phoneNumber: String?,
    @Expose @SerializedName("product") val product: String?,
    @Expose @SerializedName("contactName") val contactName: String?,
    @Expose @SerializedName("amount") val amount: Double,
    @Expose @SerializedName("date") val date: String,
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("message") val message: String?,
    @Expose @SerializedName("createdAt") val createdAt: Long
)
