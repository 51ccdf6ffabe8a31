/*
 * Carries a plate's id, number and nested category from JSON through a Moshi-generated adapter;
 * absent keys leave null.
 */
package com.cysaria.vldl.plates.models.managePlate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateNumberDetails(
    @Json(name = "plateId")
    val plateId: Int? = null,
    @Json(name = "plateNumber")
    val plateNumber: String? = null,
    @Json(name = "plateCategory")
    val plateCategory: PlateCategory? = null
)
