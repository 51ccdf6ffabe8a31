/*
 * Moshi model for a basket reply: a reference number, the active phase, basket criteria, the
 * applications list and a violation flag.
 */
package com.cysaria.vldl.plates.models.auction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so the generated adapter leaves a missing key as null instead of
 * failing.
 */
@JsonClass(generateAdapter = true)
data class InitiateAuctionResponse(
    @Json(name = "basketRefNo") val basketRefNo: String? = null,
    @Json(name = "activePhase") val activePhase: String? = null,
    @Json(name = "basketCriteria") val basketCriteria: BasketCriteria? = null,
    @Json(name = "applications") val applications: List<Application>? = null,
    @Json(name = "hasViolation") val hasViolation: Boolean? = null
)
