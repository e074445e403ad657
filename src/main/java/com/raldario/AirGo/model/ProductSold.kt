package com.raldario.AirGo.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// The ProductSold table keeps the product name in "motif" and the owning user name in "operator".
@Entity
data class ProductSold(@PrimaryKey @ColumnInfo(name = "motif") @Expose @SerializedName("productName")  val productName: String,
                       @ColumnInfo(name = "operator") var userName: String? = null,
                       @Expose @SerializedName("account")  val account: Double?,
                       @Expose @SerializedName("idProduct")  val productId: String?){
        /**
         * toLong cuts off the fraction, so 150.75 prints as "150 DA"; a null account prints
         * "null".
         */
        override fun toString() = "$productName : ${account?.toLong()} DA "
}
