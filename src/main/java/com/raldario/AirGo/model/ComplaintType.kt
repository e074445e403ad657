/*
 * Complaint category that is both a Room entity and a Gson-parsed object, and its type text
 * doubles as its string form.
 */
package com.raldario.AirGo.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
data class ComplaintType (@PrimaryKey @ColumnInfo(name = "id") @SerializedName("idComplaintType") @Expose val idComplaintType:Int,
                          @SerializedName("type") @Expose val type:String) {
    override fun toString(): String {
        return type
    }
}
