/*
 * Generic page of results mapped by Gson: content holds the items, with size, page and contentSize
 * counters beside them.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON stay as an empty list or zero.
 */
class PageableResponseDto<T>(
        @Expose
        @SerializedName("content")
        var content: List<T> = arrayListOf(),

        @Expose
        @SerializedName("size")
        var size: Long = 0,

        @Expose
        @SerializedName("page")
        var page: Long = 0,

        @Expose
        @SerializedName("contentSize")
        var contentSize: Long = 0
)
