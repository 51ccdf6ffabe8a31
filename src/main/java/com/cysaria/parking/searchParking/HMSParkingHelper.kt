/*
 * Turns map requests into view-model state: a coordinate and zoom become a stored camera update,
 * and a boolean sets the map-move flag in the UI state.
 */
package com.cysaria.parking.searchParking

import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng

class HMSParkingHelper(
    private val viewModel: ParkingMainViewModel) {

    fun onCameraChangePosition(latitude: Double, longitude: Double, zoomLevel: Float = 16f) {
        val cameraPosition = CameraPosition.Builder()
            .target(LatLng(latitude, longitude))
            .zoom(zoomLevel)
            .build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        viewModel.cameraUpdateHuawei = cameraUpdate
    }

    fun changeHmsMapMoveStatus(updatedValue: Boolean){
        // Reads the current uiState, sets isHuaweiMapMove in the built result, and writes that to
        // _uiState.
        viewModel._uiState.value =
            viewModel.uiState.value.build {
                isHuaweiMapMove = updatedValue
            }
    }

}
