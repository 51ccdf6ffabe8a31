/*
 * Shows one map composable backed by either Google Maps or Huawei HMS maps, and applies the same
 * properties, markers, click handling and centre target marker to both. The public entry converts
 * the marker list and passes it to an internal dispatcher, which picks the backend. Each backend
 * keeps its native map in remembered state and registers it with the shared camera state through
 * UpdateCameraPositionStateWithCurrentMapView. Markers are drawn once per list, guarded by an
 * isDrawMarkers flag, and marker-click, camera-idle and map-click listeners are installed. The
 * Google path configures the map through Compose properties, while the Huawei path configures a
 * lifecycle-bound MapView inside its getMapAsync callback.
 */
package com.cysaria.common.maps

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor as GoogleBitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory as GoogleBitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.BitmapDescriptor as HuaweiBitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory as HuaweiBitmapDescriptorFactory
import com.huawei.hms.maps.model.CircleOptions as HuaweiCircleOptions
import com.huawei.hms.maps.model.LatLng as HuaweiLatLng
import com.huawei.hms.maps.model.MapStyleOptions as HuaweiMapStyleOptions
import com.huawei.hms.maps.model.MarkerOptions as HuaweiMarkerOptions
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.utils.MapUtils
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Public entry point. Callers can read the centre position chosen by the target marker from
 * cameraPositionState.position.target once the camera goes idle.
 */
@Composable
fun MapViewCompatComponent(
    modifier: Modifier = Modifier.fillMaxSize(),
    cameraPositionState: CameraPositionStateCompat = rememberCameraPositionStateCompat(),
    mapProperties: MapPropertiesCompat,
    forceGoogleMap: Boolean = false,
    markerListToDisplay: List<MapMarkerModel>? = null,
    onClickMapMarker: (MapMarkerModel) -> Unit = {},
    // If enableAddAutoMarkerOnMapCenterPosition = true, add a circle + a marker icon on the center of the map
    // You can fetch the value of latitude/longitude of this circle + marker from cameraPositionState.position.target
    enableAddAutoMarkerOnMapCenterPosition: Boolean = false,
    targetMarkerOnCenterConfig: TargetMarkerOnCenterConfig = TargetMarkerOnCenterConfig(),
    onMapClickListener: (LatLngCompat) -> Unit = {},
) {
    // A null list stays null. Otherwise a fresh ImmutableList is built on each recomposition. The
    // backends key remember on it, and keys compare by equality, so a list with equal contents
    // does not trigger a redraw.
    MapViewCompatComponentInternal(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        mapProperties = mapProperties,
        forceGoogleMap = forceGoogleMap,
        markerListToDisplay = markerListToDisplay?.toImmutableList(),
        onClickMapMarker = onClickMapMarker,
        enableAddAutoMarkerOnMapCenterPosition = enableAddAutoMarkerOnMapCenterPosition,
        targetMarkerOnCenterConfig = targetMarkerOnCenterConfig,
        onMapClickListener = onMapClickListener
    )
}

/**
 * Routes to exactly one backend, so both maps are never composed at once.
 */
@Composable
private fun MapViewCompatComponentInternal(
    modifier: Modifier,
    cameraPositionState: CameraPositionStateCompat,
    mapProperties: MapPropertiesCompat,
    forceGoogleMap: Boolean,
    markerListToDisplay: ImmutableList<MapMarkerModel>?,
    onClickMapMarker: (MapMarkerModel) -> Unit,
    enableAddAutoMarkerOnMapCenterPosition: Boolean,
    targetMarkerOnCenterConfig: TargetMarkerOnCenterConfig,
    onMapClickListener: (LatLngCompat) -> Unit
) {
    val context = LocalContext.current

    // Display Google map or Huawei map depending on the available Mobile Service
    if(forceGoogleMap || !isOnlyHms(context)) {
        // Google is used when forced, or whenever isOnlyHms reports that HMS is not the only
        // service available.
        GoogleMapViewComponent(
            modifier,
            cameraPositionState,
            mapProperties,
            markerListToDisplay,
            onClickMapMarker,
            enableAddAutoMarkerOnMapCenterPosition,
            targetMarkerOnCenterConfig,
            onMapClickListener
        )
    } else {
        // Reached only when isOnlyHms is true and forceGoogleMap is false.
        HuaweiMapViewComponent(
            modifier,
            cameraPositionState,
            mapProperties,
            markerListToDisplay,
            onClickMapMarker,
            enableAddAutoMarkerOnMapCenterPosition,
            targetMarkerOnCenterConfig,
            onMapClickListener
        )
    }
}

