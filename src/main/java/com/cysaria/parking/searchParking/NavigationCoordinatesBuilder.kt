package com.cysaria.parking.searchParking

import com.cysaria.parking.data.NavigationCoordinates

/**
 * Stores the navigation coordinates; null clears any previous value (back to the default point).
 */
class NavigationCoordinatesBuilder(private val coordinates: NavigationCoordinates?) :
    (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.navigationCoordinates = coordinates ?: NavigationCoordinates()
    }
}
