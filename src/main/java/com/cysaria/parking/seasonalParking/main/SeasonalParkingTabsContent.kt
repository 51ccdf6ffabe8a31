/*
 * Shows a horizontal pager with one page per entry in tabs. Swiping is disabled, so only code that
 * moves pagerState can change the page. Page 0 shows the permit screen, and pages 1 and 2 show
 * CommingSoon. The state, events, sheet callbacks, permission state and view model are passed down
 * unchanged to ApplyNewPermit.
 */
package com.cysaria.parking.seasonalParking.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.permissions.MultiplePermissionsState
import com.cysaria.common.events.CommonEvent

// Tabbed pager that holds the seasonal parking screens, and the permit content
// column shown on its first page.
@Composable
fun TabsLinkAccountContent(
    tabs: List<SeasonalParkingTabs>,
    pagerState: PagerState,
    state: SeasonalParkingState = SeasonalParkingState(),
    events: (CommonEvent) -> Unit = {},
    openSheet: (bottomSheetType: SeasonalParkingBottomSheet) -> Unit,
    locationPermissionState: MultiplePermissionsState,
    closeSheet: () -> Unit,
    viewModel: SeasonalParkingViewModel,
) {

    // The page count comes from tabs.size, but only pages 0 to 2 have content, so a fourth tab
    // would show an empty Box.
    HorizontalPager(
        count = tabs.size,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = pagerState,
        userScrollEnabled = false
    ) { page ->
        Box (contentAlignment = Alignment.TopStart ) {
            // The page index is matched to content by position, not by the tab value, so
            // reordering tabs does not reorder the pages.
            when (page) {
                0 -> SeasonalParkingPermitContent(
                    state = state,
                    events = events,
                    openSheet = openSheet,
                    locationPermissionState = locationPermissionState,
                    closeSheet = closeSheet,
                    viewModel = viewModel
                )
                1 -> CommingSoon()
                2 -> CommingSoon()
            }
        }
    }
}

/**
 * Wraps ApplyNewPermit in a column that scrolls vertically, so a form taller than the screen can
 * still be reached.
 */
@Composable
fun SeasonalParkingPermitContent(
    state: SeasonalParkingState,
    events: (CommonEvent) -> Unit = {},
    openSheet: (bottomSheetType: SeasonalParkingBottomSheet) -> Unit,
    locationPermissionState: MultiplePermissionsState,
    closeSheet: () -> Unit,
    viewModel: SeasonalParkingViewModel,
) {
    // rememberScrollState keeps the scroll offset across recompositions of this page.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every argument is forwarded as is, so this function adds only layout and scrolling.
        ApplyNewPermit(
            state = state,
            events = events,
            openSheet = openSheet,
            locationPermissionState = locationPermissionState,
            closeSheet = closeSheet,
            viewModel = viewModel

        )
    }
}
