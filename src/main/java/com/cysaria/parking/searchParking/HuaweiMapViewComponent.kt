/*
 * Embeds a Huawei map view in Compose and configures it once, when its map is ready. A
 * LaunchedEffect requests the map, enables my-location when permissions allow, limits zoom to
 * 15–18, passes the map to the caller, sets the map type and animates to the state's position at
 * zoom 16. The view fills a Box, with optional content drawn above it.
 */
package com.cysaria.parking.searchParking

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.viewinterop.AndroidView
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import com.cysaria.common.maps.hasLocationPermissions
import com.cysaria.common.maps.rememberHuaweiMapViewWithLifecycle

@Composable
fun HuaweiMapViewComponent(
    context: Context,
    state: SearchParkingState,
    map: (HuaweiMap) -> Unit = {},
    content: (@Composable () -> Unit)? = {}
) {
    val mapView = rememberHuaweiMapViewWithLifecycle()
    val mapInitializedState = remember { mutableStateOf(false) }
    // 2 = satellite, 1 = normal
    val mapType = when(state.isSatelliteView){
        true -> 2
        false -> 1
    }

    // Setting mapInitializedState to true recomposes without this branch, so the effect leaves
    // composition and setup runs once per remembered view.
    if (!mapInitializedState.value){
        LaunchedEffect(mapView) {
            mapView.getMapAsync { huaweiMap ->
                if (context.hasLocationPermissions()){
                    huaweiMap.isMyLocationEnabled = true
                    huaweiMap.uiSettings.isMyLocationButtonEnabled = true
                }
                huaweiMap.setMaxZoomPreference(18f)
                huaweiMap.setMinZoomPreference(15f)

                map(huaweiMap)
                mapInitializedState.value = true
                huaweiMap.mapType = mapType

                // Move camera
                val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(
                            LatLng(
                            state.currentLatitude ?: 0.0,
                            state.currentLongitude ?: 0.0)
                        )
                        .zoom(16f) // Zoom level
                        .build()
                )
                huaweiMap.animateCamera(cameraUpdate)
            }
        }
    }
    Box(contentAlignment = Alignment.TopStart) {

        AndroidView(
            factory = { mapView },
            update = { newMapView ->
                newMapView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            })
        // Declared after the map, so content draws above it, anchored top-start; null content
        // draws nothing.
        content?.invoke()
    }
}
