/*
 * Holds one history record built by Gson, where @SerializedName maps JSON keys such as
 * idDirectIdoom onto properties such as id. equals and hashCode are written by hand over the same
 * eight fields, so any two items that are equal also hash alike.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdslHistoryItem(
    @Expose @SerializedName("idDirectIdoom") val id: Int,
    @Expose @SerializedName("phoneNumber") val phone: String,
    @Expose @SerializedName("voucherCode") val voucherCode: String,
    @Expose @SerializedName("creationDate") val createdAt: Long,
    @Expose @SerializedName("status") val status: Int?,
    @Expose @SerializedName("message") val message: String?,
    @Expose @SerializedName("nameProduct") val nameProduct: String?,
    @Expose @SerializedName("serialNumber") val serialNumber: String
) {
    /**
     * Two items are equal only when their runtime classes match and all eight fields are equal;
     * nullable fields compare with !=, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdslHistoryItem

        if (id != other.id) return false
        if (phone != other.phone) return false
        if (voucherCode != other.voucherCode) return false
        if (createdAt != other.createdAt) return false
        if (status != other.status) return false
        if (message != other.message) return false
        if (nameProduct != other.nameProduct) return false
        if (serialNumber != other.serialNumber) return false

        return true
    }

    /**
     * Starts from id, then folds in each remaining field in declaration order by multiplying by 31
     * and adding that field's hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + phone.hashCode()
        result = 31 * result + voucherCode.hashCode()
        result = 31 * result + createdAt.hashCode()
        // A null status, message or nameProduct adds 0, which keeps the hash consistent with
        // equals treating two nulls as equal.
        result = 31 * result + (status ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (nameProduct?.hashCode() ?: 0)
        result = 31 * result + serialNumber.hashCode()
        return result
    }
}
