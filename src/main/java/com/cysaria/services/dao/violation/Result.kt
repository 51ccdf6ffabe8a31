/*
 * Moshi-decoded trip list with a total count; unlike PendingTripsResponse, its list entries cannot
 * be null.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "totalCount")
    val totalCount: Int? = null,

    @Json(name = "trips")
    val trips: List<Trip>? = null
)
