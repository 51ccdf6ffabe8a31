/*
 * Groups plate number and metal plate details, either nullable. Unlike its neighbours, it is not
 * Parcelable.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

data class PlateSummary (

	@Json(name = "plateNumberDetails")
	val plateNumberDetails: PlateNumberDetails? = null,
	@Json(name = "metalPlateDetails")
	val metalPlateDetails: MetalPlateDetails? = null
)
