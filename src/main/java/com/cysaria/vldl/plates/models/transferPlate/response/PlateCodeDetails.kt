/*
 * Wraps one optional code string decoded by Moshi; an absent key gives null.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateCodeDetails(
    @Json(name = "code")
    val code: String? = null,
)
