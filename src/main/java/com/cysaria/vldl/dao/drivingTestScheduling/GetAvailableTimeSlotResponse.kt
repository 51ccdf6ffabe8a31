/*
 * Decoded time slot entry with seat count, status and trip time, plus a display helper for the
 * time.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.cysaria.common.utils.formatDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAvailableTimeSlotResponse(
    @Json(name = "seats") val seats: Int?,
    @Json(name = "status") val status: String?,
    @Json(name = "tripTime") val tripTime: String?
) {
    /**
     * Asks formatDateTime to read tripTime as HH:mm:ss and write it as hh:mm a; a null result
     * becomes an empty string.
     */
    fun formatTime(): String =
        formatDateTime(tripTime, "HH:mm:ss", "hh:mm a", "hh:mm a", isParsedByDate = false) ?: ""

}
