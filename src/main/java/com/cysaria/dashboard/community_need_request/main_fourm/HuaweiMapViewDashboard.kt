/*
 * Shows a Huawei map in Compose. A MapView tied to the lifecycle is remembered, set up through an
 * asynchronous map callback, and embedded as an Android view. Optional Compose content is drawn
 * over it. The isMapInitialized flag gates the setup. The onMap callback gets the map before the
 * map type and camera position are applied.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.cysaria.common.maps.hasLocationPermissions
import com.cysaria.common.maps.rememberHuaweiMapViewWithLifecycle

@Composable
fun HuaweiMapViewComponent(
    model: CommunityNeedRequestViewModel,
    context: Context,
    onMap: (HuaweiMap) -> Unit = {},
    content: @Composable (() -> Unit)? = {}
) {


    val mapViewHuaweiMap: MapView = rememberHuaweiMapViewWithLifecycle()

    var isMapInitialized by remember {
        mutableStateOf(false)
    }

    // The setup effect is composed only while the flag is false, so it leaves composition once the
    // callback flips the flag.
    if (!isMapInitialized){
        val mapType = 1
        LaunchedEffect(mapViewHuaweiMap) {
            mapViewHuaweiMap.getMapAsync { huaweiMap ->

                // Verify if location permissions are granted by the user to enable
                // "my-location" button
                if (context.hasLocationPermissions()) {
                    huaweiMap.isMyLocationEnabled = true
                    huaweiMap.uiSettings.isMyLocationButtonEnabled = true
                }

                huaweiMap.uiSettings.isMyLocationButtonEnabled = false
                huaweiMap.uiSettings.isZoomControlsEnabled = false
                huaweiMap.isIndoorEnabled = true
                // Users can zoom only between levels 12 and 17.
                huaweiMap.maxZoomPreference = 17f
                huaweiMap.minZoomPreference = 12f

                // Invoke callback
                onMap(huaweiMap)
                // Setting this state triggers recomposition, which drops the LaunchedEffect above.
                isMapInitialized = true

                // This assignment runs after onMap, so any map type that onMap sets is replaced by
                // this value.
                huaweiMap.mapType = mapType
                huaweiMap.animateCamera(model.cameraUpdateHuawei)


            }

        }

    }

    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // The factory returns the remembered view, so the same MapView is reused across
        // recompositions. The update block makes it fill the Box.
        AndroidView(
            factory = { mapViewHuaweiMap },
            modifier = Modifier,
            update = { mapView ->
                mapView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            })


        // The content is drawn after the map, so it sits on top of it, anchored at the top-start
        // corner.
        content?.invoke()

    }
}
