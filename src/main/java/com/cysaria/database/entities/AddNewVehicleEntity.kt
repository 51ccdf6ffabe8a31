/*
 * Room entity for the add_new_vehicle table: each row holds one saved vehicle, with every plate
 * field's display text stored beside its numeric id.
 */
package com.cysaria.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "add_new_vehicle")
data class AddNewVehicleEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val nickName: String = "",
    val plateEmirate: String = "",
    val plateEmirateId: Int = 0,
    val plateCategory: String = "",
    val plateCategoryId: Int = 0,
    val plateCode: String = "",
    val plateCodeId: Int = 0,
    val plateNumber: String = ""
)
