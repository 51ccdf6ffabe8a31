/*
 * Models the plot-number lookup reply as features plus field names, aliases, geometry type and
 * spatial reference, all required, parsed through a Moshi-generated adapter.
 */
package com.cysaria.parking.dao.parking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLocationByPlotNumberResponse(
    val displayFieldName: String,
    val features: List<FeatureForPlotNumber>,
    val fieldAliases: FieldAliases,
    val fields: List<Field>,
    val geometryType: String,
    val spatialReference: SpatialReference
)
