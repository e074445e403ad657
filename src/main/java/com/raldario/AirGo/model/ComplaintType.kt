package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ComplaintType (@SerializedName("idComplaintType") @Expose val idComplaintType:Int,
                          @SerializedName("type") @Expose val type:String) {
    /**
     * Views that render items through toString show only the type label.
     */
    override fun toString(): String {
        return type
    }
}
