/*
 * Reply to the tag validation call, holding only a code and a description.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields default to null when the JSON omits them.
 */
@JsonClass(generateAdapter = true)
data class ValidateTagResponse(
	@Json(name="responseCode")
	val responseCode: String? = null,
	@Json(name="responseDescription")
	val responseDescription: String? = null
)
