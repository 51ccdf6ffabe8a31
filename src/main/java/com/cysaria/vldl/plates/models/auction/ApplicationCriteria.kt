/*
 * Nests an AuctionInfo and an application type string, so Application reaches auction data through
 * two levels of objects.
 */
package com.cysaria.vldl.plates.models.auction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationCriteria(
    @Json(name = "auctionInfo")
    val auctionInfo: AuctionInfo? = null,

    @Json(name = "applicationType")
    val applicationType: String? = null
)
