/*
 * JSON body that pairs a tag number with its activation key code.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class ValidateTagRequest(
	@Json(name="tagActivationKeyCode")
	val tagActivationKeyCode: String,
	@Json(name="tagNumber")
	val tagNumber: String
)
