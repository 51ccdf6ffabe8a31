/*
 * Moshi maps the JSON keys name and year onto these fields.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json

data class VehicleModelResponse(
    @Json(name = "name") val name: String,
    @Json(name = "year") val year: Int,
)
