/*
 * Holds the pending-trips reply that Moshi decodes: a total amount, a count and the trip list.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key isfTrips fills tripsList; any missing key leaves its field null.
 */
@JsonClass(generateAdapter = true)
data class PendingTripsResponse(
    @Json(name = "totalAmount")
    val totalAmount: Double? = null,

    @Json(name = "totalCount")
    val totalCount: Int? = null,

    @Json(name = "isfTrips")
    val tripsList: List<Trip?>? = null
)
