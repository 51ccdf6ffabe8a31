/*
 * Carries a single MAKANI string whose property type is non-nullable.
 */
package com.cysaria.parking.dao.parking

data class Properties(
    val MAKANI: String
)
