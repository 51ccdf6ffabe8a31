/*
 * Pairs a ticket number with a dispute reason ID for JSON; both default to empty strings, not
 * null.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DisputeViolations(
    @Json(name = "disputeReasonID")
    val disputeReasonID: String = "",

    @Json(name = "ticketNumber")
    val ticketNumber: String = ""
):Serializable
