/*
 * Holds three nullable strings, each serialised under the JSON name given in its annotation.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

data class GetBuyerDetailRequest(
	@Json(name = "applicationReferenceNo")
	val applicationReferenceNo: String?,

	@Json(name = "mobileNumber")
	val mobileNumber: String?,

	@Json(name = "nationalId")
	val nationalId: String?
)
