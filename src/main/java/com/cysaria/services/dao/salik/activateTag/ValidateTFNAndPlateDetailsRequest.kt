/*
 * Describes the JSON body sent to check a traffic file number against plate details, with Moshi
 * codegen building its adapter from the annotations.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only plateCodeId may be null, and by default Moshi leaves it out of the JSON when null; both
 * flags are true unless the caller sets them.
 */
@JsonClass(generateAdapter = true)
data class ValidateTFNAndPlateDetailsRequest(
	@Json(name="plateCategoryId")
	val plateCategoryId: Int,
	@Json(name="plateCodeId")
	val plateCodeId: String? = null,
	@Json(name="plateCountryCode")
	val plateCountryCode: String,
	@Json(name="plateEmirateId")
	val plateEmirateId: Int,
	@Json(name="plateNumber")
	val plateNumber: String,
	@Json(name="trafficFileNo")
	val trafficFileNo: String,
	@Json(name="isCompanyAllowed")
	val isCompanyAllowed: Boolean = true,
	@Json(name="isTagActivationRequest")
	val isTagActivationRequest: Boolean = true,
)
