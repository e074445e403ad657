/*
 * Room type converter that stores a list of AppPages as one JSON string with Gson and parses it
 * back into that list.
 */
package com.raldario.AirGo.persistence.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldario.AirGo.model.AppPages

class AppPageConverter {
    @TypeConverter
    fun toAppPages(value: String?): List<AppPages> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the List<AppPages> element type, which Gson needs
        // to rebuild AppPages objects instead of generic maps.
        val type = object : TypeToken<List<AppPages>>() {}.getType()
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromAppPages(list: List<AppPages>?): String? {
        val gson = Gson()
        return gson.toJson(list)
    }
}
