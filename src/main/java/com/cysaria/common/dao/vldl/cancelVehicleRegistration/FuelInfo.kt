/*
 * Holds a vehicle's energy, sub-energy and fuel types, read from JSON by a Moshi-generated
 * adapter.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each field defaults to null, so absent keys parse without error.
 */
@JsonClass(generateAdapter=true)
data class FuelInfo(
    @Json(name = "energyType")
    val energyType: String? = null,
    @Json(name = "subEnergyType")
    val subEnergyType: String? = null,
    @Json(name = "fuelType")
    val fuelType: String? = null
)
