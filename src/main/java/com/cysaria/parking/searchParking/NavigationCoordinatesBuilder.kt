package com.cysaria.parking.searchParking

import com.cysaria.parking.data.NavigationCoordinates

/**
 * Stores the navigation coordinates; null is written through and clears any previous value.
 */
class NavigationCoordinatesBuilder(private val coordinates: NavigationCoordinates?) :
    (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.navigationCoordinates = coordinates
    }
}
