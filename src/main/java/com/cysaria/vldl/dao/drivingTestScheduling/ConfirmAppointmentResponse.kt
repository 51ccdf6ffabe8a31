/*
 * Confirmation reply whose translation flag and location default to null, so keys missing from the
 * JSON leave them null.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmAppointmentResponse(
	@Json(name="withTranslation")
	val withTranslation : Boolean? = null,
	@Json(name="location")
	val location: String? = null,
)
