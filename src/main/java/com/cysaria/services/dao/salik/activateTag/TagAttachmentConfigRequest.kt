/*
 * Moshi request body that asks for attachment configuration by plate, where only the category is
 * required.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagAttachmentConfigRequest(
	@Json(name="plateCategoryId")
	val plateCategoryId: String,

	@Json(name="countryCode")
	val plateCountryCode: String?,

	@Json(name="plateEmirateId")
	val plateEmirateId: String?,
)
