/*
 * Holds a point as nullable x and y doubles, parsed by Moshi.
 */
package com.cysaria.common.dao.rtaLocations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Geometry(
    @Json(name = "x")
    val x: Double? = null,
    @Json(name = "y")
    val y: Double? = null
)
