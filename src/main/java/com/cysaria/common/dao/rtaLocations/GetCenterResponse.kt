/*
 * Top-level response for a center lookup: a list of features plus metadata on fields, geometry
 * type and spatial reference, parsed by a generated Moshi adapter.
 */
package com.cysaria.common.dao.rtaLocations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCenterResponse(
    @Json(name = "displayFieldName") val displayFieldName: String? = null,
    @Json(name = "features") val features: List<Feature> = emptyList(),
    @Json(name = "fieldAliases") val fieldAliases: FieldAliases? = null,
    @Json(name = "fields") val fields: List<Field> = emptyList(),
    @Json(name = "geometryType") val geometryType: String? = null,
    @Json(name = "spatialReference") val spatialReference: SpatialReference? = null
)
