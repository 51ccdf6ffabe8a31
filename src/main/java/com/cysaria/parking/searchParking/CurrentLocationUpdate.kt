/*
 * Applies a device location fix to the search state, and it also changes the view model directly.
 * When the coordinates differ from those in the builder, it stores them and records them as the
 * view model's previous location. It then replaces the camera state with one centred on the fix at
 * zoom 16. A fix equal to the stored one changes nothing, so the camera is not reset.
 */
package com.cysaria.parking.searchParking

import android.location.Location
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

internal class CurrentLocationUpdate(
    private val currentLocation: Location,
    private val viewModel: ParkingMainViewModel
) : (SearchParkingState.Builder) -> Unit {

    override fun invoke(builder: SearchParkingState.Builder) {
        // Only update location if it's different from the one already stored in the UI State
        if (builder.currentLatitude != currentLocation.latitude ||
            builder.currentLongitude != currentLocation.longitude
        ) {
            builder.currentLatitude = currentLocation.latitude
            builder.currentLongitude = currentLocation.longitude

            viewModel.previousLocationLatitude = currentLocation.latitude
            viewModel.previousLocationLongitude = currentLocation.longitude

            viewModel.cameraPositionState = CameraPositionState(
                position = CameraPosition.fromLatLngZoom(
                    LatLng(
                        currentLocation.latitude,
                        currentLocation.longitude
                    ), 16f
                )
            )
        }

    }

}
