/*
 * Moshi model of one driving test appointment, combining learner file, institute, slot, payment
 * and maneuver summaries with a status string and an attempt count.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, but only paymentDetails and translationLanguage have null defaults, so
 * Kotlin callers may leave out just those two; examLanguage and translationLanguage share the
 * YardCategoryInfo type.
 */
@JsonClass(generateAdapter = true)
data class AppointmentInfo(
    @Json(name = "learningFileSummaryInfo")
    val learningFileSummaryInfo: LearningFileSummaryInfo?,
    @Json(name = "drivingInstituteSummaryInfo")
    val drivingInstituteSummaryInfo: DrivingInstituteSummaryInfo?,
    @Json(name = "slotInfo")
    val slotInfo: SlotInfo?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "noOfAttempts")
    val noOfAttempts: Int?,
    @Json(name = "paymentDetails")
    val paymentDetails: PaymentDetails? = null,
    @Json(name = "maneuversDetails")
    val maneuversDetails: List<ManeuverDetails>?,
    @Json(name = "examLanguage")
    val examLanguage: YardCategoryInfo?,
    @Json(name = "translationLanguage")
    val translationLanguage: YardCategoryInfo?= null,
)
