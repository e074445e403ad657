/*
 * Room converter that stores a PubType as its constant name; reading back needs an exact name
 * match, or enumValueOf throws.
 */
package com.raldario.AirGo.persistence.converters

import androidx.room.TypeConverter
import com.raldario.AirGo.enums.PubType

class PubTypeConverter {
    @TypeConverter
    fun toHealth(value: String) = enumValueOf<PubType>(value)

    @TypeConverter
    fun fromHealth(value: PubType?) = value?.name
}
