/*
 * Moshi model for a code and name pair, where each field is null if the JSON leaves it out.
 */
package com.cysaria.vldl.plates.models.changePlate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateCode(
    @Json(name = "code")
    val code: String?=null,

    @Json(name = "name")
    val name: String?=null,
)
