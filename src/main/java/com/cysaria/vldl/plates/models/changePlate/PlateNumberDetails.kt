/*
 * Moshi model for a plate number, its category and a special flag, where every field is nullable
 * and defaults to null if the JSON omits it.
 */
package com.cysaria.vldl.plates.models.changePlate

import com.cysaria.vldl.dao.plates.plateReplacement.PlateCategory
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateNumberDetails(
    @Json(name = "plateNumber")
    val plateNumber: String? = null,

    @Json(name = "plateCategory")
    val plateCategory: PlateCategory? = null,

    @Json(name = "special")
    val special: Boolean? = null,
)
