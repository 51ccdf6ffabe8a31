/*
 * Models one plate entry from JSON: an id, a number, a type, nested category and code objects, and
 * detail text under the En and Ar keys.
 */
package com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys parse as null.
 */
@JsonClass(generateAdapter = true)
data class OwnedReservedPlateResponse(
    @Json(name = "plateId") val plateId: Int?=null,
    @Json(name = "plateNumber") val plateNumber: String?=null,
    @Json(name = "plateCategory") val plateCategory: PlateCategory?=null,
    @Json(name = "plateCode") val plateCode: PlateCode?=null,
    @Json(name = "plateDetailsEn") val plateDetailsEn: String?=null,
    @Json(name = "type") val type: String?=null,
    @Json(name = "plateDetailsAr") val plateDetailsAr: String?=null
)
