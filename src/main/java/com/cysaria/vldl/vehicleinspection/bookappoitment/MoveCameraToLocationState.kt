/*
 * Builder step that stores a new device location in the state and replaces the view model's camera
 * position, centring it on that location at zoom 16.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.location.Location
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

internal class MoveCameraToLocationState(
    private val currentLocation: Location,
    private val viewModel: BookAppoitmentViewModel
) : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        // Only the latitude is compared, so a fix with the same latitude but a new longitude
        // leaves both the coordinates and the camera unchanged.
        if (builder.currentLatitude != currentLocation.latitude) {
            builder.currentLatitude = currentLocation.latitude
            builder.currentLongitude = currentLocation.longitude

            // Update camera position
            viewModel.cameraPositionState = CameraPositionState(
                position = CameraPosition.fromLatLngZoom(
                    LatLng(currentLocation.latitude, currentLocation.longitude), 16f
                )
            )
        }
    }
}
