/*
 * Describes a product that Room stores in the product table, Gson reads and writes by the
 * serialized names, and Android passes between components as a Parcelable. The parcel layout is
 * written by hand: writeToParcel emits the fields in constructor order, putting a 0 or 1 presence
 * flag before every nullable number, and CREATOR reads the same sequence back. Only the seven
 * constructor properties travel through the parcel, so offreName and isExist come back as null and
 * true after unparcelling.
 */
package com.raldario.AirGo.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "product")
data class ProductEntity(
    @PrimaryKey(autoGenerate = true)
    @Expose @SerializedName("idProduct")
    var idProduct: Int? = null,
    // The product table keeps the owning user name in "operator" and the operator in "productType".
    @ColumnInfo(name = "operator")
    var userName: String? = null,
    @ColumnInfo(name = "code")
    @Expose @SerializedName("productName")
    var productName: String? = null,
    @ColumnInfo(name = "productType")
    @Expose @SerializedName(value = "nameOperator", alternate = ["operatorName", "operator"])
    var nameOperator: String? = null,
    @Expose @SerializedName("categoryName")
    var categoryName: String? = null,
    @Expose @SerializedName("productPrice")
    var productPrice: Double? = null,
    @Expose @SerializedName("availableQuantity")
    var availableQuantity: Int? = null
) : Parcelable {

    /**
     * Because it is declared in the class body, it is stored in the charactertistics column but
     * left out of the data class equals, hashCode, copy and toString.
     */
    @ColumnInfo(name = "charactertistics")
    @Expose var offreName: String? = null
    /**
     * Starts as true whenever the object is rebuilt from a parcel, since this flag is never
     * written there.
     */
    @Expose @SerializedName("exist")
    var isExist: Boolean = true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes only a 0, while id 7 writes 1 then 7, so the reader must check the flag
        // before reading a value.
        idProduct?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // Strings take no flag because writeString accepts null and readString returns it.
        parcel.writeString(userName)
        parcel.writeString(productName)
        parcel.writeString(nameOperator)
        parcel.writeString(categoryName)

        productPrice?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        availableQuantity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductEntity> {
        /**
         * Arguments are evaluated left to right, so each flag is read just before its value, in
         * the same order the writer used; reordering either side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): ProductEntity {
            return ProductEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProductEntity?> {
            return arrayOfNulls(size)
        }
    }
}
