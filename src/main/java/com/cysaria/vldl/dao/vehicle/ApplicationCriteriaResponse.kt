/*
 * Maps the payment reference returned for application criteria from JSON.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi builds the adapter at compile time, and the JSON key "paymentRefNo" fills this property.
 */
@JsonClass(generateAdapter = true)
data class ApplicationCriteriaResponse(

	@Json(name = "paymentRefNo")
	val rtaPaymentReference: String?
)
