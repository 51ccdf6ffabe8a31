package com.cysaria.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table "add_madinati_draft" holds one row per saved draft. Leaving id at 0 makes Room assign a
 * new key on insert. Images are nullable, but their sizes default to 0.0 and full names to an
 * empty string, so an absent image still stores non-null size and name columns.
 */
@Entity(tableName = "add_madinati_draft")
data class MadinatiDraftEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0, // Auto-generate primary key

    var caseType: String = "",
    var caseDescription: String = "",
    var firstImage: String? = null,
    var secondImage: String? = null,
    var thirdImage: String? = null,
    var firstImageSize: Double = 0.0,
    var secondImageSize: Double = 0.0,
    var thirdImageSize: Double = 0.0,

    var firstImageFullName: String = "",
    var secondImageFullName: String = "",
    var thirdImageFullName: String = "",

    var email: String = "",
    var firstName: String = "",
    var issueTypeCode: Int = 0,
    var lastName: String = "",
    var address: String = "",
    var mobileNumber: String = "",
    var countryCode: String = "",
    var profileType: String = "",
    var createdAt: String = "",
    var isUserGuest: Boolean = false
)
