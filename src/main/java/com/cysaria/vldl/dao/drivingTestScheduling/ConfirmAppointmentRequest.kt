/*
 * Confirms an appointment by sending only its required application reference number as JSON.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmAppointmentRequest(
	@Json(name="applicationReferenceNo")
	val applicationReferenceNo : String,
)
