/*
 * Moshi model carrying a reference number, an active phase and two boolean flags.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nullable, null-defaulted fields let absent keys parse without error.
 */
@JsonClass(generateAdapter = true)
data class ReflectDocumentResponse(
    @Json(name = "referenceNo") val referenceNo: String? = null,
    @Json(name = "activePhase") val activePhase: String? = null,
    @Json(name = "eligible") val eligible: Boolean? = null,
    @Json(name = "hasFFUBlackPoints") val hasFFUBlackPoints: Boolean? = null
)
