/*
 * Holds a plate's category, id and number as JSON, with no field optional or nullable.
 */
package com.cysaria.vldl.plates.models.transferPlate.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fails on any missing key, since no field has a default.
 */
@JsonClass(generateAdapter = true)
data class PlateInfoRequestDTO(
    @Json(name = "plateCategory")
    val plateCategory: String,
    @Json(name = "plateId")
    val plateId: Int,
    @Json(name = "plateNumber")
    val plateNumber: String
)