/**
 * Draws the map through maps-compose. The my-location layer and its button are enabled only when
 * the flag is set and location permission is granted at the time of composition. For example, with
 * permission denied both stay off whatever mapProperties says.
 */
@OptIn(MapsComposeExperimentalApi::class)
@Composable
private fun GoogleMapViewComponent(
    modifier: Modifier,
    cameraPositionState: CameraPositionStateCompat,
    mapProperties: MapPropertiesCompat,
    markerListToDraw: ImmutableList<MapMarkerModel>?,
    onClickMapMarker: (MapMarkerModel) -> Unit,
    enableAddTargetMarkerOnCenter: Boolean,
    targetMarkerOnCenterConfig: TargetMarkerOnCenterConfig,
    onMapClickListener: (LatLngCompat) -> Unit
) {
    val context = LocalContext.current
    // Stays null until MapEffect delivers the native map. Until then the apply block below does
    // nothing, so the first composition draws no markers or listeners.
    val googleMapView = remember { mutableStateOf<GoogleMap?>(null) }

    // SectionStart Load Map Style (optional)
    val customMapStyleResId = mapProperties.customMapStyle
    // A resource id of 0 means no custom style. Keying on the id re-parses the raw style resource
    // only when the id changes.
    val mapStyleOptions = remember(customMapStyleResId) {
        if(customMapStyleResId == 0) {
            null
        } else {
            com.google.android.gms.maps.model.MapStyleOptions
                .loadRawResourceStyle(context, customMapStyleResId)
        }
    }
    // SectionEnd Load Map Style (optional)

    UpdateCameraPositionStateWithCurrentMapView(cameraPositionState, googleMapView.value)

    // SectionStart Draw Marker (optional)
    val isDrawMarkers = remember(markerListToDraw) { mutableStateOf(!markerListToDraw.isNullOrEmpty()) }
    // Holds the selected native marker with its model, so its icon can be reset to iconNormal when
    // another marker is tapped.
    val previousClickedMarker = remember { mutableStateOf<Pair<com.google.android.gms.maps.model.Marker, MapMarkerModel>?>(null) }
    // SectionEnd DrawMarker

    // Section_Start Display/Change target marker / circle via UI (optional)
    val targetMarkerCircle = remember { mutableStateOf<com.google.android.gms.maps.model.Circle?>(null) }
    // The centre circle and marker are kept so the camera-idle listener can remove them before
    // drawing new ones, leaving at most one pair on the map.
    val targetMarker = remember { mutableStateOf<com.google.android.gms.maps.model.Marker?>(null) }
    // Section_End Display/Change target marker / circle via UI

    val hasLocationPerm = MapUtils.hasLocationPermissionsGranted(context)
    // SectionStart Google MapProperties
    val googleMapProperties = MapProperties(
        mapType = mapProperties.mapType.getGoogleValue(),
        mapStyleOptions = mapStyleOptions,
        isMyLocationEnabled = mapProperties.isMyLocationEnabled && hasLocationPerm,
        isIndoorEnabled = mapProperties.isIndoorEnabled,
        maxZoomPreference = mapProperties.maxZoomPreference,
        minZoomPreference = mapProperties.minZoomPreference
    )
    // SectionEnd Google MapProperties

    // SectionStart Google MapUiSettings
    val googleMapUiSettings = MapUiSettings(
        myLocationButtonEnabled = mapProperties.isMyLocationButtonEnabled && hasLocationPerm,
        zoomControlsEnabled = mapProperties.isZoomControlsEnabled
    )
    // SectionEnd Google MapUiSettings

    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState.googleMapsCameraPositionState,
        properties = googleMapProperties,
        uiSettings = googleMapUiSettings
    ) {
        // Keep a reference to the underlying GoogleMap once it is available
        if(googleMapView.value == null) {
            // Once the state is written, the content recomposes and the outer null check drops
            // this MapEffect, so the reference is captured only once.
            MapEffect { map ->
                googleMapView.value = map
            }
        }

        // Runs on every recomposition of the map content while the map exists. The listeners are
        // therefore set again each time and see the latest parameters, but markers are added only
        // while the flag is true.
        googleMapView.value?.apply {
            // True only for a non-empty list that has not been drawn yet.
            if(isDrawMarkers.value) {
                // SectionStart DrawMarker (optional)
                markerListToDraw?.onEach { markerModel ->
                    addMarker(
                        MarkerOptions()
                            .position(markerModel.latLng.toGoogleLatLng())
                            .title(markerModel.title)
                            .icon(context.getGoogleMarkerBitmapDescriptor(markerModel.iconNormal))
                    )
                }

                // Consumes every marker tap by returning true, including taps on the centre target
                // marker.
                setOnMarkerClickListener { clickedMarker ->
                    // Change back the icon of previous selected marker to normal
                    previousClickedMarker.value?.let { prevClickedMarker ->
                        prevClickedMarker.first.setIcon(context.getGoogleMarkerBitmapDescriptor(prevClickedMarker.second.iconNormal))
                    }

                    // Matching is by exact coordinates. If nothing matches, for example a tap on
                    // the target marker, the previous icon has already been reset, but no
                    // selection is made and onClickMapMarker is not called.
                    findMarkerModel(markerListToDraw, clickedMarker.position.latitude, clickedMarker.position.longitude)?.let { newClickedMarker ->
                        previousClickedMarker.value = clickedMarker to newClickedMarker
                        // A new bitmap descriptor is built from the drawable on every click. It is
                        // not cached.
                        clickedMarker.setIcon(context.getGoogleMarkerBitmapDescriptor(newClickedMarker.iconSelected))

                        // The caller is notified only after the icon swap and the selection
                        // update.
                        onClickMapMarker(newClickedMarker)
                    }
                    // Returning true stops the map's default marker behaviour, such as showing the
                    // info window.
                    true
                }

                // The flag is cleared after drawing so later recompositions do not add the same
                // markers again. It is keyed on the list and not saved, so a new list or a new map
                // is drawn again.
                isDrawMarkers.value = false
                // SectionEnd DrawMarker
            }


            // On each idle, the old indicator is removed and a new one is drawn at the camera
            // target. For example, after panning to (10, 20), a circle of circleRadius metres and
            // the configured marker appear at (10, 20).
            setOnCameraIdleListener {
                // When disabled, any indicator drawn earlier stays on the map, because removal
                // happens only inside this branch.
                if(enableAddTargetMarkerOnCenter) {
                    // Clear the old target marker + circle before drawing the new one
                    targetMarkerCircle.value?.remove()
                    targetMarkerCircle.value = null
                    targetMarker.value?.remove()
                    targetMarker.value = null

                    // TargetMarkerOnCenter
                    val currLatLng = cameraPosition.target

                    // 1. Add an circle indicate for the map's target location
                    targetMarkerCircle.value = addCircle(
                        CircleOptions()
                            .center(currLatLng)
                            .radius(targetMarkerOnCenterConfig.circleRadius)
                            .strokeColor(targetMarkerOnCenterConfig.circleStrokeColor)
                            .fillColor(targetMarkerOnCenterConfig.circleFillColor)
                            .strokeWidth(targetMarkerOnCenterConfig.circleStrokeWidth)
                    )

                    // 2. Add a marker to indicate for the map's target location
                    targetMarker.value = addMarker(
                        MarkerOptions()
                            .position(currLatLng)
                            .icon(
                                context.getGoogleMarkerBitmapDescriptor(
                                    markerDrawableResId = targetMarkerOnCenterConfig.markerDrawableResId
                                )
                            )
                    )
                }
            }

            // Converts the native LatLng to LatLngCompat so callers never deal with the backend
            // type.
            setOnMapClickListener {
                onMapClickListener(LatLngCompat(it.latitude, it.longitude))
            }
        }
    }
}

