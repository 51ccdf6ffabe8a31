/*
 * Combines nested plate details with owned and hasViolation flags, decoded by Moshi.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent flags decode to null, not false.
 */
@JsonClass(generateAdapter = true)
data class PlateInfoResponse(
    @Json(name = "plateInfo")
    val plateInfo: PlateDetailsInfoResponse? = null,

    @Json(name = "owned")
    val owned: Boolean? = null,

    @Json(name = "hasViolation")
    val hasViolation: Boolean? = null,
)
