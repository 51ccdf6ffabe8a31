/*
 * Moshi model for a vehicle's fuel details, nested inside EngineInfo; all three string fields may
 * be null.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FuelInfo(
    @Json(name = "energyType") val energyType: String?,
    @Json(name = "subEnergyType") val subEnergyType: String?,
    @Json(name = "fuelType") val fuelType: String?
)
