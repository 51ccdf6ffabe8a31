/*
 * Map helpers for the parking search screen. One function hit-tests the centre of the visible map
 * against the displayed zone polygons, recolours them and reports the match to the view model.
 * When nothing matches, it checks how far the centre has moved before asking the view model for
 * new zone data. Two composables draw the centre pin and the zone card from the state's
 * isParkingZoneFound value. Every polygon's tag is read as a Feature.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.huawei.hms.maps.Projection
import com.huawei.hms.maps.model.Polygon
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.dao.Feature
import com.cysaria.common.ui.theme.color_1162DD
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.parking.R
import com.cysaria.parking.utils.containsLocationHuawei
import androidx.compose.runtime.snapshots.SnapshotStateList

object ParkingCommonMapFunctions {

    /**
     * Runs after the map moves and only does work for the Public filter. A non-Feature tag on any
     * polygon makes the casts below throw a ClassCastException.
     */
    fun findPolygonOnMapMove(
        state: SearchParkingState,
        displayedPolygons: SnapshotStateList<Polygon>,
        isPaymentSheetVisible: () -> Unit = {},
        viewModel: ParkingMainViewModel,
        projection : Projection,
        isMapMoving: (Boolean) -> Unit = {}
    ) {

        // These two filters return early and clear the moving flag. Other non-Public filters
        // return without calling isMapMoving at all.
        if (state.selectedParkingType == ParkingFilter.SmartParkingReservation || state.selectedParkingType == ParkingFilter.MultiStory){
            isMapMoving(false)
            return
        }

        if (state.selectedParkingType != ParkingFilter.Public){
            return
        }
        // The centre of the visible bounds stands for the pin position, and both coordinates are
        // passed on in every branch below.
        val centerLatitude = projection.visibleRegion.latLngBounds.center.latitude
        val centerLongitude = projection.visibleRegion.latLngBounds.center.longitude

        // The first containing polygon in list order wins, so when zones overlap, the earlier
        // polygon is the one reported.
        val point = displayedPolygons.firstOrNull {
            containsLocationHuawei(centerLatitude, centerLongitude, it.points, true)
        }
        point?.apply {
            val feature = this.tag as Feature
            val selectedSubZoneNo = feature.properties.subZoneNo

            // Every polygon with the matched subZoneNo, not just the hit one, is drawn fully
            // opaque. For example, with zones A, A and B and the centre inside the first A, both A
            // polygons get full blue and B gets blue at alpha 0.35.
            displayedPolygons.forEach { polygon ->
                val polygonFeature = polygon.tag as Feature
                val color = if (polygonFeature.properties.subZoneNo == selectedSubZoneNo)
                    pure_blue_color
                else pure_blue_color.copy(alpha = 0.35f)

                polygon.strokeColor = color.toArgb()
                polygon.fillColor = color.toArgb()
            }

            // Falls back to "none" and an empty name when properties is null.
            val subZoneNo = (this.tag as Feature).properties?.subZoneNo ?: "none"
            val subZoneNameEn = (this.tag as Feature).properties?.areaNameEn ?: ""
            viewModel.parkingZoneFound(
                true,
                subZoneNo,
                centerLatitude,
                centerLongitude,
                subZoneNameEn,
                this.tag as Feature
            )

            // Invoked only when a zone was matched.
            isPaymentSheetVisible()

        } ?: kotlin.run {
            // Clears the match by reporting false, empty strings and a null feature, while still
            // passing the centre.
            viewModel.parkingZoneFound(
                false,
                "",
                centerLatitude,
                centerLongitude,
                "",
                null
            )

            val moveGreaterThen50Meters = viewModel.calculateDistanceAndCheckIfGreaterThan50Meters(
                centerLatitude,
                centerLongitude
            )

            // The stored previous location is updated before the fetch, so the next distance check
            // measures from this fetch point. Moves of 50 metres or less keep the old reference
            // point and fetch nothing.
            if (moveGreaterThen50Meters) {

                viewModel.previousLocationLongitude = centerLongitude
                viewModel.previousLocationLatitude = centerLatitude

                viewModel.fetchRemoteZoneData(
                    centerLatitude.toString(),
                    centerLongitude.toString()
                )
            }

        }
    }

    /**
     * The car icon appears only while isParkingZoneFound is null. The pin line and its stand are
     * always drawn beneath it.
     */
    @Composable
    fun CarIconInCenterOFMapScreen(state: SearchParkingState) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
             if (state.isParkingZoneFound == null) CircleImage(
                image = painterResource(R.drawable.car_icon),
                imageSize = 34.dp,
                backgroundColor = Color.Transparent
            )
            Image(
                painter = painterResource(R.drawable.map_pin_line_component),
                contentDescription = "pin Icon",
                modifier = Modifier.wrapContentSize()
            )
            Image(
                painter = painterResource(R.drawable.map_pin_bottom_componet),
                contentDescription = "stand Icon",
                modifier = Modifier.wrapContentSize()
            )
        }
    }

    /**
     * Shows nothing while isParkingZoneFound is null. Otherwise it draws a 270 dp card with the
     * car badge overlaid at its top centre.
     */
    @Composable
    fun ViewForParkingChange(state: SearchParkingState, isPaymentSheetVisible: () -> Unit = {}) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
                state.isParkingZoneFound?.let {

                    Box(
                        modifier = Modifier
                            .width(270.dp)
                            .wrapContentHeight(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            backgroundColor = pure_white_color,
                            elevation = 0.dp,
                            content = {
                                viewForParkingChangeCard(state, isPaymentSheetVisible)
                            }
                        )

                        // Inside let the value is non-null, so the badge is blue for a found zone
                        // and grey for false.
                        CircleImage(
                            image = painterResource(R.drawable.car_icon),
                            modifier = Modifier.align(Alignment.TopCenter),
                            imageSize = 34.dp,
                            backgroundColor = (if (state.isParkingZoneFound!!) color_1162DD else color_A7A9A9)
                        )
                    }

                }

        }
    }
}
