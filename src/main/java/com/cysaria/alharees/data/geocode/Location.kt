/*
 * Latitude and longitude pair for a result's point location.
 */
package com.cysaria.alharees.data.geocode

data class Location(
    val lat: Double,
    val lng: Double
)
