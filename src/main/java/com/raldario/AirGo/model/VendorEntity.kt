/*
 * Maps vendor JSON to a Room row in the clientVendor table, keyed by id.
 */
package com.raldario.AirGo.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only globalAccount lacks a default, so every constructor call must supply it; the JSON key
 * soldeEnInstant fills onHoldAmount.
 */
@Entity(tableName = "clientVendor")
data class VendorEntity(
    @PrimaryKey
    val id:Int=0,
    @Expose
    @SerializedName("commissionAccount")
    var commissionAccount:Double?=null,
    @Expose
    @SerializedName("globalAccount")
    var globalAccount:Double,
    @Expose
    @SerializedName("idVendor")
    val idVendor:Int?=null,
    @Expose
    @SerializedName("nameVendor")
    val nameVendor:String?=null,
    @Expose
    @SerializedName("soldeEnInstant")
    var onHoldAmount:Double?=null
)

/**
 * Equals the default id of 0.
 */
const val VENDOR_ID=0
