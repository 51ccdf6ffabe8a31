/*
 * Holds rings as three-level nested lists of numbers, read and written through a Moshi-generated
 * adapter.
 */
package com.cysaria.parking.dao.parking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeometryForPlotNumber(
    val rings: List<List<List<Double>>>
)
