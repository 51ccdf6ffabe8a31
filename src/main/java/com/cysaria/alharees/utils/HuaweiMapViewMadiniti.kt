/*
 * Embeds a Huawei map view in Compose and sets up the map once it is ready. A one-time effect
 * fetches the map asynchronously, applies location, zoom and indoor settings, hands the map to the
 * caller, then animates the camera to the view model's position. The view fills its parent, with
 * optional content layered above it.
 */
package com.cysaria.alharees.utils

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.viewinterop.AndroidView
import com.huawei.hms.maps.HuaweiMap
import com.cysaria.alharees.madinati.MadinatiMainScreenViewModel
import com.cysaria.common.maps.hasLocationPermissions
import com.cysaria.common.maps.rememberHuaweiMapViewWithLifecycle

@Composable
fun HuaweiMapViewComponent(
    viewModel:MadinatiMainScreenViewModel,
    context: Context,
    map: (HuaweiMap) -> Unit = {},
    content:(@Composable  () -> Unit)? = {}
) {
    val mapView = rememberHuaweiMapViewWithLifecycle()
    // This is set inside the map callback. Once it is true, the setup branch leaves composition,
    // so later recompositions do not request the map again.
    var mapsBuild by remember { mutableStateOf(false) }
    if (!mapsBuild) {
        LaunchedEffect(mapView) {
            mapView.getMapAsync { huaweiMap ->
                if (context.hasLocationPermissions()) {
                    huaweiMap.isMyLocationEnabled = true
                    huaweiMap.uiSettings.isMyLocationButtonEnabled = true
                }
                huaweiMap.uiSettings.isMyLocationButtonEnabled = false
                huaweiMap.uiSettings.isZoomControlsEnabled = false
                huaweiMap.isIndoorEnabled = true
                // Zoom stays between 12 and 17, which also bounds the view model's camera update.
                huaweiMap.setMaxZoomPreference(17f)
                huaweiMap.setMinZoomPreference(12f)
                // The caller's callback runs before the view model's camera animation, so that
                // animation starts after any camera change the caller makes.
                map(huaweiMap)
                mapsBuild = true
                huaweiMap.mapType = 1
                huaweiMap.animateCamera(viewModel.cameraUpdateHuawei)
            }
        }
    }
    Box {
        AndroidView(
            { mapView },
            update = { view -> view.layoutParams= ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ) }
        )
        // This is drawn after the map in the Box, so it sits on top.
        content?.invoke()
    }
}
