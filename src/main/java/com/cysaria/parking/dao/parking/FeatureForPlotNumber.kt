/*
 * Moshi codegen builds the adapter; attributes and geometry are both non-null and required.
 */
package com.cysaria.parking.dao.parking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureForPlotNumber(
    val attributes: Attributes,
    val geometry: GeometryForPlotNumber
)
