/*
 * Carries request fields serialized by Moshi; each defaults to null, so callers set only those a
 * call needs.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BleRequest(
	@Json(name = "operatorName")
	val operatorName: String? = null,

	@Json(name = "ticketNo")
	val ticketNo: String? = null,

	@Json(name = "fineNumber")
	val fineNumber: String? = null
)