/**
 * Draws the map by embedding a lifecycle-bound Huawei MapView. Every setting, marker and listener
 * is applied inside the getMapAsync callback instead of through Compose parameters.
 */
@Composable
private fun HuaweiMapViewComponent(
    modifier: Modifier,
    cameraPositionState: CameraPositionStateCompat,
    mapProperties: MapPropertiesCompat,
    markerListToDraw: ImmutableList<MapMarkerModel>?,
    onClickMapMarker: (MapMarkerModel) -> Unit,
    enableAddTargetMarkerOnCenter: Boolean,
    targetMarkerOnCenterConfig: TargetMarkerOnCenterConfig,
    onMapClickListener: (LatLngCompat) -> Unit
) {
    val context = LocalContext.current
    // Set only from the getMapAsync callback. It is used for the camera-state registration.
    val realMapView = remember { mutableStateOf<HuaweiMap?>(null) }

    // SectionStart Load Map Style (Need explicitly set later due to the map haven't initialized yet)
    val customMapStyleResId = mapProperties.customMapStyle
    // Loaded here but applied only in the callback through setMapStyle, which receives null when
    // the id is 0.
    val mapStyleOptions = remember(customMapStyleResId) {
        if(customMapStyleResId == 0) {
            null
        } else {
            HuaweiMapStyleOptions.loadRawResourceStyle(context, customMapStyleResId)
        }
    }
    // SectionEnd Load Style container

    UpdateCameraPositionStateWithCurrentMapView(cameraPositionState, realMapView.value)

    // SectionStart DrawMarker
    val isDrawMarkers = remember(markerListToDraw) { mutableStateOf(!markerListToDraw.isNullOrEmpty()) }
    // Same role as on the Google path, but typed to Huawei markers.
    val previousClickedMarker = remember { mutableStateOf<Pair<com.huawei.hms.maps.model.Marker, MapMarkerModel>?>(null) }
    // SectionEnd DrawMarker

    // Section_Start Display/Change target marker / circle via UI
    val targetMarkerCircle = remember { mutableStateOf<com.huawei.hms.maps.model.Circle?>(null) }
    // Removed and replaced on each camera idle, as on the Google path.
    val targetMarker = remember { mutableStateOf<com.huawei.hms.maps.model.Marker?>(null) }
    // Section_End Display/Change target marker / circle via UI

    val mapView = rememberHuaweiMapViewWithLifecycle()

    // Together with the condition below, this removes the LaunchedEffect from composition after
    // the first setup. It comes back only when a changed non-empty list sets isDrawMarkers again.
    val isMapInitialized = remember { mutableStateOf(false) }
    // Configure the Huawei map once its instance becomes available
    if(!isMapInitialized.value || isDrawMarkers.value) {
        // getMapAsync is started once per mapView and marker list. The outer check stops a new
        // effect being created after initialization completes, unless markers are pending.
        LaunchedEffect(mapView, markerListToDraw) {
            // Property changes made later reach the map only when this effect runs again, which
            // requires a new mapView or a new marker list.
            mapView.getMapAsync { realMap ->
                realMap.apply {
                    // Without permission, neither the my-location layer nor its button is touched,
                    // so they keep the map's own settings.
                    if(MapUtils.hasLocationPermissionsGranted(context)) {
                        // Only turns the layer on or off as mapProperties says. The permission
                        // check above decides whether this line runs at all.
                        isMyLocationEnabled = mapProperties.isMyLocationEnabled
                        uiSettings.isMyLocationButtonEnabled = mapProperties.isMyLocationButtonEnabled
                    }
                    setIndoorEnabled(mapProperties.isIndoorEnabled)
                    uiSettings.isZoomControlsEnabled = mapProperties.isZoomControlsEnabled
                    setMaxZoomPreference(mapProperties.maxZoomPreference)
                    setMinZoomPreference(mapProperties.minZoomPreference)
                    // The result is only logged. A failed style parse does not stop the remaining
                    // setup.
                    val result: Boolean = setMapStyle(mapStyleOptions)
                    Log.d("HuaweiMapStyle", "Style parsing is_success=$result")
                    mapType = mapProperties.mapType.getHuaweiValue()

                    // The state write triggers recomposition, which hands this map to the camera
                    // state.
                    realMapView.value = realMap
                    isMapInitialized.value = true

                    // Unlike the Google path, markers and listeners are configured inside the
                    // async callback, again only when the marker list changes. The listeners keep
                    // the lambdas captured at that moment.
                    if(isDrawMarkers.value) {
                        // SectionStart DrawMarker
                        markerListToDraw?.onEach { markerModel ->
                            addMarker(
                                HuaweiMarkerOptions()
                                    .position(markerModel.latLng.toHuaweiLatLng())
                                    .title(markerModel.title)
                                    .icon(context.getHuaweiMarkerBitmapDescriptor(markerModel.iconNormal))
                            )
                        }

                        // Mirrors the Google click logic: reset the previous icon, match by exact
                        // coordinates, swap to iconSelected, then notify.
                        setOnMarkerClickListener { clickedMarker ->
                            // Change back the icon of previous selected marker to normal
                            previousClickedMarker.value?.let { prevClickedMarker ->
                                prevClickedMarker.first.setIcon(context.getHuaweiMarkerBitmapDescriptor(prevClickedMarker.second.iconNormal))
                            }

                            // An unmatched tap leaves the selection unchanged and skips the
                            // callback.
                            findMarkerModel(markerListToDraw, clickedMarker.position.latitude, clickedMarker.position.longitude)?.let { newClickedMarker ->
                                previousClickedMarker.value = clickedMarker to newClickedMarker
                                clickedMarker.setIcon(context.getHuaweiMarkerBitmapDescriptor(newClickedMarker.iconSelected))

                                onClickMapMarker(newClickedMarker)
                            }
                            // Consumes the tap so the map's default marker handling does not run.
                            true
                        }

                        // Same as the Google path: the flag stops a second draw of the same list.
                        isDrawMarkers.value = false
                        // SectionEnd DrawMarker
                    }

                    // This listener keeps the enableAddTargetMarkerOnCenter and config values from
                    // the composition that launched the effect. Later changes take effect only
                    // after the effect runs again.
                    setOnCameraIdleListener {
                        if(enableAddTargetMarkerOnCenter) {
                            // Clear the old target marker + circle before drawing the new one
                            targetMarkerCircle.value?.remove()
                            targetMarkerCircle.value = null
                            targetMarker.value?.remove()
                            targetMarker.value = null

                            // TargetMarkerOnCenter
                            val currLatLng: HuaweiLatLng = cameraPosition.target

                            // 1. Add an circle indicate for the map's target location
                            targetMarkerCircle.value = addCircle(
                                HuaweiCircleOptions()
                                    .center(currLatLng)
                                    .radius(targetMarkerOnCenterConfig.circleRadius)
                                    .strokeColor(targetMarkerOnCenterConfig.circleStrokeColor)
                                    .fillColor(targetMarkerOnCenterConfig.circleFillColor)
                                    .strokeWidth(targetMarkerOnCenterConfig.circleStrokeWidth)
                            )

                            // 2. Add a marker to indicate for the map's target location
                            targetMarker.value = addMarker(
                                HuaweiMarkerOptions()
                                    .position(currLatLng)
                                    .icon(
                                        context.getHuaweiMarkerBitmapDescriptor(
                                            markerDrawableResId = targetMarkerOnCenterConfig.markerDrawableResId,
                                        )
                                    )
                            )
                        }
                    }

                    // Set once per effect run, so it keeps the onMapClickListener it captured at
                    // that time.
                    setOnMapClickListener {
                        onMapClickListener(LatLngCompat(it.latitude, it.longitude))
                    }
                }
            }
        }
    }

    // The Box gets a bare Modifier, and the caller's modifier goes to the AndroidView. The factory
    // returns the remembered mapView, and update is empty because all configuration is done in the
    // callback.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = { mapView },
            modifier = modifier,
            update = {}
        )
    }
}

