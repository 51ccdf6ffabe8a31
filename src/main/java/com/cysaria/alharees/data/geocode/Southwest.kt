/*
 * Holds one coordinate pair, a latitude and longitude as doubles, compared by value.
 */
package com.cysaria.alharees.data.geocode

data class Southwest(
    val lat: Double,
    val lng: Double
)
