/*
 * Has the same two-double shape as Southwest but is a separate type, so the two are not
 * interchangeable.
 */
package com.cysaria.alharees.data.geocode

data class SouthwestX(
    val lat: Double,
    val lng: Double
)
