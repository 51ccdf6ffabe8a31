/*
 * Holds engine details for Moshi JSON mapping, including a nested FuelInfo object.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields.
 */
data class EngineInfo(
    @Json(name = "number")
    val number: String? = null,
    @Json(name = "power")
    val power: Int? = null,
    @Json(name = "capacity")
    val capacity: Int? = null,
    @Json(name = "numberOfCylinders")
    val numberOfCylinders: Int? = null,
    @Json(name = "fuelInfo")
    val fuelInfo: FuelInfo? = null,
    @Json(name = "wheelDriveType")
    val wheelDriveType: String? = null
)
