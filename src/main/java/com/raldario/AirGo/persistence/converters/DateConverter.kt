/*
 * Room type converter that stores a Date as its epoch milliseconds in a Long and restores it,
 * passing null through both ways.
 */
package com.raldario.AirGo.persistence.converters

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun toDate(dateLong: Long?): Date? {
        return if(dateLong == null) null else Date(dateLong)
    }

    @TypeConverter
    fun fromDate(date: Date?): Long? {
        return date?.time
    }
}
