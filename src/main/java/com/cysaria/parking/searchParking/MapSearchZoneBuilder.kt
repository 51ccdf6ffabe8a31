/*
 * Builder step that stores the given text as mapSearchZone on the state builder.
 */
package com.cysaria.parking.searchParking

class MapSearchZoneBuilder(private val value: String) :
    (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.mapSearchZone = value
    }
}
