/*
 * Maps one fine record from JSON through a Moshi generated adapter, with nested Vtc and
 * ResponseMessage values; staff is typed Any, so Moshi decodes whatever JSON value arrives into
 * maps, lists, strings, doubles or booleans.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CisFines(
	@Json(name = "fineNumber")
	val fineNumber: Long?,

	@Json(name = "fineTypeNameEn")
	val fineTypeNameEn: String?,

	@Json(name = "fineTypeNameAr")
	val fineTypeNameAr: String?,

	@Json(name = "fineAmount")
	val fineAmount: Double?,

	@Json(name = "fineStatus")
	val fineStatus: String?,

	@Json(name = "fineIssuedDate")
	val fineIssuedDate: String?,

	@Json(name = "fineRemarks")
	val fineRemarks: String?,

	@Json(name = "vtc")
	val vtc: Vtc?,

	@Json(name = "staff")
	val staff: Any? = null,

	@Json(name = "grievanceDetails")
	val grievanceDetails: String?,

	@Json(name = "responseMessage")
	val responseMessage: ResponseMessage?
)
