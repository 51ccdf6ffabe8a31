/*
 * Renders a card with an appointment's inspection-center details: a header, a small map, the
 * localized center name, fixed working-hours text and an optional change-location button.
 * CenterDetailsView hands the appointment to the view model once and reads its UI state for the
 * current language. It uses the Huawei map path when isOnlyHms returns true and the Google map
 * path otherwise. Both paths parse the appointment's latitude and longitude strings with a 0.0
 * fallback, and each uses a once-only flag so the camera goes to the appointment on the first
 * composition that has a map object. On the Huawei path, HuaweiMapViewComponent configures the map
 * asynchronously and reports it through a callback before MainMapViewHuawei's content acts on it.
 */
package com.cysaria.vldl.common.centerdetails

import android.content.Context
import android.location.LocationManager
import android.util.Log
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.Marker
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.maps.hasLocationPermissions
import com.cysaria.common.maps.rememberHuaweiMapViewWithLifecycle
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.bitmapDescriptorFromVector
import com.cysaria.common.utils.bitmapDescriptorFromVectorHMS
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.vldl.R

@Composable
fun CenterDetailsView(
    viewModel: CenterDetailsViewModel,
    appointment: Appointment?,
    @StringRes buttonTitle: Int,
    buttonAction: (event: CommonEvent) -> Unit = {},
    onClickLocationBtn: () -> Unit,
    btnBackgroundColor: Color,
    btnBorderColor: Color,
) {
    // Collecting the view model's state here recomposes the card whenever it changes, though only
    // currentLanguage is read from it in this function.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Guards the effect below so the appointment goes to the view model once while this composable
    // stays in composition; because it uses remember rather than rememberSaveable, it starts false
    // again if the composable is recreated.
    var centerDeyailIsInitialized by remember{ mutableStateOf(false)}
    // Keyed on the flag, so setting it to true restarts the effect and the guard then skips a
    // second call; a later change to appointment is never sent to setController.
    LaunchedEffect(centerDeyailIsInitialized) {
        if (!centerDeyailIsInitialized) {
            viewModel.setController(appointment)
            centerDeyailIsInitialized = true
        }
    }
    Card(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxSize(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = Color.White,
        elevation = 2.dp
    ) {
        Column (verticalArrangement = Arrangement.Center){
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(3.dp)
                    .height(50.dp)
                    .background(color_F6F6F6)
                    .noRippleClickable {},
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.padding(start = 13.dp),
                    text = stringResource(R.string.vl_inspection_center_details_title),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )

            }
            Column (
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // Picks the map implementation per device, and both branches fill the same 235 dp
                // box.
                if(isOnlyHms(context)) {
                    MainMapViewHuawei(appointment)
                } else{
                    MainMapView(viewModel,appointment)}
                Column (
                    modifier = Modifier
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    Text(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                        text = appointment?.inspectionCenter?.centerNameLocalized ?: "",
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                    // The else branch takes the whole concatenation after it, so non-Arabic output
                    // is the label, a space, then "08:00 AM 10:00 PM"; the hours are fixed text
                    // and are not read from the appointment.
                    Text(
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                        text = stringResource(com.cysaria.common.R.string.common_working_hours) + " " + if(state.currentLanguage == "ar") "08:00 ص 10:00 م" else "08:00 AM" + " " + "10:00 PM",
                        color = color_A7A9A9,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )
                    // A buttonTitle of 0 means no string resource, so the change-location content
                    // is hidden, and it appears or disappears with the default animation.
                    AnimatedVisibility(visible = buttonTitle != 0) {
                       // This passes the State holder rather than the value already read into
                       // state, so the callee reads the latest UI state itself.
                       CenterDetailsChangeLocationContent(buttonTitle,appointment,context,onClickLocationBtn,btnBackgroundColor,btnBorderColor,viewModel.uiState.collectAsState())
                    }
                }
            }
        }

    }
}

/**
 * Shows a Google map in a 235 dp box and, once the map object is captured, pins the appointment
 * and jumps the camera to it.
 */
