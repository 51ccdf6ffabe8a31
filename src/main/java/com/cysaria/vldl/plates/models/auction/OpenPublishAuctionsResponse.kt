/*
 * Moshi model for one auction listing: id, type, Arabic and English text, open date, image, plate
 * count, deposit, service fees and a subscription flag.
 */
package com.cysaria.vldl.plates.models.auction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * openDate stays a raw String and is never parsed here. depositAmount and serviceFees are Int, so
 * a fractional JSON number such as 12.5 makes Moshi throw.
 */
@JsonClass(generateAdapter = true)
data class OpenPublishAuctionsResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "arabicDescription") val arabicDescription: String? = null,
    @Json(name = "englishDescription") val englishDescription: String? = null,
    @Json(name = "openDate") val openDate: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "plateCount") val plateCount: Int? = null,
    @Json(name = "depositAmount") val depositAmount: Int? = null,
    @Json(name = "serviceFees") val serviceFees: Int? = null,
    @Json(name = "customerAlreadySubscribedIn") val customerAlreadySubscribedIn: Boolean? = null
)
