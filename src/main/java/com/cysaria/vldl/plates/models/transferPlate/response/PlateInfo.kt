/*
 * Requires plateNumberDetails: a missing or null value makes Moshi decoding fail.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateInfo(
    @Json(name = "plateNumberDetails")
    val plateNumberDetails: PlateNumberDetails
)
