/*
 * JSON body that describes a vehicle for validation by its chassis number and catalog ids.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each id and the year are Strings here, whereas the plate-details request sends its ids as Int,
 * and all six fields are required.
 */
@JsonClass(generateAdapter = true)
data class ValidateVehicleRequest(
	@Json(name="chassisNo")
	val chassisNo: String,
	@Json(name="vehicleCategoryId")
	val vehicleCategoryId: String,
	@Json(name="vehicleColorId")
	val vehicleColorId: String,
	@Json(name="vehicleMakeId")
	val vehicleMakeId: String,
	@Json(name="vehicleModelId")
	val vehicleModelId: String,
	@Json(name="vehicleYear")
	val vehicleYear: String
)
