/*
 * Builder update for the Huawei maps path. When the device location differs from the builder's
 * stored coordinates, it stores them and sets a camera update on the view model, centred there at
 * zoom 16.
 */
package com.cysaria.alharees.madinati

import android.location.Location
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng

internal class HuaweiCurrentLocationUpdate(
    private val currentLocation: Location,
    private val viewModel: MadinatiMainScreenViewModel,
    private val showMapAfter: Boolean?
) : (MadinatiMainScreenState.Builder) -> Unit {

    override fun invoke(stateBuilder: MadinatiMainScreenState.Builder) {
        // A change of latitude or longitude triggers the update.
        if (stateBuilder.currentLatitude != currentLocation.latitude ||
            stateBuilder.currentLongitude != currentLocation.longitude
        ) {
            stateBuilder.currentLatitude = currentLocation.latitude
            stateBuilder.currentLongitude = currentLocation.longitude
            // The non-null assertions hold because both fields were assigned from the Location
            // just above.
            val cpn = CameraPosition.Builder()
                .target(
                    LatLng(
                        stateBuilder.currentLatitude!!,
                        stateBuilder.currentLongitude!!
                    )
                ) // Sets the center of the map
                .zoom(16f) // Sets the zoom
                .build()
            // This sets an update object on the view model and does not set a camera state.
            viewModel.cameraUpdateHuawei = CameraUpdateFactory.newCameraPosition(cpn)
            // An unchanged location leaves showMapAfter at its previous value.
            stateBuilder.showMapAfter = showMapAfter
        }
    }
}
