/*
 * Shows a Huawei map view, tied to the lifecycle, inside a Box and sets it up once when the map is
 * ready. Any composable content is drawn over the map. Setup runs in a LaunchedEffect keyed on the
 * remembered view. A remembered flag, set once setup finishes, keeps the effect from starting
 * again on later recompositions.
 */
package com.cysaria.dashboard.more.rtaLocation

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.huawei.hms.maps.HuaweiMap
import com.cysaria.common.maps.hasLocationPermissions
import com.cysaria.common.maps.rememberHuaweiMapViewWithLifecycle

@Composable
fun HuaweiMapViewComponent(
    viewModel: RTALocationsViewModel,
    context: Context,
    onMapReady: (HuaweiMap) -> Unit = {},
    content: (@Composable () -> Unit)? = {}
) {
    val mapView = rememberHuaweiMapViewWithLifecycle()
    val isMapInitialized = remember { mutableStateOf(false) }

    // After the flag turns true, this branch is skipped, so the effect leaves composition and the
    // setup block is not queued again.
    if (!isMapInitialized.value) {
        LaunchedEffect(mapView) {
            mapView.getMapAsync { map ->
                if (context.hasLocationPermissions()) {
                    map.isMyLocationEnabled = true
                    map.uiSettings.isMyLocationButtonEnabled = true
                }
                map.uiSettings.isZoomControlsEnabled = true
                map.isIndoorEnabled = true
                // Together with the next line, this clamps zoom to the range 12 to 17.
                map.maxZoomPreference = 17f
                map.minZoomPreference = 12f
                // The caller gets the map before the flag is set and before the map type and
                // camera are applied, so a camera move made in this callback can be overridden by
                // the animation below.
                onMapReady(map)
                isMapInitialized.value = true
                map.mapType = HuaweiMap.MAP_TYPE_NORMAL
                map.animateCamera(viewModel.cameraUpdateHuawei)
            }
        }
    }

    // Combine AndroidView with content overlay
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The factory returns the same remembered view, and update sets it to MATCH_PARENT on each
        // pass.
        AndroidView(
            factory = { mapView },
            update = { view ->
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        )
        // The overlay is drawn after the map, so it sits on top, starting at the top-left.
        content?.invoke()
    }
}
