/*
 * Holds a trip search reply read from JSON by Moshi.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults of null let missing keys parse without error.
 */
@JsonClass(generateAdapter = true)
data class ViolationTripsResponse(
    @Json(name = "responseCode")
    val responseCode: String? = null,
    @Json(name = "responseDescription")
    val responseDescription: String? = null,
    @Json(name = "result")
    val result: Result? = null
)
