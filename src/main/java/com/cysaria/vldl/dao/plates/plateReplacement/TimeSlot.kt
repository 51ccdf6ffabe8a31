/*
 * One entry of a service center's times list; code, day and time are nullable strings.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeSlot(
    @Json(name = "code") val code: String?,
    @Json(name = "day") val day: String?,
    @Json(name = "time") val time: String?
)
