/*
 * Sets the builder's isParkingZoneFound flag back to null, so the zone lookup reads as undecided.
 */
package com.cysaria.parking.searchParking

internal object CameraMovingReset : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isParkingZoneFound = null
    }
}
