/*
 * Latitude and longitude pair; both default to 0.0 when omitted.
 */
package com.cysaria.dashboard.data

data class NavigationCoordinates(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
)
