/*
 * Models an advertisement that Room stores and Gson maps by the annotated names. It holds a list
 * of target pages, a content link, a start and end time, a ttl, and mutable view and click
 * counters.
 */
package com.raldario.AirGo.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
data class Publicity(@PrimaryKey @Expose @SerializedName("idPub") val idPub: Long,
                     @Expose @SerializedName("typePub") val typePub: String?,
                     @Expose @SerializedName("pages") val pages: List<AppPages>?,
                     @Expose @SerializedName("lienContent") val lienContent: String,
                     @Expose @SerializedName("dateDebut") val dateDebut: Long,
                     @Expose @SerializedName("dateFin") val dateFin: Long,
                     @Expose @SerializedName("ttl") val ttl: Int,
                     @SerializedName("views") var views: Int,
                     @SerializedName("clicks") var clicks: Int) {

    /**
     * Compares every constructor property, including the mutable views and clicks. Two copies with
     * the same idPub therefore stop being equal once either counter changes, and pages is compared
     * element by element as a List.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Publicity

        if (idPub != other.idPub) return false
        if (typePub != other.typePub) return false
        if (pages != other.pages) return false
        if (lienContent != other.lienContent) return false
        if (dateDebut != other.dateDebut) return false
        if (dateFin != other.dateFin) return false
        if (ttl != other.ttl) return false
        if (views != other.views) return false
        return clicks == other.clicks
    }
}
