/*
 * Request body that Moshi turns into JSON with the listed keys. Only reservationPeriod has a
 * default of 0, so callers must pass every other field explicitly.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

data class SelectPlateActionRequest(

	@Json(name="applicationReferenceNo")
	val applicationReferenceNo: String?,

	@Json(name="plateSellerAction")
	val plateSellerAction: String?,

	@Json(name="lostOrStolen")
	val lostOrStolen: Boolean?,

	@Json(name="reservationPeriod")
	val reservationPeriod: Int? = 0
)
