/*
 * Holds a latitude and longitude pair, each defaulting to 0.0 when omitted.
 */
package com.cysaria.parking.data

data class NavigationCoordinates(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
