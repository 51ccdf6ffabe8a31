/*
 * Builder step that stores a new device location together with the given show-map-after flag, but
 * only when the latitude differs. An equal latitude leaves the coordinates and the flag untouched.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.location.Location

internal class UpdateCurrentLocationState(
    private val currentLocation: Location,
    private val showMapAfter: Boolean?
) : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        if (builder.currentLatitude != currentLocation.latitude) {
            builder.currentLatitude = currentLocation.latitude
            builder.currentLongitude = currentLocation.longitude
            builder.showMapAfter = showMapAfter
        }
    }
}
