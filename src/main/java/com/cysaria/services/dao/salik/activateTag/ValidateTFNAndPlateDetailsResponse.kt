/*
 * Models the reply to the plate-details validation call, filled in by Moshi codegen.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * result carries the vehicle data, while the code and description default to null.
 */
@JsonClass(generateAdapter = true)
data class ValidateTFNAndPlateDetailsResponse(
	@Json(name="responseCode")
	val responseCode: String? = null,
	@Json(name="responseDescription")
	val responseDescription: String? = null,
	@Json(name="result")
	val result: Result?
)
