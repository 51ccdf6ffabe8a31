/*
 * Moshi-mapped manufacturer record that nests origin and model objects under matching JSON keys.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json

data class VehicleManufacturerResponse(
    @Json(name = "name") val name: String,
    @Json(name = "origin") val origin: VehicleOriginResponse,
    @Json(name = "model") val model: VehicleModelResponse,
)
