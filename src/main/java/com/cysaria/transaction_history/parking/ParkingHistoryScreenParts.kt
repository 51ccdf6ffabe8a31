/*
 * Helpers for the parking history screen: mostly thin forwards to the view model or to the event
 * callback, plus the filter row composable. The activity and top-up tab clicks send a
 * ComponentClickedEvent only while state is not loading, so a tap during a fetch is dropped. The
 * multi-storey click goes through MultiStoryClick with no such check. The filter row reads the
 * current history type from state to decide whether the share icon looks active and which date
 * range gives the day count.
 */
package com.cysaria.transaction_history.parking

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.HistoryModuleEventKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.utils.findDaysBetween2Date
import com.cysaria.transaction_history.R
import com.cysaria.transaction_history.dao.ParkingActivity
import com.cysaria.transaction_history.dao.ParkingTopup
import com.cysaria.transaction_history.parking.ticket.ActivityParkingHistoryScreen
import com.cysaria.transaction_history.parking.ticket.MultiStoryComponent
import com.cysaria.transaction_history.parking.topup.TopupHistoryScreen

// The pieces ParkingHistoryScreen calls: the three history tabs' clicks, the filter row, the tab
// contents, the empty states and the row selections.

/** Activity tab: asks for the parking activity history, ignored while a request is loading. */
internal fun ((CommonEvent) -> Unit).onFirstTypeClick(state: State<ParkingHistoryState>) {
    // A tap while loading sends nothing, so no second request starts until the state's loading
    // flag clears.
    if (!state.value.loading) {
        // The event key is the enum constant's name, so the receiver matches on that string.
        this(CommonEvent.ComponentClickedEvent(HistoryModuleEventKeys.PARKINGACTIVITYHISTORY.name))
    }
}

/** Top-up tab: asks for the account top-up history, ignored while a request is loading. */
internal fun ((CommonEvent) -> Unit).onSecondTypeClick(state: State<ParkingHistoryState>) {
    if (!state.value.loading) {
        this(CommonEvent.ComponentClickedEvent(HistoryModuleEventKeys.TOPUPPARKINGHISTORYEVENT.name))
    }
}

/** Multi-storey tab. */
internal fun onThirdTypeClick(viewModel: ParkingHistoryViewModel) {
    // MultiStoryClick(viewModel) builds a callable that is invoked at once. Unlike the other two
    // tabs, this path checks no loading flag.
    MultiStoryClick(viewModel)()
}

/**
 * Row above the list: select-all and share (when a row is selected) for the activity and
 * multi-storey histories, the filter icon; then the plate and the days the history covers.
 */
