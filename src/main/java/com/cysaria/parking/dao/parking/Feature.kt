/*
 * Pairs a geometry and properties with a type string; all three are required.
 */
package com.cysaria.parking.dao.parking

data class Feature(
    val geometry: Geometry,
    val properties: Properties,
    val type: String
)
