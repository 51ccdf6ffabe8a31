/*
 * Response model for a current journey, decoded by Moshi.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON decodes as null and
 * does not fail the parse.
 */
@JsonClass(generateAdapter = true)
data class ActiveJourney(
    @Json(name = "referenceNo")
    val referenceNo: String? = null,
    @Json(name = "plateInfo")
    val plateInfo: PlateInfo? = null,
    @Json(name = "eligible")
    val eligible: Boolean? = null,
    @Json(name = "activePhase")
    val activePhase: String? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "hasFFUBlackPoints")
    val hasFFUBlackPoints: Boolean? = null,
)
