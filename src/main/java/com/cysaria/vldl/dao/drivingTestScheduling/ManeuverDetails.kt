/*
 * Describes one maneuver from JSON by code, description, status string and an integer duration;
 * any missing key decodes to null.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManeuverDetails(
    @Json(name = "duration")
    val duration: Int?,
    @Json(name = "code")
    val code: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "status")
    val status: String?,
)
