/*
 * Builder step run on a new device location: it moves the HMS camera there, sets the
 * Huawei-map-moved flag, and copies changed coordinates into the state and the view model's
 * previous-location fields.
 */
package com.cysaria.parking.searchParking

import android.location.Location

internal class CurrentLocationHuaweiMoveUpdate(
    private val viewModel: ParkingMainViewModel,
    private val currentLocation: Location,
) : (SearchParkingState.Builder) -> Unit {
    override fun invoke(data: SearchParkingState.Builder) {
        // With no hMSParkingHelper the camera move is skipped, yet the flag and coordinates still
        // update.
        viewModel.hMSParkingHelper?.onCameraChangePosition(
            currentLocation.latitude,
            currentLocation.longitude,
        )
        data.isHuaweiMapMove = true
        // Latitude and longitude are compared, so a fix that changes either updates the stored
        // coordinates and the previous-location fields.
        if (data.currentLatitude != currentLocation.latitude ||
            data.currentLongitude != currentLocation.longitude
        ) {
            data.currentLatitude = currentLocation.latitude
            data.currentLongitude = currentLocation.longitude
            viewModel.previousLocationLatitude = currentLocation.latitude
            viewModel.previousLocationLongitude = currentLocation.longitude
        }
    }
}
