/*
 * Groups institute and learning-file summaries, slot details, an attempt count, a status string
 * and per-maneuver results into one JSON-decoded object.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nullable fields let any missing key decode to null.
 */
@JsonClass(generateAdapter = true)
data class History(
    @Json(name = "drivingInstituteSummaryInfo")
    val drivingInstituteSummaryInfo: DrivingInstituteSummaryInfo?,
    @Json(name = "learningFileSummaryInfo")
    val learningFileSummaryInfo: LearningFileSummaryInfo?,
    @Json(name = "maneuversDetails")
    val maneuversDetails: List<ManeuverDetails>?,
    @Json(name = "noOfAttempts")
    val noOfAttempts: Int?,
    @Json(name = "slotInfo")
    val slotInfo: SlotInfo?,
    @Json(name = "status")
    val status: String?,
)
