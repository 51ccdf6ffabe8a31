/*
 * Moshi-parsed wrapper holding an optional plate info. A missing key leaves it null.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JourneyInfo(
    @Json(name = "plateInfo")
    val plateInfo: PlateInfo? = null
)
