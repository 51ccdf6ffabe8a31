/*
 * Groups a vehicle's summary details mapped from JSON by Moshi, nesting engine, manufacturer,
 * color and class objects inside it.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.cysaria.common.dao.vldl.VehicleClass

import com.squareup.moshi.Json

/**
 * Unlike its neighbouring models this class is not Parcelable, and every field defaults to null,
 * so callers must handle absent keys.
 */
data class VehicleSummaryInfo(

	@Json(name = "chassisNumber")
	val chassisNumber: String? = null,

	@Json(name = "numberOfDoors")
	val numberOfDoors: Int? = null,

	@Json(name = "emptyWeight")
	val emptyWeight: Int? = null,

	@Json(name = "grossWeight")
	val grossWeight: Int? = null,

	@Json(name = "numberOfAxles")
	val numberOfAxles: Int? = null,

	@Json(name = "odometerReading")
	val odometerReading: Int? = null,

	@Json(name = "engineInfo")
	val engineInfo: EngineInfo? = null,

	@Json(name = "manufacturer")
	val manufacturer: Manufacturer? = null,

	@Json(name = "color")
	val color: List<Color>? = null,

	@Json(name = "numberOfPassengers")
	val numberOfPassengers: Int? = null,

	@Json(name = "vehicleClass")
	val vehicleClass: VehicleClass? = null
)
