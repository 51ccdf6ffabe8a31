/*
 * Shows lists of parking, smart-parking and multi-story zones, tariffs and user vehicles as
 * Compose lazy lists, with one card per list entry. Callbacks and shared state from the caller go
 * unchanged to every card, so clicks and events return to the caller. The three vertical lists pad
 * 16dp on each side. The two horizontal rows pad only at the top and remember their own scroll
 * state.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse
import com.cysaria.parking.dao.parking.MultiStoryZoneResponse
import com.cysaria.parking.dao.parking.ZoneTariff
import com.cysaria.parking.data.ParkingListViewData
import com.cysaria.parking.searchParking.SearchParkingState

/**
 * Passes the same two sheet callbacks and event sink to every card. With the default empty list,
 * the column draws nothing.
 */
@Composable
fun ParkingMapItemsLazyColumn(
    dataList: List<ParkingListViewData> = emptyList(),
    isPaymentSheetVisible: () -> Unit = {},
    isExternalAppSheetVisible: () -> Unit = {},
    events: (CommonEvent) -> Unit
) {
    LazyColumn(
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp)
    ) {
        // No key is given, so Compose keys each item by its position, and a reordered list rebinds
        // cards by index.
        items(dataList) { data ->
            ParkingListViewCard(
                data,
                isPaymentSheetVisible,
                isExternalAppSheetVisible,
                events
            )
        }
    }
}

@Composable
fun SmartParkingLazyColumn(
    dataList: List<GetSmartParkingZonesResponse> = emptyList(),
    isExternalAppSheetVisible: () -> Unit = {},
    onReserveClicked: (GetSmartParkingZonesResponse) -> Unit,
    state: SearchParkingState,
    changeFavoriteStatusSpr: (zoneId: String) -> Unit,
    navigationCoordinate: (GetSmartParkingZonesResponse) -> Unit = {}
) {
    LazyColumn(
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp)
    ) {
        // Every card gets the same SearchParkingState instance, so one state change can recompose
        // every visible card.
        items(dataList) { data ->
            SmartParkingListViewCard(
                response = data,
                isExternalAppSheetVisible,
                onReserveClicked,
                state = state,
                changeFavoriteStatusSpr,
                navigationCoordinate
            )
        }
    }
}

@Composable
fun MultiStoryListView(
    dataList: List<MultiStoryZoneResponse> = emptyList(),
    isExternalAppSheetVisible: () -> Unit = {},
    onClickViewMap: (MultiStoryZoneResponse) -> Unit,
    state: SearchParkingState,
    changeFavoriteStatusSpr: (zoneId: String) -> Unit,
    navigationCoordinate: (MultiStoryZoneResponse) -> Unit = {}
) {
    LazyColumn(
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp)
    ) {
        items(dataList) { data ->
            MultiStoryListViewCard(
                response = data,
                isExternalAppSheetVisible,
                onClickViewMap,
                state,
                changeFavoriteStatusSpr,
                navigationCoordinate
            )
        }
    }
}

@Composable
fun AvailableParkingTimeLazyRow(
    data: List<ZoneTariff> = emptyList(),
    events: (CommonEvent) -> Unit = {}
) {
    // The remembered list state keeps the scroll offset across recompositions but resets when this
    // row leaves composition. SpaceBetween spreads the items only when they do not fill the row's
    // width.
    LazyRow(
        state = rememberLazyListState(),
        contentPadding = PaddingValues(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // ParkingHourCard takes the event sink first and the tariff second, the reverse of this
        // function's own parameter order.
        items(data) { tariff ->
            ParkingHourCard(events, tariff)
        }
    }
}

@Composable
fun SelectVehicleLazyRow(
    data: List<GetUserVehicleResponse> = emptyList(),
    events: (CommonEvent) -> Unit = {}
) {
    // This row uses 19dp of top padding where the tariff row uses 12dp; the rest of its layout is
    // the same.
    LazyRow(
        state = rememberLazyListState(),
        contentPadding = PaddingValues(start = 0.dp, top = 19.dp, end = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        items(data) { response ->
            SelectVehicleCard(events, response)
        }
    }
}
