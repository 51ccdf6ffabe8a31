/*
 * Describes one auction as nullable JSON fields, reused by both ApplicationCriteria and
 * BasketCriteria; openDate stays a raw string.
 */
package com.cysaria.vldl.plates.models.auction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so the generated adapter accepts objects that lack any of these
 * keys.
 */
@JsonClass(generateAdapter = true)
data class AuctionInfo(
    @Json(name = "description")
    val description: String? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "openDate")
    val openDate: String? = null,

    @Json(name = "syncedEntityId")
    val syncedEntityId: Int? = null,

    @Json(name = "plateCount")
    val plateCount: Int? = null
)
