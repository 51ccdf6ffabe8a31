/*
 * Builder step for the Huawei map that records a device location in the state. It moves no camera
 * itself, and it compares both coordinates.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.location.Location

internal class MoveHuaweiMapState(
    private val currentLocation: Location
) : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        // Set even when the coordinates are unchanged.
        builder.isHuaweiMapMove = true
        // Coordinates change only when the latitude or the longitude differs.
        if (builder.currentLatitude != currentLocation.latitude ||
            builder.currentLongitude != currentLocation.longitude
        ) {
            builder.currentLatitude = currentLocation.latitude
            builder.currentLongitude = currentLocation.longitude
        }
    }
}
