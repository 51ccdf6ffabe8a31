/*
 * Response for one basket, listing each rejected application with its own rejected documents.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import com.squareup.moshi.Json

data class RenewVLRejectedDocumentResponse(
	@Json(name = "basketReferenceNo")
	val basketReferenceNo: String? = null,

	@Json(name = "rejectedApplications")
	val rejectedApplications: List<RejectedDocumentModel>? = ArrayList()
)
