/*
 * Renders the parking search panel from a SearchParkingState, choosing between a compact header
 * laid over a map and a full list screen by state.isShowMapView. In both modes the user type
 * decides whether the parking-type filter appears, and state.selectedParkingType picks which
 * search bar is shown and, in list mode, which list composable draws the zones. Nothing here
 * changes state: input leaves through the event callback as CommonEvent values tagged with
 * SearchParkingKeys names, or through the typed zone lambdas. The caller must therefore fold those
 * events back into state before the screen can reflect any selection, query or toggle.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.cache.UserType
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.cards.ParkingFilterComponent
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.components.multiStory.DocSearchBar
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.gray_color_10
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.parking.common.MultiStoryListView
import com.cysaria.parking.common.ParkingMapItemsLazyColumn
import com.cysaria.parking.common.SmartParkingLazyColumn
import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse
import com.cysaria.parking.dao.parking.MultiStoryZoneResponse

/**
 * Stateless layout in which every visual choice is read from state and every interaction is
 * forwarded. The sheet lambdas, event and the two query lambdas default to no-ops, so a caller
 * that omits event gets filter, search and sort controls that do nothing. The zone callbacks have
 * no defaults and must be supplied. navigationCoordinate serves smart-parking rows and
 * navigationCoordinateMultiStory serves multi-story rows.
 */
