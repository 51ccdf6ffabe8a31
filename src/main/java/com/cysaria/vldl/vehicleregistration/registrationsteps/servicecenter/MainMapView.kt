/*
 * Draws a fixed-height map of one center at zoom 14 and adds its pin once the map object exists.
 * MapEffect stores the GoogleMap into mapInstance through MainMapViewMapLoaded. The
 * LaunchedEffect, keyed on that map and the isDrawMarkers flag, then adds the marker when both
 * allow it and clears the flag.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.utils.bitmapDescriptorFromVector
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi

/** A small map of one centre with its marker; the map is handed over once loaded (MainMapViewMapLoaded). */
@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun MainMapView(center: CentersResponse) {
    val context = LocalContext.current
    // A remembered flag, read and cleared below; the pin is added only while it holds true.
    val isDrawMarkers = remember(calculation = MainMapViewIsDrawMarkers())
    val mapInstance = remember { mutableStateOf<GoogleMap?>(null) }
    // Centres without valid coordinates fall back to Dubai's centre, as the other centre maps do.
    val position = LatLng(center.lat.toDoubleOrNull() ?: 25.204643, center.lng.toDoubleOrNull() ?: 55.2711080)
    // Keyed on position, which LatLng compares by value, so the camera resets only when the
    // coordinates change. Each coordinate falls back on its own: lat "25.1" with an unreadable lng
    // gives (25.1, 55.271108).
    val cameraPositionState = remember(position) {
        CameraPositionState(position = CameraPosition.fromLatLngZoom(position, 14.0f))
    }
    // The style is loaded from the raw resource on each recomposition; the location button and
    // zoom controls are hidden.
    GoogleMap(
        modifier = Modifier.fillMaxWidth().height(160.dp),
        cameraPositionState = cameraPositionState,
        properties = MapProperties(
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, com.cysaria.common.R.raw.custom_map_style)
        ),
        uiSettings = MapUiSettings(myLocationButtonEnabled = false, zoomControlsEnabled = false)
    ) {
        // Unit as the key runs this effect once while the map stays in composition.
        MapEffect(Unit, MainMapViewMapLoaded(mapInstance))
    }
    val map = mapInstance.value
    LaunchedEffect(map, isDrawMarkers.value) {
        if (map != null && isDrawMarkers.value) {
            map.addMarker(
                MarkerOptions()
                    .position(position)
                    .title(center.locationNameLocal)
                    .icon(bitmapDescriptorFromVector(context, com.cysaria.common.R.drawable.pin_map))
            )
            // Clearing the flag changes a key, so the effect restarts once more and its guard
            // stops a second marker.
            isDrawMarkers.value = false
        }
    }
}
