/*
 * Renders the list-view cards for two kinds of parking zone, smart-parking zones and multi-story
 * car parks, through one shared private card layout. Each public composable turns its response
 * into plain values (a label slot, title, detail line and optional distance in metres) and into
 * lambdas for the favourite, directions and main-action taps. ZoneListCard then only draws these
 * values and holds no state of its own. The star changes only when the caller recomposes with a
 * new isFav, and the distance line shows only when both current coordinates in SearchParkingState
 * are non-null.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.MediumOutlineButton
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R
import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse
import com.cysaria.parking.dao.parking.MultiStoryZoneResponse
import com.cysaria.parking.searchParking.SearchParkingState

/**
 * One smart-parking zone of the list view: its label chip, name, free spaces and distance from the
 * user, a favourite star (toggled by zone code), a directions button and the reserve button.
 */
@Composable
fun SmartParkingListViewCard(
    response: GetSmartParkingZonesResponse,
    isExternalAppSheetVisible: () -> Unit,
    onReserveClicked: (GetSmartParkingZonesResponse) -> Unit,
    state: SearchParkingState,
    changeFavoriteStatusSpr: (String) -> Unit,
    navigationCoordinate: (GetSmartParkingZonesResponse) -> Unit,
) {
    // The detail reads available over total followed by the localized suffix, for example "12/40
    // ". calDistance still runs with 0.0 when a coordinate is missing, but takeIf drops the
    // result, so the card shows no distance rather than the distance from 0,0. The label,
    // favourite, directions and reserve lambdas come from helper functions that take the callbacks
    // and the response.
    ZoneListCard(
        label = { SmartParkingListViewCardZoneLabel(response).invoke() },
        title = response.zoneName,
        detail = "${response.availableSpaces}/${response.totalSpace} " +
            stringResource(R.string.parking_available_spaces),
        distanceMeters = response.calDistance(state.currentLatitude ?: 0.0, state.currentLongitude ?: 0.0)
            .takeIf { state.currentLatitude != null && state.currentLongitude != null },
        isFav = response.isFav,
        onFavourite = SmartParkingListViewCardFavouriteAction(changeFavoriteStatusSpr, response),
        onDirections = SmartParkingListViewCardNavigateAction(navigationCoordinate, response, isExternalAppSheetVisible),
        actionText = stringResource(R.string.parking_reserve_btn),
        onAction = SmartParkingListViewCardReserveAction(onReserveClicked, response),
    )
}

/**
 * One multi-story car park of the list view: its zone number, name, distance from the user, a
 * favourite star (toggled by zone id, as ParkingMainViewModel matches them), a directions button
 * and a button that shows the car park on the map.
 */
@Composable
fun MultiStoryListViewCard(
    response: MultiStoryZoneResponse,
    isExternalAppSheetVisible: () -> Unit,
    onClickViewMap: (MultiStoryZoneResponse) -> Unit,
    state: SearchParkingState,
    changeFavoriteStatusSpr: (String) -> Unit,
    navigationCoordinate: (MultiStoryZoneResponse) -> Unit,
) {
    // The chip falls back from zoneNumber to zoneId and then to an empty string, and the title
    // falls back from name to zoneName in the same way. Distance is measured on the
    // toSortedMultiStoryInfo() result. Directions hands over the coordinate before showing the
    // sheet, and a null zoneId sends an empty string to the favourite callback.
    ZoneListCard(
        label = { ZoneChipText(response.zoneNumber ?: response.zoneId.orEmpty()) },
        title = response.name ?: response.zoneName.orEmpty(),
        detail = response.locationType.orEmpty(),
        distanceMeters = response.toSortedMultiStoryInfo()
            .calDistance(state.currentLatitude ?: 0.0, state.currentLongitude ?: 0.0)
            .takeIf { state.currentLatitude != null && state.currentLongitude != null },
        isFav = response.isFav,
        onFavourite = { changeFavoriteStatusSpr(response.zoneId.orEmpty()) },
        onDirections = {
            navigationCoordinate(response)
            isExternalAppSheetVisible()
        },
        actionText = stringResource(R.string.parking_view_on_map),
        onAction = { onClickViewMap(response) },
    )
}

/**
 * Single-line white 11sp chip text with 8dp padding. Long zone numbers are cut with an ellipsis.
 */
@Composable
private fun ZoneChipText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(8.dp),
        style = RtaOneTheme.typography.bodyRegular.copy(color = pure_white_color, fontSize = 11.sp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
private fun ZoneListCard(
    label: @Composable () -> Unit,
    title: String,
    detail: String,
    distanceMeters: Double?,
    isFav: Boolean,
    onFavourite: () -> Unit,
    onDirections: () -> Unit,
    actionText: String,
    onAction: () -> Unit,
) {
    // A zero-width white border and zero elevation give a flat card, and the 8dp bottom padding
    // spaces cards stacked in a list.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = pure_white_color,
        border = BorderStroke(0.dp, pure_white_color),
        elevation = 0.dp,
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The label slot is drawn on an orange card. The title takes the remaining width
                // through weight(1f), which keeps the star at the end of the row.
                Card(modifier = Modifier.padding(end = 8.dp), backgroundColor = color_FD7022) { label() }
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(color = pure_black_color, fontSize = 15.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Modifier order matters here: the 32dp size and the tap area come first, then the
                // background, and the 6dp padding leaves the icon about 20dp inside that box.
                Icon(
                    painter = painterResource(if (isFav) R.drawable.selected_star_icon else R.drawable.unselected_star_icon),
                    contentDescription = "Icon star",
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .size(32.dp)
                        .noRippleClickable { onFavourite() }
                        .background(color_E8E8F4, RoundedCornerShape(6.dp))
                        .padding(6.dp),
                )
            }
            Spacer(modifier = Modifier.size(8.dp))
            // An empty detail draws nothing, which hides the line for multi-story car parks with
            // no locationType. The smart-parking detail always contains "/", so it is never empty.
            if (detail.isNotEmpty()) {
                Text(
                    text = detail,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            distanceMeters?.let {
                // Metres are divided by 1000 and shown to two decimals, so 1534.0 becomes "1.53 ".
                // String.format uses the default locale, so the decimal separator can be a comma.
                Text(
                    text = "%.2f ".format(it / 1000) + stringResource(R.string.km_away),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    maxLines = 1,
                )
            }
            Spacer(modifier = Modifier.size(8.dp))
            // Both buttons are right-aligned, with the outlined directions button before the
            // primary action and an 8dp gap between them.
            Row(horizontalArrangement = Arrangement.End, modifier = Modifier.fillMaxWidth()) {
                RtaOneTextButton(MediumOutlineButton(onClick = onDirections, enabled = true, text = stringResource(R.string.parking_directions_btn)))
                Spacer(modifier = Modifier.width(8.dp))
                RtaOneTextButton(PrimaryButton(onClick = onAction, enabled = true, text = actionText))
            }
        }
    }
}
