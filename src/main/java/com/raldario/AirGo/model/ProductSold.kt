package com.raldario.AirGo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProductSold(@Expose @SerializedName("productName")  val productName: String,
                       var userName: String? = null,
                       @Expose @SerializedName("account")  val account: Double?,
                       @Expose @SerializedName("idProduct")  val productId: String?){
        /**
         * toLong cuts off the fraction, so 150.75 prints as "150 DA"; a null account prints
         * "null".
         */
        override fun toString() = "$productName : ${account?.toLong()} DA "
}