@Composable
fun ParkingServicesLayout(
    state: SearchParkingState,
    isPaymentSheetVisible: () -> Unit = {},
    dismissPaymentSheetVisible: () -> Unit = {},
    isExternalAppSheetVisible: () -> Unit = {},
    event: (CommonEvent) -> Unit = {},
    onReserveClicked: (GetSmartParkingZonesResponse) -> Unit,
    onClickViewMap: (MultiStoryZoneResponse) -> Unit,
    changeFavoriteStatusSpr: (String) -> Unit,
    navigationCoordinate: (GetSmartParkingZonesResponse) -> Unit,
    navigationCoordinateMultiStory: (MultiStoryZoneResponse) -> Unit,
    onQueryChange: (String) -> Unit = {},
    onSelectionFromList: (String) -> Unit = {},
) {
    // Wraps its content height and uses white at 0.5 alpha, so whatever is drawn beneath the panel
    // stays partly visible.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(pure_white_color.copy(alpha = 0.5f)),
    ) {
        Spacer(modifier = Modifier.height(0.dp))

        // Map mode shows only the filter and search controls with no zone list; list mode fills
        // the available size and adds the header row and a list.
        if (state.isShowMapView) {
            Column(
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 5.dp,
                    ),
            ) {
                // Map-mode bar config, built on every recomposition but only passed on for the
                // Public filter. The cancel icon appears only while mapSearchZone is non-empty.
                // The keyboard action sends SearchKmlEventClick and the cancel icon sends
                // SearchKmlCancelClick, both as ComponentClickedEvent.
                val searchBarData =
                    SearchBarData(
                        searchIcon = com.cysaria.parking.R.drawable.parking_search_icon,
                        recordIcon = com.cysaria.parking.R.drawable.search_cancel_icon,
                        placeHolderText = stringResource(com.cysaria.parking.R.string.Parking_search_format_error),
                        containerHorizontalMargin = 0,
                        leadingIconVisible = true,
                        trailingIconVisible = state.mapSearchZone.isNotEmpty(),
                        placeHolderColor = color_A7A9A9,
                        value = state.mapSearchZone,
                        textStyle =
                            RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 12.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                        placeHolderStyle =
                            RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 12.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                        searchbarHeight = 40,
                        onEventKey = SearchParkingKeys.MapSearchZone.name,
                        keyBoardAction = { event(CommonEvent.ComponentClickedEvent(SearchParkingKeys.SearchKmlEventClick.name)) },
                        trailingIconClick = { event(CommonEvent.ComponentClickedEvent(SearchParkingKeys.SearchKmlCancelClick.name)) },
                    )
                // Only LOGGED_IN users get the filter chips; every other UserType value gets a 5
                // dp gap in their place.
                val userType = UserType.fromString(state.userType)
                when (userType) {
                    UserType.LOGGED_IN ->
                        ParkingFilterComponent(
                            cardData = state.parkingServiceData,
                            events = event,
                            selectedValue = state.selectedParkingType,
                            dismissPaymentSheetVisible = dismissPaymentSheetVisible,
                        )

                    else -> {
                        Spacer(modifier = Modifier.height(5.dp))
                    }
                }

                // MultiStory gets an autocomplete bar and Public gets the GenericSearchBar;
                // SmartParkingReservation and any other filter get no search bar in map mode. The
                // multi-story bar reads listSearchZone, the same field the list-mode bar shows,
                // not mapSearchZone.
                if (state.selectedParkingType == ParkingFilter.MultiStory) {
                    DocSearchBar(
                        value = state.listSearchZone,
                        onValueChange = onQueryChange,
                        suggestions =
                            state.multiStoryZonesList.map {
                                // A null zone name becomes an empty string, so suggestions keep
                                // one entry per zone in the order of multiStoryZonesList.
                                it.name.orEmpty()
                            },
                        trailingIcon = com.cysaria.parking.R.drawable.parking_search_icon,
                        leadingIcon = null,
                        onItemSelected = onSelectionFromList,
                        placeholder = stringResource(com.cysaria.parking.R.string.mscp_search_by),
                    )
                } else if (state.selectedParkingType == ParkingFilter.Public) {
                    // onValueChange sends the same SearchKmlEventClick as the keyboard action, so
                    // each text change fires the search event, not only pressing the action key.
                    GenericSearchBar(
                        data = searchBarData,
                        event = event,
                        onValueChange = { event(CommonEvent.ComponentClickedEvent(SearchParkingKeys.SearchKmlEventClick.name)) },
                    )
                }
            }
        } else {
            // List mode takes the full available size on a gray background, with the controls
            // grouped in a translucent white box above the list.
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(gray_color_10),
            ) {
                Box(
                    modifier =
                        Modifier.background(
                            pure_white_color.copy(
                                alpha = 0.5f,
                            ),
                        ),
                ) {
                    Column {
                        val userType = UserType.fromString(state.userType)
                        // Unlike map mode, users who are not logged in get no placeholder gap
                        // here; the search bar moves up directly.
                        if (userType == UserType.LOGGED_IN) {
                            Box(
                                modifier =
                                    Modifier.padding(
                                        start = 16.dp,
                                        top = 0.dp,
                                        end = 16.dp,
                                        bottom = 0.dp,
                                    ),
                            ) {
                                ParkingFilterComponent(
                                    cardData = state.parkingServiceData,
                                    events = event,
                                    selectedValue = state.selectedParkingType,
                                    dismissPaymentSheetVisible = dismissPaymentSheetVisible,
                                )
                            }
                        }

                        Spacer(
                            modifier = Modifier.height(0.dp),
                        )
                        // List-mode bar config: the placeholder joins two string resources with a
                        // single space, the trailing icon is always hidden, and no keyboard or
                        // cancel handlers are set. It shows listSearchZone, is tagged with
                        // ListSearchZone and has a 16 dp horizontal margin and a border.
                        val searchBarData =
                            SearchBarData(
                                searchIcon = com.cysaria.parking.R.drawable.parking_search_icon,
                                placeHolderText =
                                    stringResource(com.cysaria.parking.R.string.Parking_search_format_error) +
                                        " " +
                                        stringResource(com.cysaria.parking.R.string.parking_search_zone_placeholder_name),
                                containerHorizontalMargin = 16,
                                leadingIconVisible = true,
                                trailingIconVisible = false,
                                placeHolderColor = color_A7A9A9,
                                value = state.listSearchZone,
                                textStyle =
                                    RtaOneTheme.typography.bodyRegular.copy(
                                        fontSize = 12.sp,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                                    ),
                                placeHolderStyle =
                                    RtaOneTheme.typography.bodyRegular.copy(
                                        fontSize = 12.sp,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                                    ),
                                searchbarHeight = 40,
                                onEventKey = SearchParkingKeys.ListSearchZone.name,
                                borderColor = color_D3D4D4,
                            )
                        // Only Public shows a search bar in list mode; MultiStory's search exists
                        // only in map mode.
                        if (state.selectedParkingType ==
                            ParkingFilter.Public
                        ) {
                            GenericSearchBar(
                                data = searchBarData,
                                event = event,
                            )
                        }

                        Spacer(modifier = Modifier.height(0.dp))
                    }
                }

                // Header row: the section label sits at the start and the sort checkbox group is
                // pushed to the end edge.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text =
                            when (
                                state.selectedParkingType
                            ) {
                                // MultiStory and any other filter get an empty label, but the Text
                                // stays in the row, so the checkbox keeps its position.
                                ParkingFilter.Public -> stringResource(id = com.cysaria.parking.R.string.parking_location_lbl)
                                ParkingFilter.SmartParkingReservation -> stringResource(
                                    id = com.cysaria.common.R.string.spr_location_label,
                                )

                                else -> ""
                            },
                        modifier = Modifier.padding(start = 16.dp),
                        style =
                            RtaOneTheme.typography.semiBoldHeading.copy(
                                color = pure_black_color,
                                fontSize = 14.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Weight 1f takes all leftover width, which pushes the checkbox group to the
                    // end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Row(modifier = Modifier.padding(end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Controlled checkbox: checked comes only from isSortByFavChecked, and a
                        // tap only sends ComponentFocusedEvent with SortByFavChecked and the new
                        // value. The box does not flip until the caller updates state. It appears
                        // for every filter type.
                        Checkbox(
                            checked = state.isSortByFavChecked,
                            onCheckedChange = { isChecked ->
                                event(
                                    CommonEvent.ComponentFocusedEvent(
                                        SearchParkingKeys.SortByFavChecked.name,
                                        isChecked,
                                    ),
                                )
                            },
                            colors =
                                CheckboxDefaults.colors(
                                    checkedColor = color_7477BC,
                                    uncheckedColor = color_D3D4D4,
                                    checkmarkColor = Color.White,
                                ),
                        )

                        Text(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            text = stringResource(id = com.cysaria.parking.R.string.Parking_sort_by_fav),
                            style =
                                RtaOneTheme.typography.bodyRegular.copy(
                                    color = color_53565A,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                                ),
                            fontSize = 12.sp,
                            lineHeight = 0.sp,
                        )
                    }
                }
                // 10 dp gap between the header row and the list.
                Spacer(modifier = Modifier.height(10.dp))

                // One list per filter. Public rows get the event callback and both sheet callbacks
                // but no reserve or navigation lambdas. Smart-parking and multi-story lists
                // receive the whole state and share changeFavoriteStatusSpr, each with its own
                // action and navigation callback. Any other filter value shows no list.
                when (state.selectedParkingType) {
                    ParkingFilter.Public -> {
                        ParkingMapItemsLazyColumn(
                            dataList = state.parkingListItems,
                            isPaymentSheetVisible = isPaymentSheetVisible,
                            isExternalAppSheetVisible = isExternalAppSheetVisible,
                            events = event,
                        )
                    }

                    ParkingFilter.SmartParkingReservation -> {
                        SmartParkingLazyColumn(
                            dataList = state.smartParkingZonesList,
                            isExternalAppSheetVisible = isExternalAppSheetVisible,
                            onReserveClicked = onReserveClicked,
                            state = state,
                            changeFavoriteStatusSpr = changeFavoriteStatusSpr,
                            navigationCoordinate = navigationCoordinate,
                        )
                    }

                    ParkingFilter.MultiStory -> {
                        MultiStoryListView(
                            dataList = state.multiStoryZonesList,
                            isExternalAppSheetVisible = isExternalAppSheetVisible,
                            onClickViewMap = onClickViewMap,
                            state = state,
                            changeFavoriteStatusSpr = changeFavoriteStatusSpr,
                            navigationCoordinate = navigationCoordinateMultiStory,
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}
