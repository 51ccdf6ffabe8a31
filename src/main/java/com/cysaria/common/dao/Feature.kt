/*
 * Moshi model of one feature entry whose generated adapter maps each JSON key; centroid may be
 * absent and becomes null.
 */
package com.cysaria.common.dao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feature(
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: Int,
    @Json(name = "geometry") val geometry: Geometry,
    @Json(name = "properties") val properties: Properties,
    @Json(name = "centroid") val centroid: Centeroid? = null
)
