/*
 * Request body identifying a plate by category, id, number and code.
 */
package com.cysaria.vldl.plates.models.managePlate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field is nullable or has a default, so Moshi rejects JSON that lacks any of them.
 */
@JsonClass(generateAdapter = true)
data class LoadPlateInfoRenewReserveReq(
    @Json(name = "plateCategory") val plateCategory: String,
    @Json(name = "plateId") val plateId: Int,
    @Json(name = "plateNumber") val plateNumber: String,
    @Json(name = "plateCode") val plateCode: String
)
