/*
 * Holds a plate category with a nested PlateCodeDetails, decoded by Moshi.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys leave each field null.
 */
@JsonClass(generateAdapter = true)
data class PlateCategoryDetails(
    @Json(name = "code")
    val code: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "plateCode")
    val plateCode: PlateCodeDetails? = null,
)
