/*
 * Gson DTO for an inactive merchant holding an id, a name and a mobile number. Gson fills the
 * private _nameChild from the "nameChild" key, and callers read the name through the public
 * nameChild property.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InactiveMerchantDto(

        @Expose
        @SerializedName("idChild")
        var idChild: Long?,

        @Expose
        @SerializedName("nameChild")
        private val _nameChild: String?,

        @Expose
        @SerializedName("mobileNumber")
        var mobileNumber: String?
){
        /**
         * Returns "User" when the raw name is null, so a missing name becomes "User".
         */
        val nameChild: String
                get() {
                        return _nameChild ?: "User"
                }
}
