/*
 * Moshi model of the add-attachment reply; result is non-null, so the generated adapter throws if
 * the JSON omits it.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagAddAttachmentResponse(

	@Json(name="result")
	val result: AddAttachmentResult,

	@Json(name="responseCode")
	val responseCode: String?,

	@Json(name="responseDescription")
	val responseDescription: String?
)
