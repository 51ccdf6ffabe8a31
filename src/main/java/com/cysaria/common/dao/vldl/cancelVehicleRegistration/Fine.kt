/*
 * Holds one traffic fine as mapped by Moshi. It has identifiers, an amount, black points and a
 * ticket date.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

/**
 * All fields are nullable with null defaults. The ticketDate value stays a plain String, so no
 * date format is checked here.
 */
data class Fine(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "trafficFineId")
    val trafficFineId: Long? = null,
    @Json(name = "trafficFineReferenceNo")
    val trafficFineReferenceNo: String? = null,
    @Json(name = "totalFineAmount")
    val totalFineAmount: Double? = null,
    @Json(name = "blackPoints")
    val blackPoints: Int? = null,
    @Json(name = "ticketDate")
    val ticketDate: String? = null
)
