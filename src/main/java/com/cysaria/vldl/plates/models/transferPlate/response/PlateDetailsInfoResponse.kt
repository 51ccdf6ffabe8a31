/*
 * Wraps PlateNumberDetails for Moshi; unlike PlateInfo, a missing key decodes to null.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateDetailsInfoResponse(
    @Json(name = "plateNumberDetails")
    val plateNumberDetails: PlateNumberDetails? = null
)
