/*
 * Moshi request body that sends a list of Attachment entries along with the category, country code
 * and emirate of the plate they belong to.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagAddAttachmentRequest(

	@Json(name="attachments")
	val attachments: List<Attachment>,

	@Json(name="plateCategoryId")
	val plateCategoryId: String,

	@Json(name="plateCountryCode")
	val plateCountryCode: String,

	@Json(name="plateEmirateId")
	val plateEmirateId: String
)
