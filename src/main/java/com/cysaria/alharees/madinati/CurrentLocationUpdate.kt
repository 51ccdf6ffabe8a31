/*
 * Builder update that moves the stored current position and the view model's map camera to a new
 * device location. It is applied to MadinatiMainScreenState.Builder, and the camera is replaced
 * only when the location differs from what the builder already holds.
 */
package com.cysaria.alharees.madinati

import android.location.Location
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

internal class CurrentLocationUpdate(
    private val currentLocation: Location,
    private val viewModel: MadinatiMainScreenViewModel,
    private val showMapAfter: Boolean?
) : (MadinatiMainScreenState.Builder) -> Unit {

    override fun invoke(stateBuilder: MadinatiMainScreenState.Builder) {
        // Both latitude and longitude are compared, so the camera is rebuilt only when the location
        // moves.
        if (stateBuilder.currentLatitude != currentLocation.latitude ||
            stateBuilder.currentLongitude != currentLocation.longitude
        ) {
            stateBuilder.currentLatitude = currentLocation.latitude
            stateBuilder.currentLongitude = currentLocation.longitude
            // The camera lives on the view model rather than in the builder, and zoom 16 is fixed.
            viewModel.cameraPositionState = CameraPositionState(
                CameraPosition.fromLatLngZoom(
                    LatLng(currentLocation.latitude, currentLocation.longitude), 16f
                )
            )
            // An unchanged location leaves showMapAfter at its previous value.
            stateBuilder.showMapAfter = showMapAfter
        }
    }
}
