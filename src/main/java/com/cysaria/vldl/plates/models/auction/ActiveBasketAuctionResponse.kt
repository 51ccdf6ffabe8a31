/*
 * Reads an optional hasViolation flag from JSON, left null when the key is absent or null.
 */
package com.cysaria.vldl.plates.models.auction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveBasketAuctionResponse(
    @Json(name = "hasViolation")
    val hasViolation: Boolean? = null
)