/**
 * Gives the native map, either GoogleMap or HuaweiMap and hence Any?, to the shared camera state.
 * A change of lifecycle or map instance disposes first, clearing mapView, and then sets the new
 * one. A null map sets nothing, and leaving composition clears it to null.
 */
@Composable
private fun UpdateCameraPositionStateWithCurrentMapView(
    cameraPositionState: CameraPositionStateCompat,
    realMapView: Any?,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(lifecycleOwner.lifecycle, realMapView) {
        realMapView?.let { cameraPositionState.mapView = it }

        onDispose {
            cameraPositionState.mapView = null
        }
    }
}

/**
 * Linear scan with exact Double equality on both coordinates. A null list returns null. With
 * duplicates, the first wins: if A and B both sit at (1.0, 2.0), tapping either returns A.
 */
private fun findMarkerModel(
    markerListToDraw: List<MapMarkerModel>?,
    clickedLatitude: Double,
    clickedLongitude: Double,
): MapMarkerModel? {
    if(markerListToDraw == null) return null

    // The return inside onEach leaves findMarkerModel itself at the first match.
    markerListToDraw.onEach {  markerModel ->
        if(markerModel.latLng.latitude == clickedLatitude && markerModel.latLng.longitude == clickedLongitude) {
            return markerModel
        }
    }

    return null
}

