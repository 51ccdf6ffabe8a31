/*
 * Moshi-decoded personal profile holding a unified number, name, gender, nationality, profession
 * code, birthdate, mobile, email and language.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike the other responses here, no property is nullable or defaulted, so a missing or null key
 * makes the generated adapter throw.
 */
@JsonClass(generateAdapter = true)
data class SummaryInfo(
    @Json(name = "rtaUnifiedNo")
    val rtaUnifiedNo: Long,
    @Json(name = "fullName")
    val fullName: String,
    @Json(name = "gender")
    val gender: String,
    @Json(name = "pod")
    val pod: Boolean,
    @Json(name = "nationality")
    val nationality: Nationality,
    @Json(name = "professionCode")
    val professionCode: String,
    @Json(name = "birthdate")
    val birthdate: String,
    @Json(name = "mobile")
    val mobile: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "language")
    val language: String
)
