/*
 * Room type converters that store a string list as one comma-joined column.
 */
package com.cysaria.database.entities

import androidx.room.TypeConverter

class Converters {

    @TypeConverter
    fun fromString(value: String): List<String> {
        // An empty column splits into a one-item list holding an empty string.
        return value.split(",")
    }

    @TypeConverter
    fun fromList(list: List<String>): String {
        return list.joinToString(",")
    }
}
