/*
 * Shows a location-details map inside a card and builds the map it can display.
 * LocationDetailMapViewContent lets PermissionsRequired pick one of three contents from the
 * location permission state. Each content comes from a function whose result is invoked right
 * away. MainMapView draws a Google map tied to the view model's camera position. Each time the
 * camera stops, it redraws a translucent circle and a dot marker at the map centre, and it sends
 * taps to the view model.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import android.annotation.SuppressLint
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.cysaria.common.R
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.color_red
import com.cysaria.dashboard.more.rtaLocation.PermissionsRequired

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationDetailMapViewContent(
    openSheet: (ApplicantLocationDetailSheets) -> Unit,
    locationPermissionState: MultiplePermissionsState,
    events: (CommonEvent) -> Unit,
    state: ApplicantLocationDetailState,
    closeSheet: () -> Unit,
    viewModel: ApplicantLocationDetailsViewModel
) {
    // Saved across configuration changes so the location fetch in LocationMapContent can be
    // limited to once, even after rotation.
    val fetchLocationOnlyOneTime = rememberSaveable {
        mutableStateOf(true)
    }
    // The padding comes after the 400 dp height, so it sits inside that height rather than adding
    // to it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(400.dp)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        shape = RoundedCornerShape(6.dp)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Not granted, not available and granted each lead to their own content. Only the
            // granted branch gets the view model and the saved fetch flag.
            PermissionsRequired(
                permissionState = locationPermissionState,
                permissionsNotGrantedContent = { PermissionStateContent(
                    locationPermissionState,
                    state,
                    events,
                    openSheet,
                    closeSheet
                )() },
                permissionsNotAvailableContent = { PermissionNotAvailableContent(
                    state,
                    openSheet,
                    events
                )() },
                content = { LocationMapContent(
                    state,
                    closeSheet,
                    viewModel,
                    fetchLocationOnlyOneTime
                )() }
            )
        }
    }
}

@OptIn(MapsComposeExperimentalApi::class)
@SuppressLint("UnrememberedMutableState")
@Composable
internal fun MainMapView(viewModel: ApplicantLocationDetailsViewModel) {
    val context = LocalContext.current
    var uiSettings by remember { mutableStateOf(MapUiSettings()) }
    val mapType = MapType.NORMAL
    // Starts as null and is filled in by MapEffect once the map is ready; the listeners below are
    // set only after that.
    var mapInstance by remember { mutableStateOf<com.google.android.gms.maps.GoogleMap?>(null) }
    var circleInstance by remember { mutableStateOf<Circle?>(null) }
    // LatLng(0, 0) means no camera-idle event has happened yet, so no marker is drawn until then.
    var centerMarkerPosition by remember { mutableStateOf(LatLng(0.0, 0.0)) }
    val mapStyle = MapStyleOptions.loadRawResourceStyle(
        context,
        R.raw.custom_map_style
    )
    // This runs on every composition, so the remembered first value is always replaced: the
    // my-location button is on and the zoom buttons are off.
    uiSettings =
        MapUiSettings(
            myLocationButtonEnabled = true,
            zoomControlsEnabled = false,
        )
    // The camera comes from the view model, so moves made there and user gestures share one state;
    // zoom is kept between 13 and 17.
    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = viewModel.cameraPositionState,
        properties = MapProperties(
            isMyLocationEnabled = true,
            minZoomPreference = 13F,
            maxZoomPreference = 17F,
            isIndoorEnabled = true,
            mapType = mapType
        ),
        uiSettings = uiSettings
    ) {
        // MapEffect stays in the composition only while no map is held; after the first capture,
        // later recompositions leave it out.
        if (mapInstance == null) {
            // Keep a reference to the underlying map once it is available
            MapEffect { map ->
                mapInstance = map
            }
        }
        // Runs on every recomposition; each setter replaces the map's single listener of that
        // kind, so listeners never stack up.
        mapInstance?.apply {
            setOnCameraIdleListener {
                // The old circle is removed first, so there is never more than one circle. Setting
                // centerMarkerPosition then recomposes and moves the marker.
                circleInstance?.remove()
                centerMarkerPosition = cameraPosition.target
                // The circle has a 500 m radius around the camera target, no visible outline (zero
                // width, zero alpha) and a red fill at 10% alpha.
                circleInstance = addCircle(
                    CircleOptions()
                        .center(cameraPosition.target)
                        .radius(500.0)
                        .strokeColor(color_red.copy(alpha = 0F).toArgb())
                        .fillColor(color_red.copy(alpha = 0.1F).toArgb())
                        .strokeWidth(0F)
                )
            }

            setOnMapClickListener {
                // The tapped LatLng goes to the view model unchanged.
                viewModel.onTapMap(it)
            }
        }
        // Both coordinates must be non-zero. For example, a centre exactly on the equator
        // (latitude 0.0) shows no marker.
        if (centerMarkerPosition.latitude != 0.0 && centerMarkerPosition.longitude != 0.0) {
            // If the drawable cannot be loaded, the chain yields null and no marker is drawn.
            AppCompatResources.getDrawable(context, R.drawable.ic_dot)?.toBitmap()?.let {
                Marker(
                    state = MarkerState(position = centerMarkerPosition),
                    icon = BitmapDescriptorFactory.fromBitmap(it)
                )
            }
        }
    }
}
