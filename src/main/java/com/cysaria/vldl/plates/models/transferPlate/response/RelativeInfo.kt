/*
 * Moshi model of a relative's record, with nationality nested as a Nationality object.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field is nullable or defaulted, so the generated adapter throws when any key is missing or
 * null.
 */
@JsonClass(generateAdapter = true)
data class RelativeInfo(
    @Json(name = "rtaUnifiedNo") val rtaUnifiedNo: Long,
    @Json(name = "fullName") val fullName: String,
    @Json(name = "gender") val gender: String,
    @Json(name = "pod") val pod: Boolean,
    @Json(name = "nationality") val nationality: Nationality,
    @Json(name = "professionCode") val professionCode: String,
    @Json(name = "birthdate") val birthdate: String,
    @Json(name = "mobile") val mobile: String,
    @Json(name = "email") val email: String
)
