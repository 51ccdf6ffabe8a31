/*
 * Carries an auction's id, plate count and latest end date from a JSON reply, each null when the
 * key is missing.
 */
package com.cysaria.vldl.plates.models.auction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The maxAuctionEndDate value is kept as the raw JSON string, with no date parsing here.
 */
@JsonClass(generateAdapter = true)
data class AuctionDetailsResponse(
    @Json(name = "auctionPlateCount")
    val auctionPlateCount: Int? = null,

    @Json(name = "maxAuctionEndDate")
    val maxAuctionEndDate: String? = null,

    @Json(name = "auctionId")
    val auctionId: Int? = null
)
