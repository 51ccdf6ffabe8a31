/*
 * Carries a payment reference, its status and an e-wallet permission flag, each nullable and
 * mapped from JSON keys of the same names.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

data class PaymentDetails(

	@Json(name = "rtaPaymentReference")
	val rtaPaymentReference: String?,

	@Json(name = "rtaPaymentReferenceStatus")
	val rtaPaymentReferenceStatus: String?,

	@Json(name = "allowedPayEWallet")
	val allowedPayEWallet: Boolean?
)
