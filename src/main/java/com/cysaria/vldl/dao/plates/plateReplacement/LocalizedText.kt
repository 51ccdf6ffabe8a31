/*
 * Pairs Arabic and English text read from the JSON keys "ar" and "en".
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both properties are non-null, so the generated adapter rejects JSON that is missing either key
 * or sets it to null.
 */
@JsonClass(generateAdapter = true)
data class LocalizedText(
	@Json(name = "ar")
	val arabic: String,
	@Json(name = "en")
	val english: String
)
