/*
 * Moshi request body that names the attachment to delete by its reference number and file
 * extension, both of which are required.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagDeleteAttachmentRequest(

	@Json(name="fileExtension")
	val fileExtension: String,

	@Json(name="referenceNumber")
	val referenceNumber: String,
)
