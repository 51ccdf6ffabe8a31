/*
 * Shows a parking search map on the Huawei map SDK inside Compose, drawing zone polygons and
 * markers for the selected parking filter. HuaweiMapViewComponent passes the map to the first
 * lambda, which stores it once in a remembered holder. The trailing block then works from state
 * flags in a fixed order: clearing, zoom limits, camera animation, polygon drawing, camera
 * listeners and finally markers. Drawn polygons sit in a remembered list, which the camera-idle
 * handler passes to ParkingCommonMapFunctions.findPolygonOnMapMove. For public parking, a car icon
 * and a parking-change view are layered over the centre of the map.
 */
package com.cysaria.parking.searchParking

import android.content.Context
import android.util.Log

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.Polygon
import com.huawei.hms.maps.model.PolygonOptions
import com.cysaria.common.R
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.bitmapDescriptorFromVectorHMS

/**
 * The SPR marker callback receives the clicked marker's title, which is the zone code. The
 * multi-story callback receives the zoneId, or the fixed fallback text when zoneId is null.
 * isPaymentSheetVisible is only forwarded to the helpers in ParkingCommonMapFunctions.
 */
@Composable
fun MainHuaweiMapView(
    context: Context,
    viewModel: ParkingMainViewModel,
    state: SearchParkingState,
    modifier: Modifier,
    isPaymentSheetVisible: () -> Unit = {},
    onClickSprMarker: (String) -> Unit,
    onClickMultiStoryMarker: (String) -> Unit,
) {

    // Tracks every polygon added to the map, so a reset can remove each one. While this list is
    // non-empty, the Public and SPR branches skip redrawing. It uses remember rather than
    // rememberSaveable, so it is rebuilt empty when the composable is recreated.
    var displayedPolygons = remember { mutableStateListOf<Polygon>() }
    var googleMapInstance = remember { mutableStateOf<HuaweiMap?>(null) }
    // Arms marker drawing. It is set to true by a reset, by each drawn SPR polygon and by the
    // first non-empty multi-story list, and set back to false once markers are added.
    var isDrawMarkers = rememberSaveable { mutableStateOf(false) }
    // Set to true by gesture-driven camera moves and updated by the idle callback through
    // findPolygonOnMapMove.
    var isMapMoving = rememberSaveable { mutableStateOf(true) }
    // Latches to true the first time multi-story zones arrive, so the multi-story markers are
    // armed only once.
    var isPolygonMultiStoryDraw = rememberSaveable { mutableStateOf(false) }


    Box(
        modifier = modifier
    )  {
        HuaweiMapViewComponent(context, state, {
            // Only the first map handed over is kept; later calls leave the stored instance
            // unchanged.
            if (googleMapInstance.value == null) googleMapInstance.value = it
        }) {
            // A reset removes each tracked polygon and empties the list so drawing can run again.
            // It then tells the view model, reapplies the raw map style, arms markers and clears
            // the map, which also drops any existing markers.
            if (state.isRemovePreviousPolygons) {
                if (displayedPolygons.isNotEmpty()) {
                    for (polygon in displayedPolygons) polygon.remove()
                    displayedPolygons.clear()
                }
                viewModel.removePreviousPolygons()
                val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, R.raw.custom_map_style)
                googleMapInstance.value?.setMapStyle(mapStyleOptions)
                isDrawMarkers.value = true
                googleMapInstance.value?.clear()
            }

            // SPR and multi-story allow zoom 13 to 20. Every other filter is held between 16 and
            // 17.
            if (state.selectedParkingType == ParkingFilter.SmartParkingReservation || state.selectedParkingType == ParkingFilter.MultiStory) {
                googleMapInstance.value?.setMaxZoomPreference(20F)
            } else {
                googleMapInstance.value?.setMaxZoomPreference(17F)
            }

            if (state.selectedParkingType == ParkingFilter.SmartParkingReservation || state.selectedParkingType == ParkingFilter.MultiStory) {
                googleMapInstance.value?.setMinZoomPreference(13F)
            } else {
                googleMapInstance.value?.setMinZoomPreference(16F)
            }


            // This is a one-shot camera animation: the helper resets the move flag so the next
            // pass does not animate again.
            if (state.isHuaweiMapMove) {
                googleMapInstance.value?.animateCamera(viewModel.cameraUpdateHuawei)
                viewModel.hMSParkingHelper?.changeHmsMapMoveStatus(false)
            }


            when (state.selectedParkingType) {
                ParkingFilter.Public -> {
                    // Features are drawn only into an empty list, so each reset produces at most
                    // one full set of polygons.
                    if (state.polygonArray.isNotEmpty() && displayedPolygons.isEmpty()) {
                        state.polygonArray.forEach { feature ->
                            if (feature.geometry.type == "Polygon") {
                                // Only the first ring of each GeoJSON polygon is used. GeoJSON
                                // positions are [longitude, latitude], which is why index 1 is
                                // read as latitude and index 0 as longitude.
                                val coordinates = feature.geometry.coordinates?.firstOrNull()
                                val polygonOptions = PolygonOptions()

                                if (coordinates.isNullOrEmpty()) {
                                    System.out.println("empty coordinates found")
                                } else {
                                    coordinates.forEach { coords ->
                                        val latitude = coords[1]
                                        val longitude = coords[0]
                                        polygonOptions
                                            .add(LatLng(latitude, longitude)).fillColor(
                                                pure_blue_color.copy(alpha = 0.35f).toArgb()
                                            ).strokeColor(
                                                pure_blue_color.copy(alpha = 0.35f).toArgb()
                                            ).strokeWidth(1f).visible(true)
                                    }
                                }
                                // The source feature is attached as the polygon tag so it stays
                                // with the map object.
                                val polygon = googleMapInstance.value?.addPolygon(polygonOptions)
                                polygon?.tag = feature

                                if (polygon != null) {
                                    displayedPolygons.add(polygon)
                                }
                            }
                        }
                    }
                }
                ParkingFilter.SmartParkingReservation -> {

                    // Same guard as the Public branch. SPR zone coordinates are likewise read as
                    // [longitude, latitude] pairs.
                    if (state.smartParkingZonesList.isNotEmpty() && displayedPolygons.isEmpty()) {
                        state.smartParkingZonesList.forEach { feature ->
                            val coordinates = feature.coordinates
                            val polygonOptions = PolygonOptions()

                            if (coordinates.isNullOrEmpty()) {
                                System.out.println("empty coordinates found")
                            } else {
                                coordinates.forEach { coords ->
                                    val latitude = coords[1]
                                    val longitude = coords[0]
                                    Log.e("Coordinate",coords.toString())
                                    polygonOptions
                                        .add(LatLng(latitude, longitude)).fillColor(
                                            pure_blue_color.copy(alpha = 0.35f).toArgb()
                                        ).strokeColor(
                                            pure_blue_color.copy(alpha = 0.35f).toArgb()
                                        ).strokeWidth(1f)
                                }
                            }
                            val polygon = googleMapInstance.value?.addPolygon(polygonOptions)
                            polygon?.tag = feature

                            if (polygon != null) {
                                displayedPolygons.add(polygon)
                            }
                            // This arms markers so the second when block below places the SPR pins
                            // in this same pass.
                            isDrawMarkers.value = true

                        }
                    }
                }
                ParkingFilter.MultiStory -> {
                    // Multi-story zones get no polygons here; only the marker drawing is armed.
                    if (state.multiStoryZonesList.isNotEmpty() && !isPolygonMultiStoryDraw.value) {
                        isDrawMarkers.value = true
                        isPolygonMultiStoryDraw.value = true
                    }
                }
                else -> {}
            }


            // when the map stops moving
            googleMapInstance.value?.setOnCameraIdleListener {
                // When the camera settles, the current projection and the tracked polygons go to
                // findPolygonOnMapMove, which reports back through the isMapMoving callback. The
                // listener is registered again on every pass, and each registration replaces the
                // previous one.
                val projection = googleMapInstance.value!!.projection
                ParkingCommonMapFunctions.findPolygonOnMapMove(
                    state,
                    displayedPolygons, isPaymentSheetVisible, viewModel, projection, isMapMoving = {
                        isMapMoving.value = it
                    },
                )
            }

            // when the map starts moving
            googleMapInstance.value?.setOnCameraMoveStartedListener { reason ->
                // Check if the map move is due to a user interaction
                when (reason) {
                    // Only user gestures notify the view model; camera moves started by the
                    // animateCamera call above are ignored.
                    HuaweiMap.OnCameraMoveStartedListener.REASON_GESTURE -> {
                        viewModel.isCameraMoving()
                        isMapMoving.value = true
                    }
                }
            }

            when (state.selectedParkingType) {
                ParkingFilter.SmartParkingReservation -> {
                    // Pins require polygons to exist first. A zone without a centroid is placed at
                    // latitude 0, longitude 0.
                    if (state.smartParkingZonesList.isNotEmpty() && displayedPolygons.isNotEmpty()) {
                        if (isDrawMarkers.value) {
                            state.smartParkingZonesList.forEach { feature ->
                                val latitude = feature.centroid?.y ?: 0.0
                                val longitude = feature.centroid?.x ?: 0.0
                                val latLng = LatLng(latitude, longitude)
                                val icon = bitmapDescriptorFromVectorHMS(
                                    context, R.drawable.smart_parking_icon__pin
                                )
                                val markerOptions =
                                    MarkerOptions().position(latLng).icon(icon).title(feature.zoneCode)
                                googleMapInstance.value?.addMarker(markerOptions)
                            }
                            // Disarming here stops later passes from adding duplicate pins on top
                            // of the existing ones.
                            isDrawMarkers.value = false
                        }
                    }
                    // Returning true consumes the click, so the map's default marker handling does
                    // not run.
                    googleMapInstance.value?.setOnMarkerClickListener { marker ->
                        onClickSprMarker(marker.title.toString())
                        true
                    }
                }
                ParkingFilter.MultiStory -> {
                    if (state.multiStoryZonesList.isNotEmpty() && isPolygonMultiStoryDraw.value) {
                        if (isDrawMarkers.value) {
                            state.multiStoryZonesList.forEach { feature ->
                                val latitude = feature.geoLocations?.firstOrNull()?.latitude ?: 0.0
                                val longitude = feature.geoLocations?.firstOrNull()?.longitude ?: 0.0
                                val latLng = LatLng(latitude, longitude)
                                val icon = bitmapDescriptorFromVectorHMS(
                                    context, R.drawable.multi_story_red_icon
                                )
                                // When zoneId is null, the fallback text becomes the title and is
                                // what onClickMultiStoryMarker receives.
                                val markerOptions = MarkerOptions().position(latLng).icon(icon)
                                    .title(feature.zoneId ?: "Name in null")
                                    .snippet(feature.zoneId ?: "Name in null")
                                googleMapInstance.value?.addMarker(markerOptions)
                            }
                            isDrawMarkers.value = false
                        }
                    }

                    googleMapInstance.value?.setOnMarkerClickListener { marker ->
                        onClickMultiStoryMarker(marker.title.toString())
                        true
                    }
                }
                else -> {}
            }
        }

        /********************** Car icon and parking change view in case of public parking ************************/
        if (state.selectedParkingType == ParkingFilter.Public) {


            // Lifts the parking-change view 55dp above the centre so it sits over the car icon.
            val carIconView = 55.dp

            val zoneInfo = 25.dp


            // The car icon is shifted up 25dp while isParkingZoneFound is still null, and 9dp once
            // it has a value.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
                    .padding(0.dp)
                    .offset(x = 0.dp, y = -if(state.isParkingZoneFound == null) zoneInfo else 9.dp ) // Shift up
            ) {
                ParkingCommonMapFunctions.CarIconInCenterOFMapScreen(state)
            }

            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
                    .offset(y = -carIconView) // Shift up
            )  {
                ParkingCommonMapFunctions.ViewForParkingChange(state, isPaymentSheetVisible)
            }
        }
    }
}