/**
 * Returns null when getMarkerBitmap yields no bitmap, and that null is passed to
 * MarkerOptions.icon unchanged.
 */
private fun Context.getGoogleMarkerBitmapDescriptor(
    @DrawableRes markerDrawableResId: Int
): GoogleBitmapDescriptor? {
    val markerBitmap: Bitmap? = getMarkerBitmap(markerDrawableResId)
    return markerBitmap?.let {
        GoogleBitmapDescriptorFactory.fromBitmap(it)
    }
}

/**
 * Huawei counterpart of the Google helper. It shares the same bitmap step and the same null
 * result.
 */
private fun Context.getHuaweiMarkerBitmapDescriptor(
    @DrawableRes markerDrawableResId: Int
): HuaweiBitmapDescriptor? {
    val markerBitmap: Bitmap? = getMarkerBitmap(markerDrawableResId)
    return markerBitmap?.let {
        HuaweiBitmapDescriptorFactory.fromBitmap(it)
    }
}

/**
 * toBitmap sizes the bitmap from the drawable's intrinsic width and height. A drawable without an
 * intrinsic size cannot be turned into a bitmap this way.
 */
private fun Context.getMarkerBitmap(@DrawableRes markerDrawableResId: Int): Bitmap? {
    return AppCompatResources.getDrawable(this, markerDrawableResId)?.toBitmap()
}

/**
 * Preview in which tapping the map animates the camera to the tapped point. Because the centre
 * target marker is enabled, the indicator is redrawn there once the camera goes idle.
 */
@Preview(showBackground = true)
@Composable
private fun MapViewCompatComponent_Preview() {
    // The map-click callback is not a suspend function, so animateMove is launched in this scope.
    val scope = rememberCoroutineScope()
    val cameraPositionState: CameraPositionStateCompat = rememberCameraPositionStateCompat()

    MapViewCompatComponent(
        mapProperties = MapPropertiesCompat(
            mapType = MapTypeCompat.NORMAL,
            isMyLocationEnabled = true,
            isMyLocationButtonEnabled = true,
            isIndoorEnabled = true,
            isZoomControlsEnabled = true
        ),
        cameraPositionState = cameraPositionState,
        enableAddAutoMarkerOnMapCenterPosition = true,
        onMapClickListener = {scope.launch {
            // Only latLng is replaced, so the camera keeps the current position's other fields.
            cameraPositionState.animateMove(cameraPositionState.position.copy(latLng = it))
        }}
    )
}
