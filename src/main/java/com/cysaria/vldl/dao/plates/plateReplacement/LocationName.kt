/*
 * Holds a location's name in Arabic and English, read from the JSON keys "ar" and "en".
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both properties are nullable, so a missing or null key parses to null without an error.
 */
@JsonClass(generateAdapter = true)
data class LocationName(
    @Json(name = "ar")
    val arabic: String?,

    @Json(name = "en")
    val english: String?
)
