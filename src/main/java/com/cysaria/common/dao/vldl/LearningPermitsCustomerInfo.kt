/*
 * Holds a learning-permit holder's name, unified number, synced entity id and permit expiry as
 * decoded from JSON, parcelable for passing between Android components.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable without a default, so the generated Moshi adapter yields null for any
 * absent key.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class LearningPermitsCustomerInfo constructor(
    @Json(name = "fullName")
    val fullName: String?,

    @Json(name = "rtaUnifiedNo")
    val rtaUnifiedNo: Int?,

    @Json(name = "syncedEntityId")
    val syncedEntityId: Int?,

    @Json(name = "permitExpiryDate")
    val permitExpiryDate: String?
) : Parcelable
