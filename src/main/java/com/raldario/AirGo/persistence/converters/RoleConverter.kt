package com.raldario.AirGo.persistence.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldario.AirGo.model.Role

class RoleConverter {
    @TypeConverter
    fun toRoles(value: String?): List<Role> {
        val gson = Gson()
        // the TypeToken keeps the element type, so gson builds Role objects instead of generic maps
        val type = object : TypeToken<List<Role>>() {}.getType()
        return gson.fromJson(value, type) ?: listOf()
    }

    @TypeConverter
    fun fromRoles(list: List<Role>?): String? {
        val gson = Gson()
        return gson.toJson(list)
    }
}
