/*
 * Room entity for the fav_zone table, keyed by zone code, so each code is stored only once.
 */
package com.cysaria.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fav_zone")
class FavZoneEntity(
    @PrimaryKey
    @ColumnInfo(name = "zoneCode")
    val zoneCode: String = ""
)
