/*
 * Moshi-decoded reply with a reference number, an eligibility flag, the active phase and a
 * black-points flag, where every field is nullable and defaults to null.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectBuyerIndividualResponse(
    @Json(name = "referenceNo")
    val referenceNo: String? = null,
    @Json(name = "eligible")
    val eligible: Boolean? = null,
    @Json(name = "activePhase")
    val activePhase: String? = null,
    @Json(name = "hasFFUBlackPoints")
    val hasFFUBlackPoints: Boolean? = null
)
