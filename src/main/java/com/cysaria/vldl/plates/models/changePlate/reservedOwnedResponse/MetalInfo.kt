/*
 * Holds one metal option parsed from JSON, with separate lists of plate details allowed on the
 * front and on the back.
 */
package com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so missing keys still parse.
 */
@JsonClass(generateAdapter = true)
data class MetalInfo(
    @Json(name = "code") val code: String?=null,
    @Json(name = "name") val name: String?=null,
    @Json(name = "allowedFrontPlateDetails") val allowedFrontPlateDetails: List<PlateDetail>?=null,
    @Json(name = "allowedBackPlateDetails") val allowedBackPlateDetails: List<PlateDetail>?=null
)
