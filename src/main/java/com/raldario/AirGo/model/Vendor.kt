/*
 * Represents a vendor that Gson fills from JSON and Room stores in the VendorChild table, where
 * several properties map to columns with different names. It implements both Parcelable and
 * Serializable. The parcel form writes every field, including the two body properties address and
 * phone, and CREATOR reads them back in the same order. toString formats the id, the name and the
 * global balance as currency for display.
 */
package com.raldario.AirGo.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.raldario.AirGo.util.topUp.convertToCurrency

// The VendorChild table keeps the parent's user name in "parent", the id in "abilty", the phone in
// "clientCode" and the name and address in "lastName" and "firstName".
@Entity(tableName = "VendorChild")
data class Vendor(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "abilty")
    @Expose @SerializedName ("idVendor") var idVendor: Int? = null,
    @ColumnInfo(name = "lastName") @Expose @SerializedName ("nameVendor") var nameVendor: String? = null,
    @ColumnInfo(name = "parent") @Expose @SerializedName ("userName") var userName: String? = null,
    @Expose @SerializedName ("creditAccount") var creditAccount: Double? = null,
    @Expose @SerializedName ("globalAccount") var globalAmount: Double? = null
) : Parcelable, Serializable{
    /**
     * Declared in the body rather than the constructor, so it takes no part in equals, hashCode or
     * copy, and unparcelling sets it in an apply block after construction.
     */
    @ColumnInfo(name = "firstName") @Expose @SerializedName ("adresse1") var address: String? = null
    @ColumnInfo(name = "clientCode") @Expose @SerializedName ("mobileNumber1") var phone: String? = null

    /**
     * The balance is truncated to whole units by toLong, so 1500.75 is shown as 1500. A null
     * balance shows no amount.
     */
    override fun toString(): String {
        return "$idVendor : $nameVendor\n" +
                "Solde : ${globalAmount?.toLong()?.toString()?.convertToCurrency() ?: ""} DA"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable number is written as a presence flag of 1 or 0, followed by the value only
        // when present, so a null id writes one int and a set id writes two.
        idVendor?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeString(nameVendor)
        parcel.writeString(userName)
        creditAccount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: let {
            parcel.writeInt(0)
        }
        globalAmount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeString(address)
        parcel.writeString(phone)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild a parcelled Vendor.
     */
    companion object CREATOR : Parcelable.Creator<Vendor> {
        override fun createFromParcel(parcel: Parcel): Vendor {
            // Each nullable value is preceded by a presence flag (0 = null)
            return Vendor(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()).apply {
                    // Read last, after the three numbers and two names, matching where
                    // writeToParcel puts address and phone.
                    address = parcel.readString()
                    phone = parcel.readString()
                }
        }

        override fun newArray(size: Int): Array<Vendor?> {
            return arrayOfNulls(size)
        }
    }
}
