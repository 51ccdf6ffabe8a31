/*
 * Resets the builder's zone-found flag to null and leaves every other field as it is.
 */
package com.cysaria.parking.searchParking

object ClearParkingZoneFoundAction : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isParkingZoneFound = null
    }
}
