/*
 * Moshi-generated adapter reads activePhase and hasViolations into nullable fields, and absent
 * keys become null.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateApplicationResponse(
    @Json(name = "activePhase") val activePhase: String? = null,
    @Json(name = "hasViolations") val hasViolations: Boolean? = null
)
