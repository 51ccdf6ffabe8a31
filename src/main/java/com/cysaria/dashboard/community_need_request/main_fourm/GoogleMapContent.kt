/*
 * Works inside a Google map composable. It captures the map once into mapInstance, sets
 * markerPosition to the camera target whenever the camera stops moving, and draws one marker
 * there. The caller reads both the map and the chosen point through the shared MutableStates.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

class GoogleMapContent(private val mapInstance: MutableState<GoogleMap?>,
                       private val markerPosition: MutableState<LatLng>) {


    @Composable
    fun Content(){

        // MapEffect is composed only while no map is held, so the instance is captured once.
        if (mapInstance.value == null) {
            MapEffect() {
                mapInstance.value = it
            }
        }

        mapInstance.value?.let { map ->
            val listener = remember(map) {
                GoogleMap.OnCameraIdleListener {
                    markerPosition.value = map.cameraPosition.target
                }
            }
            // The listener is reset on every recomposition, but remember keeps the same listener
            // object for each map.
            map.setOnCameraIdleListener(listener)
        }

        // A point with either coordinate exactly 0.0 counts as unset and gets no marker.
        if (markerPosition.value.latitude != 0.0 && markerPosition.value.longitude !=0.0) {
            Marker(
                state = MarkerState(position = markerPosition.value),
            )
        }
    }
}
