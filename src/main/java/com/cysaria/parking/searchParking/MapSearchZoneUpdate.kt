/*
 * Sets the builder's map search zone to the given string, replacing any earlier value.
 */
package com.cysaria.parking.searchParking

internal class MapSearchZoneUpdate(private val value: String) :
    Function1<SearchParkingState.Builder, Unit> {

    override fun invoke(builder: SearchParkingState.Builder) {
        builder.mapSearchZone = value
    }

}
