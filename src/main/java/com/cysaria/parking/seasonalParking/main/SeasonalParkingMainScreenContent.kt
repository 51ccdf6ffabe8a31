/*
 * Builds the seasonal parking main screen in Compose: a column with a top bar, permit-type tabs
 * and a pager, plus the apply panel and the bottom sheets. Clicks that need the backend become
 * CommonEvent.ComponentClickedEvent values keyed by SeasonalParkingKeys names.
 * SeasonalParkingViewModel handles those events, changes SeasonalParkingState, and the screen
 * redraws from it. Sheets are opened and closed through the openSheet and closeSheet callbacks
 * that the caller passes down. SeasonalParkingSheetContent draws whichever sheet was asked for.
 */
package com.cysaria.parking.seasonalParking.main

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingKeys
import com.cysaria.parking.R

/** Milliseconds the sheet content is given to settle before the sheet is shown or hidden. */
const val animationDuration = 300

/** Top bar, permit-type tabs and the pager whose first page applies for a permit. */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalPagerApi::class)
@Composable
fun SeasonalParkingMainScreenContent(
    navController: NavController,
    state: SeasonalParkingState,
    viewModel: SeasonalParkingViewModel,
    openSheet: (SeasonalParkingBottomSheet) -> Unit,
    locationPermissionState: MultiplePermissionsState,
    closeSheet: () -> Unit,
) {
    // rememberUpdatedState keeps one State object across recompositions and writes each new state
    // into it. The top bar is handed this holder, not a snapshot, so it reads the latest state.
    val viewStateHolder = rememberUpdatedState(state)
    val pagerState = rememberPagerState()
    // values() returns the constants in declaration order, so the tabs appear as SeasonalPermit,
    // PeopleOfDetermination, SeniorEmirati.
    val tabs = SeasonalParkingTabs.values().toList()
    Column(modifier = Modifier.fillMaxSize()) {
        // The top bar content is constructed and invoked at once inside the column, so it is drawn
        // above the tabs.
        SeasonalParkingTopAppBarContent(navController, viewStateHolder)()
        TabsRechargeAccount(tabs, pagerState, state)
        // Pager events reach the view model through a CommonEventListenerReference built around
        // it. Tabs and pager are given the same pagerState, so the selected tab and the shown page
        // come from one state.
        TabsLinkAccountContent(
            tabs, pagerState, state, CommonEventListenerReference(viewModel),
            openSheet, locationPermissionState, closeSheet, viewModel
        )
    }
}

/** The permit types of the screen's tabs; only the seasonal permit is offered yet. */
enum class SeasonalParkingTabs(@StringRes val title: Int) {
    SeasonalPermit(R.string.parking_seasonal_permits),
    PeopleOfDetermination(R.string.services_sub_pod_parking_for_people_of_determination),
    SeniorEmirati(R.string.services_sub_pod_parking_senior_emirati)
}

/**
 * Shows the common coming-soon string with 20 dp of padding on every side.
 */
@Composable
fun CommingSoon() {
    Text(stringResource(R.string.common_coming_soon), modifier = Modifier.padding(20.dp))
}

/** Permit category and the apply button; the view model answers the apply click. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ApplyNewPermit(
    state: SeasonalParkingState,
    events: (CommonEvent) -> Unit,
    openSheet: (SeasonalParkingBottomSheet) -> Unit,
    locationPermissionState: MultiplePermissionsState,
    closeSheet: () -> Unit,
    viewModel: SeasonalParkingViewModel,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(stringResource(R.string.parking_permits))
        // The checkbox never flips itself. A click only sends CategoryEnableAOnClick, the view
        // model toggles categoryEnableA, and the new state redraws the box. It is disabled while
        // loading, and categoryEnableA later picks permit category A over B.
        Checkbox(
            checked = state.categoryEnableA,
            enabled = !state.isLoading,
            onCheckedChange = {
                events(CommonEvent.ComponentClickedEvent(SeasonalParkingKeys.CategoryEnableAOnClick.name))
            }
        )
        // Enabled only when the state allows a new permit and nothing is loading, so a second tap
        // cannot start another vehicle fetch while one is running.
        Button(
            modifier = Modifier.fillMaxWidth(),
            enabled = state.applyForNewPermitEnable && !state.isLoading,
            onClick = {
                // A user without a linked traffic file is asked to link one first.
                if (state.trafficFileNumber.isEmpty()) openSheet(SeasonalParkingBottomSheet.AccountNotLinked)
                else events(CommonEvent.ComponentClickedEvent(SeasonalParkingKeys.ApplyOrRenewOnClick.name))
            }
        ) { Text(stringResource(R.string.seasonal_parking_permit)) }
    }
}

/** The sheet that openSheet asked for; onLinkTrafficFile opens linking a traffic file, onBack leaves the screen. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SeasonalParkingSheetContent(
    sheet: SeasonalParkingBottomSheet,
    closeSheet: () -> Unit,
    state: SeasonalParkingState,
    locationPermissionState: MultiplePermissionsState,
    onLinkTrafficFile: () -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Each case draws its own text and buttons; showing and hiding the sheet is left to the
        // caller.
        when (sheet) {
            SeasonalParkingBottomSheet.VehicleNotFound -> {
                Text(stringResource(R.string.no_vehicle_title))
                Text(stringResource(R.string.no_vehicle_subtitle))
                // Closes the sheet first, then leaves the screen through onBack.
                Button(modifier = Modifier.fillMaxWidth(), onClick = { closeSheet(); onBack() }) {
                    Text(stringResource(R.string.ok))
                }
            }
            SeasonalParkingBottomSheet.AccountNotLinked -> {
                Text(stringResource(R.string.seasonal_parking_not_linked_title))
                Text(stringResource(R.string.seasonal_parking_not_linked_message))
                // Closes the sheet before starting traffic-file linking; the second button only
                // closes it.
                Button(modifier = Modifier.fillMaxWidth(), onClick = { closeSheet(); onLinkTrafficFile() }) {
                    Text(stringResource(R.string.dashboard_link_tfn_btn))
                }
                Button(modifier = Modifier.fillMaxWidth(), onClick = closeSheet) {
                    Text(stringResource(R.string.ok))
                }
            }
            is SeasonalParkingBottomSheet.PermissionRequireSheet -> {
                // Because the test is != true, both false and null launch the system permission
                // request; only true skips it. The sheet is closed before the request either way.
                Button(modifier = Modifier.fillMaxWidth(), onClick = {
                    closeSheet()
                    if (sheet.isPermanentlyDeny != true) locationPermissionState.launchMultiplePermissionRequest()
                }) { Text(stringResource(R.string.ok)) }
            }
            else -> {
                // Any other sheet shows the backend's error message, or only the OK button when
                // that message is empty.
                if (state.remoteErrorMessage.isNotEmpty()) Text(state.remoteErrorMessage)
                Button(modifier = Modifier.fillMaxWidth(), onClick = closeSheet) {
                    Text(stringResource(R.string.ok))
                }
            }
        }
    }
}
