/*
 * Moshi model that reads the same five JSON keys, with the same types, as InitiateAuctionResponse.
 */
package com.cysaria.vldl.plates.models.auction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No defaults here, so Kotlin code that builds one must pass all five arguments, even null ones.
 */
@JsonClass(generateAdapter = true)
data class LoadBasketAuctionResponse(
    @Json(name = "basketRefNo") val basketRefNo: String?,
    @Json(name = "activePhase") val activePhase: String?,
    @Json(name = "basketCriteria") val basketCriteria: BasketCriteria?,
    @Json(name = "applications") val applications: List<Application>?,
    @Json(name = "hasViolation") val hasViolation: Boolean?
)
