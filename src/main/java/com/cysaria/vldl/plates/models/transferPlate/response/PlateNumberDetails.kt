/*
 * Moshi model of one plate, with its category nested as a PlateCategoryDetails object.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so missing keys parse without error.
 */
@JsonClass(generateAdapter = true)
data class PlateNumberDetails(
    @Json(name = "plateId") val plateId: Int? = null,
    @Json(name = "plateCategory") val plateCategory: PlateCategoryDetails? = null,
    @Json(name = "owned") val owned: Boolean? = null,
    @Json(name = "plateNumber") val plateNumber: String? = null
)
