/*
 * Shows a map whose camera comes from the view model and draws parking data on it for the selected
 * filter. For Public it draws zone polygons, and for SmartParkingReservation it draws polygons
 * plus pin markers. For MultiStory it draws pin markers only. The drawn Polygon handles are kept
 * in polygonZones, each tagged with its source item. A camera-idle listener takes the centre of
 * the visible region, finds the polygon that contains it, highlights that sub-zone and reports the
 * result to the view model. Saved flags stop the drawing code, which runs on every recomposition,
 * from adding the same markers again. A fixed pin and card in the screen centre show the detected
 * zone.
 */
package com.cysaria.parking.searchParking

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.Feature
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_1162DD
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.bitmapDescriptorFromVector
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.parking.utils.containsLocation

// Google map with the parking zone polygons and markers, plus the centre pin that shows the detected zone.
@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun MainMapView(
    modifier: Modifier,
    state: SearchParkingState,
    isPaymentSheetVisible: () -> Unit = {},
    viewModel: ParkingMainViewModel,
    isMyLocationEnabled: Boolean,
    onClickSprMarker: (String) -> Unit,
    onClickMultiStoryMarker: (String) -> Unit
) {

    val context = LocalContext.current
    val mapUiSettings = remember {
        mutableStateOf(MapUiSettings())
    }
    // True means the next pass that has a map and data will add markers for the current filter.
    // Each marker loop sets it back to false. Clearing polygons, adding smart-parking polygons, or
    // seeing multi-story data for the first time sets it to true again. It uses rememberSaveable,
    // while polygonZones uses plain remember.
    var isDrawMarkers by rememberSaveable {
        mutableStateOf(true)

    }
    // Set to true the first time the multi-story list is non-empty. Nothing in this code sets it
    // back to false.
    var isPolygonMultiStoryDraw by rememberSaveable {
        mutableStateOf(false)
    }
    // Set to true when a user gesture starts moving the camera. The idle listener sets it to false
    // only for the SmartParkingReservation and MultiStory filters.
    var isMapMoving by rememberSaveable {
        mutableStateOf(false)
    }
    val mapType = if (state.isSatelliteView) MapType.SATELLITE else MapType.NORMAL
    // Stays null until MapEffect hands over the underlying GoogleMap. No polygon or marker code
    // runs before that.
    val googleMapInstance = remember { mutableStateOf<GoogleMap?>(null) }
    // Holds the map's Polygon handles in drawing order. An empty list means "not drawn yet" for
    // the Public and SmartParkingReservation branches. Each tag holds the source item: a Feature
    // for Public, a smart-parking zone item for SmartParkingReservation.
    var polygonZones = remember { mutableStateListOf<Polygon>() }
    // The style is loaded from the raw resource again on every recomposition of this function.
    val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
        context,
        com.cysaria.common.R.raw.custom_map_style
    )
    Box(
        modifier = modifier, contentAlignment = Alignment.TopStart
    ) {
        // Overwritten on each pass so the built-in my-location and zoom buttons stay hidden.
        mapUiSettings.value = MapUiSettings(
            myLocationButtonEnabled = false,
            zoomControlsEnabled = false
        )
        // SmartParkingReservation and MultiStory allow zoom 13 to 20. Every other filter is
        // limited to 16 to 17.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = viewModel.cameraPositionState,
            properties = MapProperties(
                maxZoomPreference = if (state.selectedParkingType == ParkingFilter.SmartParkingReservation || state.selectedParkingType == ParkingFilter.MultiStory) 20.0f else 17.0f,
                minZoomPreference = if (state.selectedParkingType == ParkingFilter.SmartParkingReservation || state.selectedParkingType == ParkingFilter.MultiStory) 13.0f else 16.0f,
                mapType = mapType,
                isMyLocationEnabled = isMyLocationEnabled,
                mapStyleOptions = mapStyleOptions,
                isIndoorEnabled = true
            ),
            uiSettings = mapUiSettings.value
        ) {
            // MapEffect is emitted only while the instance is unknown. Setting the value triggers
            // a recomposition, after which the map is read below and this block emits nothing.
            if (googleMapInstance.value == null) {
                MapEffect { map ->
                    googleMapInstance.value = map
                }
            }
            val map: GoogleMap? = googleMapInstance.value

            // All of this runs during composition, so it runs again on every recomposition of the
            // map content. The emptiness checks and flags are what keep the drawing from
            // repeating.
            if (map != null) {
                // The order matters. The handles are removed and the list is emptied so the draw
                // branches below see no polygons and redraw in this same pass. The view model is
                // then told to reset its flag, markers are re-armed, and map.clear() removes the
                // remaining markers and overlays.
                if (state.isRemovePreviousPolygons) {
                    if (polygonZones.isNotEmpty()) {
                        polygonZones.forEach { polygon -> polygon.remove() }
                        polygonZones.clear()

                    }
                    viewModel.removePreviousPolygons()
                    isDrawMarkers = true
                    map.clear()

                }
                when (state.selectedParkingType) {
                    ParkingFilter.Public -> {
                        // Draws only when nothing is drawn yet, so one data set gives one drawing
                        // pass.
                        if (state.polygonArray.isNotEmpty() && polygonZones.isEmpty()) {
                            state.polygonArray.forEach { polygon ->
                                if (polygon.geometry.type == "Polygon") {
                                    val coordinates = polygon.geometry.coordinates
                                    val polygonCoordinates = coordinates?.firstOrNull()

                                    val polygonOptions = PolygonOptions()

                                    // An empty or missing ring still reaches addPolygon. It
                                    // produces a polygon with no points, which is kept in
                                    // polygonZones.
                                    if (polygonCoordinates.isNullOrEmpty()) {
                                        println("empty coordinates found")
                                    } else {
                                        // Points are read as [longitude, latitude]. For example,
                                        // [55.27, 25.20] becomes LatLng(25.20, 55.27). The fill
                                        // and stroke settings are applied again at each point with
                                        // the same values.
                                        polygonCoordinates.forEach {
                                            val lat = it[1].toDouble()
                                            val lng = it[0].toDouble()
                                            polygonOptions.add(LatLng(lat, lng))
                                                .fillColor(pure_blue_color.copy(alpha = .35f).toArgb())
                                                .strokeColor(pure_blue_color.copy(alpha = .35f).toArgb())
                                                .strokeWidth(1f)
                                        }
                                    }
                                    val mapPolygon = map.addPolygon(polygonOptions)
                                    // The Feature tag is what the idle listener casts back to read
                                    // subZoneNo and the area name.
                                    mapPolygon.tag = polygon
                                    polygonZones.add(mapPolygon)
                                }
                            }
                        }
                    }

                    // Here each item's coordinates are a flat list of points, not a list of rings,
                    // again read as [longitude, latitude].
                    ParkingFilter.SmartParkingReservation -> {
                        if (state.smartParkingZonesList.isNotEmpty() && polygonZones.isEmpty()) {
                            state.smartParkingZonesList.forEach { polygon ->
                                val coordinates = polygon.coordinates
                                val polygonOptions = PolygonOptions()

                                if (coordinates.isNullOrEmpty()) {
                                    println("empty coordinates found")
                                } else {
                                    coordinates.forEach {
                                        val lat = it[1].toDouble()
                                        val lng = it[0].toDouble()
                                        Log.e("Coordinate", it.toString())
                                        polygonOptions.add(LatLng(lat, lng))
                                            .fillColor(pure_blue_color.copy(alpha = .35f).toArgb())
                                            .strokeColor(pure_blue_color.copy(alpha = .35f).toArgb())
                                            .strokeWidth(1f)
                                    }
                                }
                                val mapPolygon = map.addPolygon(polygonOptions)
                                mapPolygon.tag = polygon
                                polygonZones.add(mapPolygon)
                                // Re-arms markers after every polygon, so the marker branch below
                                // draws them in the same pass.
                                isDrawMarkers = true
                            }
                        }
                    }

                    // Multi-story zones get no polygons here. This branch only arms the marker
                    // flags the first time data is present.
                    ParkingFilter.MultiStory -> {
                        if (state.multiStoryZonesList.isNotEmpty()) {
                            if (!isPolygonMultiStoryDraw) {
                                isDrawMarkers = true
                                isPolygonMultiStoryDraw = true
                            }
                        }
                    }

                    else -> {

                    }
                }
                // A new listener is built and installed on every pass, replacing the previous one.
                // It therefore acts on the state captured by the latest composition.
                val onCameraIdle: () -> Unit = {
                    if (state.selectedParkingType == ParkingFilter.Public) {
                        // The centre of the visible bounds is the point the fixed centre pin
                        // marks.
                        val projection = map.projection
                        val latitude =
                            projection.visibleRegion.latLngBounds.center.latitude
                        val longitude =
                            projection.visibleRegion.latLngBounds.center.longitude
                        // Takes the first polygon, in drawing order, that contains the centre
                        // point.
                        val matchedPolygonObject = polygonZones.find {
                            containsLocation(
                                latitude,
                                longitude,
                                it.points,
                                true
                            )
                        }
                        // Every polygon whose subZoneNo equals the matched one turns solid blue,
                        // and the rest go back to 35% alpha. A sub-zone drawn as several polygons
                        // therefore lights up as a whole. Polygons with a null subZoneNo match
                        // each other.
                        if (matchedPolygonObject != null) {
                            val matchedFeature = (matchedPolygonObject.tag as Feature)
                            val matchedId = matchedFeature.properties.subZoneNo
                            polygonZones.forEach {
                                val feature = (it.tag as Feature)
                                if ((feature.properties.subZoneNo) == matchedId) {
                                    it.strokeColor = pure_blue_color.toArgb()
                                    it.fillColor = pure_blue_color.toArgb()
                                } else {
                                    it.strokeColor =
                                        pure_blue_color.copy(alpha = .35f).toArgb()
                                    it.fillColor =
                                        pure_blue_color.copy(alpha = .35f).toArgb()
                                }
                            }
                            // A null subZoneNo is reported as "none" and a null English area name
                            // as an empty string.
                            viewModel.parkingZoneFound(
                                true,
                                matchedFeature.properties.subZoneNo ?: "none",
                                latitude, longitude,
                                matchedFeature.properties.areaNameEn ?: "",
                                matchedFeature
                            )
                            // The sheet callback fires on every idle that lands inside a zone, not
                            // only when the zone changes.
                            isPaymentSheetVisible()
                        } else {
                            // The not-found result is reported with empty ids and a null feature.
                            viewModel.parkingZoneFound(
                                isFound = false,
                                "",
                                latitude,
                                longitude,
                                "", null
                            )
                            // The view model compares this centre with its stored previous
                            // location.
                            val isDistanceMoreThan25 =
                                viewModel.calculateDistanceAndCheckIfGreaterThan50Meters(
                                    latitude,
                                    longitude
                                )
                            // The new centre is stored before the fetch, so the next distance
                            // check is measured from here.
                            if (isDistanceMoreThan25) {
                                viewModel.previousLocationLongitude = longitude
                                viewModel.previousLocationLatitude = latitude
                                viewModel.fetchRemoteZoneData(
                                    latitude.toString(),
                                    longitude.toString()
                                )
                            }
                        }

                    } else if (state.selectedParkingType == ParkingFilter.SmartParkingReservation || state.selectedParkingType == ParkingFilter.MultiStory) {
                        // For these filters the idle event does no zone lookup and only ends the
                        // moving state.
                        isMapMoving = false
                    }
                }
                map.setOnCameraIdleListener(onCameraIdle)
                // Only moves started by a user gesture count. Camera animations started by code do
                // not call isCameraMoving or set the flag.
                val onCameraMoveStarted: (Int) -> Unit = { reason ->

                    if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                        viewModel.isCameraMoving()
                        isMapMoving = true
                    }
                }
                map.setOnCameraMoveStartedListener(onCameraMoveStarted)
                // Markers are handled after the listeners, using the flags the first when block
                // may have just set.
                when (state.selectedParkingType) {
                    ParkingFilter.SmartParkingReservation -> {


                        // Needs polygons already in polygonZones, so smart-parking markers appear
                        // only once their polygons exist.
                        if (state.smartParkingZonesList.isNotEmpty() && polygonZones.isNotEmpty()) {
                            if (isDrawMarkers) {
                                state.smartParkingZonesList.forEach { spr ->
                                    val lat = spr.centroid?.y ?: 0.0
                                    val lng = spr.centroid?.x ?: 0.0
                                    val latLng = LatLng(lat, lng)
                                    // A new MarkerManager and collection is created for each
                                    // marker. The marker itself is added through that collection.
                                    val collection = MarkerManager(map).Collection()
                                    val bitMapDescriptor = bitmapDescriptorFromVector(
                                        context, com.cysaria.common.R.drawable.smart_parking_icon__pin
                                    )
                                    collection.addMarker(
                                        MarkerOptions()
                                            .position(latLng)
                                            .icon(bitMapDescriptor)
                                            .title(spr.zoneCode)
                                    )
                                }
                                // Disarms drawing so later recompositions don't add duplicate
                                // markers until something re-arms the flag.
                                isDrawMarkers = false
                            }
                        }
                        // Returning true consumes the click, so the map's default marker behaviour
                        // (info window, camera move) does not run.
                        val markerClickListener: (Marker) -> Boolean =
                            { markerObj ->
                                onClickSprMarker(markerObj.title ?: "")
                                true
                            }
                        map.setOnMarkerClickListener(markerClickListener)
                    }

                    ParkingFilter.MultiStory -> {
                        // isPolygonMultiStoryDraw has been set by the first when block once data
                        // arrived. This means markers can be drawn in the same pass.
                        if (state.multiStoryZonesList.isNotEmpty() && isPolygonMultiStoryDraw) {
                            if (isDrawMarkers) {
                                state.multiStoryZonesList.forEach {
                                    // The position comes from the first geo-location entry, or 0,0
                                    // if there is none.
                                    val lat = it.geoLocations?.firstOrNull()?.latitude ?: 0.0
                                    val lng = it.geoLocations?.firstOrNull()?.longitude ?: 0.0
                                    val latLng = LatLng(lat, lng)
                                    val collection = MarkerManager(map).Collection()
                                    val bitMapDescriptor = bitmapDescriptorFromVector(
                                        context, com.cysaria.common.R.drawable.multi_story_red_icon
                                    )
                                    collection.addMarker(
                                        MarkerOptions()
                                            .position(latLng)
                                            .icon(bitMapDescriptor)
                                            .title(it.zoneId ?: "Name in null").snippet(it.zoneId ?: "Name in null")
                                    )
                                }
                                isDrawMarkers = false
                            }
                        }
                        // Like the smart-parking listener, this consumes the click and passes on
                        // the marker title, or an empty string.
                        val markerClickListener: (Marker) -> Boolean =
                            {
                                onClickMultiStoryMarker(it.title ?: "")
                                true
                            }

                        map.setOnMarkerClickListener(markerClickListener)
                    }

                    else -> {}
                }

            }
        }

        // While loading, a transparent full-size layer sits above the map. Its empty tap detector
        // takes touches that would otherwise reach the map.
        if (state.isLoading) {
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .pointerInput(Unit) {
                    detectTapGestures {

                    }
                })
        }
        // The centre pin and card exist only for the Public filter, the only one whose idle
        // listener looks up zones.
        if (state.selectedParkingType == ParkingFilter.Public) {
            val smallPinHeight = 25.dp
            val CircleSize = 55.dp
            // The offset lifts the pin so its tip sits on the map centre. It is 25 dp while no
            // result exists (car icon shown above the pin) and 9 dp once a found or not-found
            // result exists.
            val offset = if (state.isParkingZoneFound != null) 9.dp else smallPinHeight

            //Small pin in center
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
                    .padding(0.dp)
                    .offset(x = 0.dp, y = -offset)
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The car icon sits on the small pin only before any result. After that, it
                    // moves to the big pin's card.
                    if (state.isParkingZoneFound == null) {

                        CircleImage(
                            image = painterResource(com.cysaria.parking.R.drawable.car_icon),
                            imageSize = 34.dp,
                            backgroundColor = Color.Transparent
                        )
                    }

                    Image(
                        painter = painterResource(id = com.cysaria.parking.R.drawable.map_pin_line_component),
                        contentDescription = "pin Icon",
                        modifier = Modifier.wrapContentSize()
                    )
                    Image(
                        painter = painterResource(id = com.cysaria.parking.R.drawable.map_pin_bottom_componet),
                        contentDescription = "stand Icon",
                        modifier = Modifier.wrapContentSize()
                    )
                }
            }
            //Big pin in center
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
                    .offset(x = 0.dp, y = -CircleSize)
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null result shows nothing here. True and false choose the card content
                    // below.
                    state.isParkingZoneFound?.let { parkingZoneFound ->
                        Box(modifier = Modifier
                            .width(270.dp)
                            .wrapContentHeight()) {
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                elevation = 0.dp,
                                backgroundColor = pure_white_color
                            ) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(
                                            start = 12.dp,
                                            top = 20.dp,
                                            end = 12.dp,
                                            bottom = 8.dp
                                        ), horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    // The whole row opens the payment sheet through the same
                                    // callback the idle listener uses. The click lambda is
                                    // remembered per callback, so it is not rebuilt on each pass.
                                    if (state.isParkingZoneFound == true) {
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .wrapContentHeight()
                                                .padding(
                                                    top = 5.dp
                                                )
                                                .noRippleClickable(onClick = remember(
                                                    isPaymentSheetVisible
                                                ) { { isPaymentSheetVisible() } })
                                                , horizontalArrangement = Arrangement.Start,
                                            verticalAlignment = Alignment.Top
                                        ) {
                                            Text(
                                                text = stringResource(com.cysaria.parking.R.string.services_service_parking_title) + " " + stringResource(
                                                    com.cysaria.parking.R.string.parking_zone_text
                                                ),
                                                color = pure_black_color,
                                                textAlign = TextAlign.Center,
                                                style = RtaOneTheme.typography.semiBoldHeading.copy(
                                                    fontSize = 14.sp
                                                )
                                            )

                                            // The orange badge between the two headings is filled
                                            // by CardContent from the current state.
                                            Card(
                                                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                                                backgroundColor = color_FD7022
                                            ) {
                                                CardContent(state = state)
                                            }

                                            Text(
                                                text = stringResource(com.cysaria.parking.R.string.parking_detected_text),
                                                color = pure_black_color,
                                                textAlign = TextAlign.Center,
                                                style = RtaOneTheme.typography.semiBoldHeading.copy(
                                                    fontSize = 14.sp
                                                )
                                            )
                                        }
                                    } else if (state.isParkingZoneFound == false) {

                                        // The not-found card shows a heading plus a grey hint
                                        // line.
                                        Text(
                                            text = stringResource(com.cysaria.parking.R.string.parking_no_zone_label),
                                            color = pure_black_color,
                                            textAlign = TextAlign.Center,
                                            style = RtaOneTheme.typography.semiBoldHeading.copy(
                                                fontSize = 14.sp
                                            )
                                        )

                                        Text(
                                            text = stringResource(com.cysaria.parking.R.string.parking_pin_info),
                                            color = color_75787B,
                                            textAlign = TextAlign.Center,
                                            style = RtaOneTheme.typography.bodyRegular.copy(
                                                fontSize = 12.sp
                                            )
                                        )
                                    }
                                }
                            }

                            // The car circle is blue when a zone was found and grey otherwise. It
                            // is aligned to the top centre over the card, where the card's 20 dp
                            // top padding leaves room for it.
                            val indicatorColor =
                                if (parkingZoneFound) color_1162DD else color_A7A9A9
                            CircleImage(
                                image = painterResource(com.cysaria.parking.R.drawable.car_icon),
                                modifier = Modifier.align(Alignment.TopCenter),
                                imageSize = 34.dp,
                                backgroundColor = indicatorColor
                            )
                        }
                    }
                }
            }

        }
    }
}
