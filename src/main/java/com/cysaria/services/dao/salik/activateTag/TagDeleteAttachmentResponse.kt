/*
 * Moshi model of the delete-attachment reply, which carries only a nullable response code and
 * description and no result.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagDeleteAttachmentResponse(

	@Json(name="responseCode")
	val responseCode: String?,

	@Json(name="responseDescription")
	val responseDescription: String?
)
