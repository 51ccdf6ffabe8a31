/*
 * Describes one traffic violation, read from JSON by a Moshi-generated adapter and parcelable for
 * Android, and UnPayableFines carries a list of these.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Each field defaults to null, so a missing key leaves its value null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class VehicleViolation(
    @Json(name = "blackPoints")
    val blackPoints: Int? = null,
    @Json(name = "level")
    val level: String? = null,
    @Json(name = "totalFineAmount")
    val totalFineAmount: Double? = null,
    @Json(name = "trafficFineId")
    val trafficFineId: Int? = null,
    @Json(name = "trafficFineReferenceNo")
    val trafficFineReferenceNo: String? = null
) : Parcelable
