/*
 * Gson payload pairing a complaint description with its complaint type id.
 */
package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ComplaintEntity(@SerializedName("description") @Expose val description:String,
                           @SerializedName("idComplaintType") @Expose val idComplaintType:Int)
