/*
 * Stateless builder step that resets mapSearchZone to an empty string.
 */
package com.cysaria.parking.searchParking

object ClearMapSearchZoneBuilder : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.mapSearchZone = ""
    }
}
