/*
 * Request body for creating a journey to pay one fine with black points, serialized through a
 * generated Moshi adapter.
 */
package com.cysaria.services.dao.salik.blackpoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is required and non-null, and trafficFileId is sent under the JSON key ticketNo.
 */
@JsonClass(generateAdapter = true)
data class PayFineWithBlackPointsCreateJourneyRequest(
    @Json(name = "fineId")
    val fineId: Int,
    @Json(name = "blackPoints")
    val blackPoints: Int,
    @Json(name = "ticketNo")
    val trafficFileId: String,
    @Json(name = "ticketDate")
    val ticketDate: String
)
