/*
 * Defines a bill type that is both a Room table row and a Gson-parsed object, using different JSON
 * key names.
 */
package com.raldario.AirGo.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
data class BillTypesEntity (
    @PrimaryKey @SerializedName("idTypeFacture") @Expose var id: Int,
    @SerializedName("nomTypeFacture") @Expose val billType: String?,
    @SerializedName("imgTypeFacture")
    @Expose
    val imgTypeFacture: String?
)
