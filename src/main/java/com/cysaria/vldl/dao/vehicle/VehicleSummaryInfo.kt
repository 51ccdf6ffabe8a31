/*
 * Holds a vehicle's descriptive details, parsed from JSON by a Moshi-generated adapter; only
 * chassisNumber and manufacturer are required, and every other field may be missing or null.
 */
package com.cysaria.vldl.dao.vehicle

import com.cysaria.common.dao.vldl.VehicleClass
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * vehiclePurpose defaults to null, so the generated adapter falls back to that default when the
 * key is absent.
 */
@JsonClass(generateAdapter = true)
data class VehicleSummaryInfo(
    @Json(name = "chassisNumber") val chassisNumber: String,
    @Json(name = "numberOfDoors") val numberOfDoors: Int?,
    @Json(name = "emptyWeight") val emptyWeight: Int?,
    @Json(name = "grossWeight") val grossWeight: Int?,
    @Json(name = "numberOfAxles") val numberOfAxles: Int?,
    @Json(name = "odometerReading") val odometerReading: Int?,
    @Json(name = "engineInfo") val engineInfo: EngineInfo?,
    @Json(name = "manufacturer") val manufacturer: Manufacturer,
    @Json(name = "color") val color: List<VehicleColor>?,
    @Json(name = "numberOfPassengers") val numberOfPassengers: Int?,
    @Json(name = "class") val vehicleClass: VehicleClass?,
    @Json(name = "vehiclePurpose") val vehiclePurpose: VehiclePurposeNew? = null
)
