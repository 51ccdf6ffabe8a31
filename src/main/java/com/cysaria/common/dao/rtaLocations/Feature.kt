/*
 * Pairs an Attributes object with a Geometry for one JSON feature; either key may be absent and
 * stays null.
 */
package com.cysaria.common.dao.rtaLocations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feature(
	@Json(name="attributes")
	val attributes: Attributes? = null,
	@Json(name="geometry")
	val geometry: Geometry? = null
)
