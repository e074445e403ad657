/*
 * Wraps one authority string, read from JSON and passed between Android components as a
 * Parcelable.
 */
package com.raldario.AirGo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Role(
    @field:Expose @SerializedName("authority")
    var authority: String
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only the authority; createFromParcel reads it back in the same order.
        parcel.writeString(authority)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Role> {
        override fun createFromParcel(parcel: Parcel): Role {
            // Throws if the parcel holds null here.
            return Role(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Role?> {
            return arrayOfNulls(size)
        }
    }
}
