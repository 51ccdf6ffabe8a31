/*
 * Moshi-parsed pair of a plate number and its plate category; either one can be null when its JSON
 * key is missing.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateNumberDetails(
    @Json(name = "plateNumber")
    val plateNumber: String?,
    @Json(name = "plateCategory")
    val plateCategory: PlateCategory?
)
