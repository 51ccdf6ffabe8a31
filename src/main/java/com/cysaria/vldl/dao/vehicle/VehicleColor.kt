/*
 * Holds one colour entry from JSON; Moshi rejects it if either field is missing.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleColor(
    @Json(name = "sequence") val sequence: Int,
    @Json(name = "name") val name: String
)
