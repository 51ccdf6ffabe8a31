/*
 * Moshi model with a generated adapter for a vehicle engine's JSON; every field is nullable, and
 * fuel details arrive as a nested FuelInfo object.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngineInfo(
    @Json(name = "number") val number: String?,
    @Json(name = "power") val power: Int?,
    @Json(name = "capacity") val capacity: Int?,
    @Json(name = "numberOfCylinders") val numberOfCylinders: Int?,
    @Json(name = "fuelInfo") val fuelInfo: FuelInfo?,
    @Json(name = "wheelDriveType") val wheelDriveType: String?
)
