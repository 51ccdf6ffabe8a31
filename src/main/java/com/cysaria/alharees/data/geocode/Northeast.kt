/*
 * Latitude and longitude of the bounding box's northeast corner.
 */
package com.cysaria.alharees.data.geocode

data class Northeast(
    val lat: Double,
    val lng: Double
)
