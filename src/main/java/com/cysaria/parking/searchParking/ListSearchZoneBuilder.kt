/*
 * Builder step that stores the given text as listSearchZone on the state builder.
 */
package com.cysaria.parking.searchParking

class ListSearchZoneBuilder(private val value: String) :
    (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.listSearchZone = value
    }
}
