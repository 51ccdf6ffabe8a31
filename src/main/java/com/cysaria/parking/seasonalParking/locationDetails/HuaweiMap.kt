/*
 * Shows a Huawei map in Compose that, whenever the camera stops, redraws a faint red circle and a
 * dot marker at the camera target. It also passes map taps to the view model and animates the
 * camera when the view state asks for it. MainHuaweiMapView keeps the map, circle and marker in
 * remembered state. HuaweiMapViewComponent hosts the lifecycle-bound MapView, sets up the map once
 * in getMapAsync and returns it through onMapReady. It then composes the caller's content over the
 * map, and that content re-registers the listeners whenever it recomposes.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.huawei.hms.maps.CameraUpdate
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.Circle
import com.huawei.hms.maps.model.CircleOptions
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.cysaria.common.R
import com.cysaria.common.maps.hasLocationPermissions
import com.cysaria.common.maps.rememberHuaweiMapViewWithLifecycle
import com.cysaria.common.ui.theme.color_red
import com.cysaria.common.utils.bitmapDescriptorFromVectorHMS

@Suppress("unused")
@Composable
fun MainHuaweiMapView(
    context: Context,
    viewModel: ApplicantLocationDetailsViewModel
) {

    val viewState by viewModel.uiState.collectAsState()
    // The circle and marker are kept so that each camera-idle pass can remove the previous ones
    // first, leaving at most one of each on the map.
    var circle by remember { mutableStateOf<Circle?>(null) }
    var huaweiMarker by remember { mutableStateOf<Marker?>(null) }
    var mapInstance by remember { mutableStateOf<HuaweiMap?>(null) }


    HuaweiMapViewComponent(
        context = context,
        model = viewModel,
        onMapReady = { map ->
            if (mapInstance == null) mapInstance = map
        },
        content = {
            val map = mapInstance
            map?.setOnCameraIdleListener {
                if(circle!=null){
                    circle?.remove()
                }
                huaweiMarker?.remove()
                huaweiMarker = null
                // The radius is 500.0 metres. A stroke alpha of 0 and a stroke width of 0 hide the
                // outline, and a fill alpha of 0.1 leaves only a light tint.
                circle = map.addCircle(
                    CircleOptions()
                        .center(map.cameraPosition.target)
                        .radius(500.0)
                        .strokeColor(color_red.copy(alpha = 0F).toArgb())
                        .fillColor(color_red.copy(alpha = 0.1F).toArgb())
                        .strokeWidth(0f)
                )

                val huaweiBitmapDescriptor = bitmapDescriptorFromVectorHMS(context, R.drawable.ic_dot)
                huaweiMarker = map.addMarker(
                    MarkerOptions()
                        .position(map.cameraPosition.target)
                        .icon(huaweiBitmapDescriptor)
                )

            }
            map?.setOnMapClickListener {
                // The tapped LatLng is handed to the view model; this listener changes nothing on
                // the map itself.
                viewModel.onTapMap(latLng = it)
            }
            if (viewState.isHuaweiMapMove) {
                map?.animateCamera(viewModel.cameraUpdateHuawei)
                // Clearing the flag after animating stops the next recomposition of this content
                // from replaying the same camera update.
                viewState.isHuaweiMapMove = false
            }
        },
    )
}




@Composable
private fun HuaweiMapViewComponent(
    context: Context,
    model: ApplicantLocationDetailsViewModel,
    onMapReady: (HuaweiMap) -> Unit = {},
    content: (@Composable () -> Unit)? = {}
) {

    val viewState by model.uiState.collectAsState()
    val mapView = rememberHuaweiMapViewWithLifecycle()
    var isMapInitialized by remember { mutableStateOf(false) }
    // The style is loaded on every composition of this component, but it is applied only once,
    // inside the map callback.
    val customMapStyle = MapStyleOptions.loadRawResourceStyle(
        context, R.raw.custom_map_style
    )
    // Initialize the map only once when the view is first composed
    if (!isMapInitialized) {
        // The effect is keyed on mapView. Once isMapInitialized becomes true, the whole block
        // leaves composition, so the map is configured once per MapView.
        LaunchedEffect(mapView) {
            mapView.getMapAsync { map ->
                // Set map settings
                if (context.hasLocationPermissions()) {
                    // The my-location layer and indoor maps are enabled only when location
                    // permission is held, and the built-in location button and zoom controls stay
                    // hidden.
                    map.isMyLocationEnabled = true
                    map.isIndoorEnabled = true
                    map.uiSettings.isMyLocationButtonEnabled = false
                    map.uiSettings.isZoomControlsEnabled=false
                }
                // Zoom is limited to the range 13 to 17, so the initial zoom of 16 below falls
                // inside it.
                map.setMaxZoomPreference(17f)
                map.setMinZoomPreference(13f)

                onMapReady(map)
                isMapInitialized = true

                // Apply map styling
                if (!map.setMapStyle(customMapStyle)) {
                    Log.e("MapStyle", "Style parsing failed.")
                } else {
                    Log.d("MapStyle", "Style applied successfully.")
                }

                // Set camera position
                val cameraUpdate: CameraUpdate = CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(
                            LatLng(viewState.currentLatitude ?: 0.0, viewState.currentLongitude?: 0.0)
                        )
                        .zoom(16f)
                        .build()
                )
                map.animateCamera(cameraUpdate)
            }
        }
    }

    // UI component for the map
    Box(contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = { mapView },
            update = { mapView.layoutParams = ViewGroup.LayoutParams(-1, -1) })
        // Content is composed after the AndroidView, so it is drawn on top of the map; null
        // content draws nothing.
        content?.invoke()
    }
}
