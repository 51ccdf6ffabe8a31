/*
 * Pairs a non-null list of coordinate numbers with a non-null type string.
 */
package com.cysaria.parking.dao.parking

data class Geometry(
    val coordinates: List<Double>,
    val type: String
)
