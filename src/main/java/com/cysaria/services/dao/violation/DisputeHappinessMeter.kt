/*
 * Maps a three-field JSON object through a Moshi-generated adapter.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are nullable and default to null, so any subset of keys parses.
 */
@JsonClass(generateAdapter = true)
data class DisputeHappinessMeter(
    @Json(name = "transactionID") val transactionID: String? = null,
    @Json(name = "serviceCode") val serviceCode: Int? = null,
    @Json(name = "gessenabled") val gessenabled: Boolean? = null
)
