/*
 * Request body that submits the chosen institute package and its price for an application.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * branchTradeLicenseNo is sent under the key tradeLicenseNo, and price goes out as a string.
 */
@JsonClass(generateAdapter = true)
data class SubmitSelectedDrivingInstituteFinalOfferRequest(

	@Json(name = "applicationReferenceNo")
	val applicationReferenceNo: String,

	@Json(name = "tradeLicenseNo")
	val branchTradeLicenseNo: String,

	@Json(name = "packageId")
	val packageId: String,

	@Json(name = "price")
	val price: String
)
