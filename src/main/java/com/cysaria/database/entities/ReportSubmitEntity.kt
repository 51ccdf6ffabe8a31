package com.cysaria.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table "add_submitted_report" stores one row per submitted report. An id of 0 lets Room
 * generate the key on insert.
 */
@Entity(tableName = "add_submitted_report")
data class ReportSubmitEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0, // Auto-generate primary key
    var referenceNumber: String = "",
    var location: String = "",
    var isUserGuest: Boolean = false,
    var createdAt: String = ""
)
