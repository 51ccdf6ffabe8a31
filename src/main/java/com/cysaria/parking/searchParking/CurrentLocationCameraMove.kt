/*
 * Sets the builder's isHuaweiMapMove flag to true for a current-location camera move.
 */
package com.cysaria.parking.searchParking

internal object CurrentLocationCameraMove : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isHuaweiMapMove = true
    }
}
