/*
 * Carries a basket reference, a phase string and a violations flag from a JSON response; each
 * defaults to null, so a response lacking any of these keys still parses.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateReservedJourneyResponse(
    @Json(name = "basketRefNo") val basketRefNo: String? = null,
    @Json(name = "activePhase") val activePhase: String? = null,
    @Json(name = "hasViolations") val hasViolations: Boolean? = null,
)
