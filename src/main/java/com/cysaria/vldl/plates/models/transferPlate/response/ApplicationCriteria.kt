/*
 * Moshi-parsed plate data with two dates kept as unparsed strings and a nested ReservePlate.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field is nullable or has a default, so a missing key makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class ApplicationCriteria(
    @Json(name = "plateId") val plateId: String,
    @Json(name = "newPreserveDate") val newPreserveDate: String,
    @Json(name = "newExpiryDate") val newExpiryDate: String,
    @Json(name = "reservePlate") val reservePlate: ReservePlate
)