@Composable
internal fun parkingFiltersContent(
    state: State<ParkingHistoryState>,
    actions: (CommonEvent) -> Unit,
    viewModel: ParkingHistoryViewModel,
    context: Context,
) {
    val value = state.value
    // True when at least one row of the current history type is selected. A null activity or
    // top-up list counts as empty, and any other type value gives false.
    val anySelected = when (value.parkingHistoryType) {
        ParkingHistoryTypes.Activity -> value.historyActivityParkingList.orEmpty().any { it.isSelected }
        ParkingHistoryTypes.TopUp -> value.historyTopupParkingList?.topupHistoryList.orEmpty().any { it.isSelected }
        ParkingHistoryTypes.MultiStory -> value.multiStoryHistoryList.any { it.isSelected }
        else -> false
    }
    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // The box shows the state's isSelectAll flag, not a count of the selected rows. A
            // toggle goes to SelectAllStatusChange.
            Checkbox(
                checked = value.isSelectAll,
                onCheckedChange = SelectAllStatusChange(viewModel),
                modifier = Modifier.size(18.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = Color(0xFF7477BC),
                    uncheckedColor = Color(0xFFD3D4D4),
                    checkmarkColor = Color.White
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = com.cysaria.common.R.string.transfer_plate_select_all),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = color_53565A, fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            // The icon is grey when nothing is selected and keeps the drawable's own colours
            // otherwise. The click handler stays attached either way and receives anySelected.
            Icon(
                painter = painterResource(id = com.cysaria.common.R.drawable.share_icon),
                contentDescription = null,
                tint = if (anySelected) Color.Unspecified else Color.LightGray,
                modifier = Modifier.noRippleClickable(onClick = SharePdfClick(anySelected, viewModel, context))
            )
            Icon(
                painter = painterResource(id = R.drawable.filter_history),
                contentDescription = "",
                tint = Color.Unspecified,
                modifier = Modifier.padding(start = 10.dp).noRippleClickable {
                    // The filter tap goes through the event callback with no loading check, unlike
                    // the tab clicks.
                    actions(CommonEvent.ComponentClickedEvent(HistoryModuleEventKeys.OnClickFilter.name))
                }
            )
        }
        // The plate comes from the first selected vehicle, or else the favourite vehicle. With
        // neither, the text is empty. For example, code "A" and number "12345" show as "A 12345".
        val vehicle = value.userVehiclesList.firstOrNull { it.isSelected } ?: value.favouriteVehicle
        val plate = vehicle?.let { "${it.plateCode} ${it.plateNumber}" }.orEmpty()
        // Only the activity and multi-storey histories show the plate and day count. The two
        // ranges are parsed with different formats, yyyy-MM-dd and dd/MM/yyyy, and an empty start
        // or end gives 0 days.
        when (value.parkingHistoryType) {
            ParkingHistoryTypes.Activity -> ShowPlateInformation(
                if (value.activityDateFrom.isNotEmpty() && value.activityDateTo.isNotEmpty())
                    findDaysBetween2Date(value.activityDateFrom, value.activityDateTo, "yyyy-MM-dd") else 0,
                plate
            )
            ParkingHistoryTypes.MultiStory -> ShowPlateInformation(
                if (value.fromDateMSCP.isNotEmpty() && value.toDateMSCP.isNotEmpty())
                    findDaysBetween2Date(value.fromDateMSCP, value.toDateMSCP, "dd/MM/yyyy") else 0,
                plate
            )
            else -> Unit
        }
    }
}

/**
 * The three tab wrappers pass the view model and the list height straight to each history screen.
 */
@Composable
internal fun topUpTabContent(viewModel: ParkingHistoryViewModel, heightList: Dp) {
    TopupHistoryScreen(viewModel, heightList)
}

@Composable
internal fun activityTabContent(viewModel: ParkingHistoryViewModel, heightList: Dp) {
    ActivityParkingHistoryScreen(viewModel, heightList)
}

@Composable
internal fun multiStoryTabContent(heightList: Dp, state: State<ParkingHistoryState>, viewModel: ParkingHistoryViewModel) {
    // Multi-storey rows come from state here, while row checks and taps reach the view model
    // through handler objects.
    MultiStoryComponent(
        heightList = heightList,
        multiStoryHistoryList = state.value.multiStoryHistoryList,
        onCheckedChange = MultiStoryCheckedHandler(viewModel),
        onClick = MultiStoryClickHandler(viewModel)
    )
}

/** Placeholder card text when the top-up history is empty. */
@Composable
internal fun emptyTransactionsContent() {
    // Both empty-state functions render the same text, so the top-up and activity empty cards look
    // the same.
    EmptyHistoryText()
}

/** Placeholder card text when the parking activity history is empty. */
@Composable
internal fun emptyActivityContent() {
    EmptyHistoryText()
}

/** The text of the empty-history cards. */
@Composable
internal fun EmptyHistoryText() {
    // Centred, full-width text whose vertical padding gives the empty card its height.
    Text(
        text = stringResource(id = com.cysaria.common.R.string.history_no_data),
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp, horizontal = 16.dp),
        textAlign = TextAlign.Center,
        style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A, fontSize = 12.sp)
    )
}

/** A row's checkbox: the view model flips the row's selection. */
internal fun topupSelectionChanged(viewModel: ParkingHistoryViewModel, item: ParkingTopup) {
    // The handler gets the negation of the row's current flag, so a selected row is sent false and
    // an unselected row is sent true.
    ParkingTopupOptionHandler(viewModel, item)(!item.isSelected)
}

internal fun activitySelectionChanged(viewModel: ParkingHistoryViewModel, item: ParkingActivity) {
    ParkingActivitySelectionChange(viewModel, item)(!item.isSelected)
}
