/*
 * Mutable x/y pair; both coordinates start null and may be reassigned.
 */
package com.cysaria.parking.dao.parking

data class Centroid(
    var x: Double? = null,
    var y: Double? = null
)
