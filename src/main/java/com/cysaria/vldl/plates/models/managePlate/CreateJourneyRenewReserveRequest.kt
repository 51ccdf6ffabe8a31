/*
 * Request body naming one plate and a reservation period.
 */
package com.cysaria.vldl.plates.models.managePlate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field is nullable or has a default, so Moshi decoding fails if any key is missing or null.
 */
@JsonClass(generateAdapter = true)
data class CreateJourneyRenewReserveRequest(
    @Json(name = "plateId") val plateId: Int,
    @Json(name = "plateNumber") val plateNumber: String,
    @Json(name = "plateCategory") val plateCategory: String,
    @Json(name = "reservationPeriod") val reservationPeriod: String
)
