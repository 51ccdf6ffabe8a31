/*
 * Sets the builder's isHuaweiMapMove flag to true for a camera move to an SPR zone.
 */
package com.cysaria.parking.searchParking

internal object SprZoneCameraMove : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isHuaweiMapMove = true
    }
}
