/*
 * Carries payer identity and contact fields mapped from JSON keys of the same names, and any of
 * them may be null.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

data class PayerDetails(

	@Json(name = "nationalId")
	val nationalId: String?,

	@Json(name = "rtaUnifiedNo")
	val rtaUnifiedNo: Int?,

	@Json(name = "name")
	val name: String?,

	@Json(name = "email")
	val email: String?,

	@Json(name = "mobile")
	val mobile: String?
)