@Composable
fun MainMapView(
    viewModel: CenterDetailsViewModel,
    appointment: Appointment?
){
    val context = LocalContext.current
    // Starts true so the marker and camera move in the block below run once the map is available;
    // the block then sets it to false.
    var isDrawMarkers by remember{ mutableStateOf(true)}
    var settings by remember {
        mutableStateOf(
            MapUiSettings()
        )
    }
    val mapType = MapType.NORMAL
    var mapRef by remember { mutableStateOf<GoogleMap?>(null) }
    // The style resource is parsed again on every composition of this function.
    val customMapStyle = MapStyleOptions.loadRawResourceStyle(context, com.cysaria.common.R.raw.custom_map_style)
    // This overwrites settings on every composition, so the default MapUiSettings created in
    // remember never reaches the map; the my-location button is enabled while MapProperties below
    // turns the my-location layer off.
    settings = MapUiSettings(myLocationButtonEnabled = true, zoomControlsEnabled = false)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(235.dp)
            .padding(16.dp)
    ) {
        // The camera state is held by the view model, so the camera position outlives this
        // composable; zoom is limited to the range 6 to 17.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = viewModel.cameraPositionState,
            uiSettings = settings,
            properties =
            MapProperties(
                isMyLocationEnabled = false,
                isIndoorEnabled = true,
                mapType = mapType,
                maxZoomPreference = 17f,
                minZoomPreference = 6f,
                mapStyleOptions = customMapStyle,
            )
        ) {
            // MapEffect is composed only until the map is captured; the write to mapRef recomposes
            // this content, and the drawing block below then runs.
            if (mapRef == null) {
                MapEffect { map ->
                    mapRef = map
                }
            }

            // The flag is cleared even when appointment is null, so only the appointment present
            // on the first composition with a map gets a pin and a camera move.
            mapRef?.let { map ->
                // The map has been retrieved, and it is therefore safe to invoke GoogleMaps composables

                // Execute draw
                if (appointment != null && isDrawMarkers) {
                    // Coordinates come from strings: "25.2" parses to 25.2, while an empty or
                    // non-numeric value becomes 0.0, which places the pin on latitude or longitude
                    // zero.
                    map.addMarker(
                        MarkerOptions().position(
                            LatLng(
                                appointment.latitude.toDoubleOrNull() ?: 0.0, appointment.longitude.toDoubleOrNull() ?: 0.0
                            )
                        ).icon(
                            bitmapDescriptorFromVector(context, com.cysaria.common.R.drawable.selected_pin)
                        )
                    )


                    // Zoom 16 lies inside the 6 to 17 range set in MapProperties, so it is used as
                    // given.
                    val locationPoint = CameraPosition.Builder()
                        .target(
                            LatLng(
                                appointment.latitude.toDoubleOrNull() ?: 0.0, appointment.longitude.toDoubleOrNull() ?: 0.0
                            )
                        )
                        .zoom(16f)
                        .build()
                    // moveCamera jumps without animation, whereas the Huawei path animates its
                    // move.
                    map.moveCamera(
                        CameraUpdateFactory.newCameraPosition(locationPoint)
                    )
                }
                // Reset so the marker is drawn only once
                isDrawMarkers = false
            }
        }
    }
}



// Function to check if the GPS is enabled
@Composable
fun isLocationEnabled(): Boolean {
    val context = LocalContext.current
    // Only the GPS provider is checked, so a device with GPS off that locates through the network
    // provider yields false.
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

@Composable
fun toChangeLocationButton(text:String,  appointment: Appointment?, context:Context,  onClickLocationBtn: () -> Unit,  btnBackgroundColor: Color =color_E8E8F4,  btnBorderColor: Color= Color.White,state:CenterDetailsState): ButtonData {
    // Clicks are ignored while state.loader is true; the action captures the state passed at
    // composition, so a loader change reaches it only after recomposition.
    return ButtonData(
        buttonText = text,
        roundedCorner = 6,
        borderStroke = 1,
        borderStrokeColor = btnBorderColor,
        viewSize = "custom",
        topPadding = 9, bottomPadding = 9,
        startPadding = 9, endPadding = 9,
        backgroundColor = btnBackgroundColor,
        contentColor = RtaOneTheme.colors.pureBlueColor,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = { if (!state.loader) onClickLocationBtn()}
    )
}

/**
 * Shows a Huawei map in a 235 dp box, keeps one tracked marker at the camera target, and on the
 * first composition with a map animates toward the appointment.
 */
@Composable
private fun MainMapViewHuawei(
    appointment: Appointment?
) {
    // Same rule as the Google map: starts true, and it is reset to false on every composition
    // where the map exists.
    var isDrawMarkers by remember { mutableStateOf(true) }
    // Set once HuaweiMapViewComponent reports the map; the write recomposes the content below so
    // the drawing code can run.
    var mMap by remember { mutableStateOf<HuaweiMap?>(null) }
    var markerPosition by remember { mutableStateOf<com.huawei.hms.maps.model.LatLng>(com.huawei.hms.maps.model.LatLng(0.0, 0.0)) }
    var marker by remember { mutableStateOf<Marker?>(null) }


    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(235.dp)
            .padding(16.dp)
    ) {
        HuaweiMapViewComponent(
            context = LocalContext.current,
            map = {
                if (mMap == null) {
                    // Keeps only the first map instance; any later callback is ignored.
                    mMap = it
                }
            },
        ) {
            val map = mMap
            if (map != null) {
                // This is registered again on every composition that has a map, and each
                // registration replaces the previous listener, so only one is active.
                map.setOnCameraIdleListener {
                    marker?.remove()
                    marker = null
                    markerPosition = map.cameraPosition.target
                    // Because of &&, a target with either coordinate exactly 0.0 gets no marker;
                    // for example, (25.2, 0.0) leaves the map with none.
                    if (markerPosition.latitude != 0.0 && markerPosition.longitude != 0.0) {
                        // No icon is set here, so this marker uses the default look, unlike the
                        // pin added below.
                        marker = map.addMarker(com.huawei.hms.maps.model.MarkerOptions().position(markerPosition))
                    }
                }
                if (appointment != null && isDrawMarkers) {
                    val bitmapDescriptor: BitmapDescriptor = bitmapDescriptorFromVectorHMS(
                        LocalContext.current,
                        com.cysaria.common.R.drawable.selected_pin
                    )
                    // The pin is placed at the current camera target, not at the appointment; when
                    // the animation below settles, the idle listener removes it and adds a marker
                    // at the new target.
                    marker = map.addMarker(
                        com.huawei.hms.maps.model.MarkerOptions().position(map.cameraPosition.target).icon(bitmapDescriptor)
                    )
                    val update = com.huawei.hms.maps.CameraUpdateFactory.newCameraPosition(
                        com.huawei.hms.maps.model.CameraPosition.Builder().target(
                            com.huawei.hms.maps.model.LatLng(
                                appointment.latitude.toDoubleOrNull() ?: 0.0,
                                appointment.longitude.toDoubleOrNull() ?: 0.0
                            )
                        ).zoom(15F).build()
                    )
                    // Zoom 15 lies inside the 13 to 17 range set in HuaweiMapViewComponent; a 0.0
                    // fallback coordinate is animated to just the same.
                    map.animateCamera(update)
                }
                // Cleared whether or not appointment was present, so a later appointment never
                // moves the camera.
                isDrawMarkers = false
            }
        }
    }
}

