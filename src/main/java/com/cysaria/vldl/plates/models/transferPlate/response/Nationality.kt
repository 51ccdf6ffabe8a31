/*
 * Moshi-parsed code and name pair. Both keys are required and must be non-null.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Nationality(
    @Json(name = "code")
    val code: String,
    @Json(name = "name")
    val name: String
)
