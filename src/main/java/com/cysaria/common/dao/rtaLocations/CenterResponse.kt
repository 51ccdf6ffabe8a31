/*
 * Describes one center as an attributes object and a geometry object, each left null when the JSON
 * omits it.
 */
package com.cysaria.common.dao.rtaLocations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CenterResponse(
    @Json(name = "attributes") val attributes: Attributes? = null,
    @Json(name = "geometry") val geometry: Geometry? = null
)
