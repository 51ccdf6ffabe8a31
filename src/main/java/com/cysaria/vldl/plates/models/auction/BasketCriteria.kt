/*
 * Groups an AuctionInfo with an authorization code string, each null when the JSON omits it.
 */
package com.cysaria.vldl.plates.models.auction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BasketCriteria(
    @Json(name = "auctionInfo")
    val auctionInfo: AuctionInfo? = null,

    @Json(name = "authorizationCode")
    val authorizationCode: String? = null
)
