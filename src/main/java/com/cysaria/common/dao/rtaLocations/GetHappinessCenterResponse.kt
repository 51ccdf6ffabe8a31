/*
 * Models a JSON response holding features, fields, field aliases and a spatial reference, parsed
 * by a Moshi-generated adapter.
 */
package com.cysaria.common.dao.rtaLocations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent lists default to empty and other absent values to null, so features can be iterated
 * without a null check.
 */
@JsonClass(generateAdapter = true)
data class GetHappinessCenterResponse(
    @Json(name = "displayFieldName")
    val displayFieldName: String? = null,
    @Json(name = "features")
    val features: List<Feature> = emptyList(),
    @Json(name = "fieldAliases")
    val fieldAliases: FieldAliases? = null,
    @Json(name = "fields")
    val fields: List<Field> = emptyList(),
    @Json(name = "geometryType")
    val geometryType: String? = null,
    @Json(name = "spatialReference")
    val spatialReference: SpatialReference? = null
)
