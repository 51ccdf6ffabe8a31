/*
 * Response with plate data and two flags; a null flag means its key was absent or null, not false.
 */
package com.cysaria.vldl.plates.models.managePlate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoadPlateInfoRenewReserveResponse(
    @Json(name = "plateInfo") val plateInfo: PlateInfo? = null,
    @Json(name = "hasViolation") val hasViolation: Boolean? = null,
    @Json(name = "longPlate") val longPlate: Boolean? = null
)
