/*
 * Moshi model of one JSON field entry: name, alias, type and length, each null when its key is
 * missing.
 */
package com.cysaria.common.dao.rtaLocations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Field(
	@Json(name="alias")
	val alias: String? = null,
	@Json(name="length")
	val length: Int? = null,
	@Json(name="name")
	val name: String? = null,
	@Json(name="type")
	val type: String? = null
)