/**
 * Hosts a lifecycle-aware Huawei MapView, configures it once through getMapAsync, and hands the
 * map to the caller before styling it and moving the camera.
 */
@Composable
private fun HuaweiMapViewComponent(
    context: Context,
    map: (HuaweiMap) -> Unit = {},
    content: (@Composable () -> Unit)? = {}
) {
    // Remembered, so the same MapView is kept across recompositions and the effect below has a
    // stable key.
    val mapView: MapView = rememberHuaweiMapViewWithLifecycle()
    var isMapInitialized by remember { mutableStateOf(false) }
    val customMapStyle = com.huawei.hms.maps.model.MapStyleOptions.loadRawResourceStyle(context, com.cysaria.common.R.raw.custom_map_style)

    // The effect body only registers the async callback and returns; once the callback sets
    // isMapInitialized, this block leaves composition, so getMapAsync is not requested again.
    if(!isMapInitialized){
    LaunchedEffect(mapView) {
        mapView.getMapAsync { huaweiMap ->
            if (context.hasLocationPermissions()) {
                huaweiMap.isMyLocationEnabled = true
                huaweiMap.isIndoorEnabled = true
                huaweiMap.uiSettings.isMyLocationButtonEnabled = false
                huaweiMap.uiSettings.isZoomControlsEnabled = false
            }
            huaweiMap.setMaxZoomPreference(17.0F)
            huaweiMap.setMinZoomPreference(13.0F)
            // The caller gets the map before the style and the fixed camera move below;
            // MainMapViewHuawei's content reacts on a later recomposition, so its appointment
            // animation is issued after this one.
            map(huaweiMap)
            isMapInitialized = true
            // A false result, meaning the style could not be parsed, is only logged and is not
            // surfaced to the UI.
            val isStyleApplied = huaweiMap.setMapStyle(customMapStyle)
            if (isStyleApplied) {
                Log.d("MapStyle", "Style applied successfully.")
            } else {
                Log.e("MapStyle", "Style parsing failed.")
            }
            // Every map starts animating toward this fixed coordinate at zoom 16, whatever the
            // appointment.
            val update = com.huawei.hms.maps.CameraUpdateFactory.newCameraPosition(
                com.huawei.hms.maps.model.CameraPosition.Builder()
                    .target(com.huawei.hms.maps.model.LatLng(25.1509110, 55.4195470))
                    .zoom(16F).build()
            )
            huaweiMap.animateCamera(update)
        }
    }
    }
    Box(contentAlignment = Alignment.TopStart) {
        // The factory returns the remembered view and update is empty, so recomposition never
        // reconfigures the view; all setup happens in getMapAsync.
        AndroidView(factory = { mapView }, update = {})
        // Content is laid over the map's top-left corner; the content from MainMapViewHuawei emits
        // no layout and only runs map calls.
        content?.invoke()
    }
}
