/*
 * Builds the parking permits screen: a tab heading and a horizontal pager of permit cards above
 * three fixed buttons that start a new application, all wrapped in one modal bottom sheet. The
 * view model's state flow feeds every part. User actions go back either as a CommonEvent through
 * handleCommonEventListener or as direct view-model calls. Tab content asks for a sheet through
 * openSheet, which records which sheet to draw and then shows it, and the sheet body is chosen
 * from that record on each recomposition. ScreenContent holds the single pager state that both the
 * heading and PermitCardTypesContent read, so both stay on the same page.
 */
package com.cysaria.parking.seasonalParking.parkingPermits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.events.CommonEvent
import com.cysaria.parking.seasonalParking.parkingPermits.composeables.PermitCardTypesTabsHeading
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.cysaria.common.bottomsheet.RtaBottomSheetComponent
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.events.SeasonalParkingSwitchPlatesKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.parking.R
import com.cysaria.parking.common.SwitchVehicleForPodBottomSheetContent
import com.cysaria.parking.seasonalParking.parkingPermits.composeables.SeasonalParkingOtherPermitTabContent
import com.cysaria.parking.seasonalParking.parkingPermits.composeables.SeniorEmiratiPODTabContent
import kotlinx.coroutines.launch

/**
 * The parking permits route: the user's POD / senior Emirati permits and seasonal cards in two
 * tabs, and the sheets to activate another of a permit's vehicles. A failed request opens the
 * error sheet with the server's message.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ParkingPermitsMainScreen(viewModel: SwitchPlatesMainViewModel, navController: NavController) {
    // Keyed on the view model, so the nav controller is handed over once per view-model instance
    // rather than on every recomposition.
    LaunchedEffect(viewModel) { viewModel.setController(navController) }
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Holds which sheet body to draw. It is set before the show animation starts, and closeSheet
    // leaves it as it is, so the last body stays in place while the sheet slides away.
    var sheet by remember { mutableStateOf<SwitchPlatesMainScreenBottomSheet?>(null) }
    val openSheet: (SwitchPlatesMainScreenBottomSheet) -> Unit = {
        sheet = it
        scope.launch { sheetState.show() }
    }
    val closeSheet: () -> Unit = { scope.launch { sheetState.hide() } }
    val events = viewModel::handleCommonEventListener
    // Reruns whenever the flag or the message changes, so a new message reopens the error sheet
    // even while the flag stays true; the sheet opens only when the flag is exactly true.
    LaunchedEffect(state.isErrorSheetVisible, state.remoteErrorMessage) {
        if (state.isErrorSheetVisible == true) openSheet(SwitchPlatesMainScreenBottomSheet.ErrorSheet)
    }
    RtaBottomSheetComponent(
        sheetState = sheetState,
        sheetHeight = 1.dp,
        bottomSheet = {
            when (val current = sheet) {
                is SwitchPlatesMainScreenBottomSheet.SwitchVehiclePod -> SwitchVehicleForPodBottomSheetContent(
                    selectedOption = state.selectedVehiclePoD,
                    onOptionSelected = viewModel::setSelectedVehiclePod,
                    events = events,
                    closeSheet = closeSheet,
                    state = state,
                    permtCardData = current.cardData,
                )
                is SwitchPlatesMainScreenBottomSheet.SwitchVehicle -> Column(Modifier.padding(16.dp)) {
                    // A card with no vehicle list gives an empty list here, so only the activate
                    // button is drawn, and it is enabled only while the view model holds a
                    // selected vehicle.
                    current.cardData.seasonalCard.vehicles?.vehicle.orEmpty().forEach { vehicle ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A row is marked when it equals the view model's selected vehicle, so
                            // the mark follows equality of the vehicle objects, not the row
                            // position.
                            RadioButton(selected = state.selectedVehicle == vehicle, onClick = { viewModel.setSelectedVehicle(vehicle) })
                            Text(text = "${vehicle.plateNumber.orEmpty()} ${vehicle.plateColorDesc.orEmpty()}", style = RtaOneTheme.typography.bodyRegular)
                        }
                    }
                    RtaOneTextButton(
                        switchPlateButton(
                            text = stringResource(R.string.activate_a_secondary_vehicle),
                            onClickEvent = {
                                events(CommonEvent.ComponentObjectChangedEvent(SeasonalParkingSwitchPlatesKeys.ActivateVehicleOnClick.name, current.cardData))
                                closeSheet()
                            },
                            isEnabled = state.selectedVehicle != null,
                        ),
                    )
                }
                // OK only hides the sheet and leaves the error flag in state untouched, so the
                // effect above opens it again only after the flag or the message changes.
                SwitchPlatesMainScreenBottomSheet.ErrorSheet -> Column(Modifier.padding(16.dp)) {
                    Text(text = state.remoteErrorMessage, style = RtaOneTheme.typography.bodyRegular)
                    RtaOneTextButton(switchPlateButton(stringResource(android.R.string.ok), closeSheet, true))
                }
                // Before any sheet has been requested, the hidden sheet is drawn as a 1 dp spacer.
                null -> Spacer(modifier = Modifier.height(1.dp))
            }
        },
    ) {
        Column(Modifier.fillMaxSize().padding(bottom = 16.dp)) {
            // Weight 1 lets the tabs and pager take all the height left after the button column,
            // which keeps the three buttons at the bottom.
            Box(Modifier.weight(1f)) { ScreenContent(events = events, viewState = state, openSheet = openSheet) }
            // a new permit of each kind: the view model opens its first step
            Column(Modifier.padding(horizontal = 16.dp)) {
                // All three buttons are always enabled and call straight into the view model
                // rather than going through events.
                RtaOneTextButton(switchPlateButton(stringResource(R.string.apply_senior_emirati_screen_title), viewModel::navigateToApplyForSeniorEmirati, true))
                RtaOneTextButton(switchPlateButton(stringResource(R.string.apply_pod_screen_title), viewModel::navigateToApplyForPod, true))
                RtaOneTextButton(switchPlateButton(stringResource(R.string.seasonal_parking_permit), viewModel::navigateToApplyForSeasonalPermitCard, true))
            }
        }
    }
}

/**
 * One page a tab, in the order of tabs; the pager state is the one the tab heading drives.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PermitCardTypesContent(
    tabs: List<PermitCardTypesTabs>,
    pagerState: PagerState,
    state: SwitchPlatesMainState,
    events: (CommonEvent) -> Unit,
    openSheet: (SwitchPlatesMainScreenBottomSheet) -> Unit,
) {
    // Each page looks up its tab by index, so page n shows tabs[n]; with the list from
    // ScreenContent, page 0 is SeniorEmiratiPOD and page 1 is OtherPermits.
    HorizontalPager(count = tabs.size, state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
        when (tabs[page]) {
            PermitCardTypesTabs.SeniorEmiratiPOD ->
                SeniorEmiratiPODTabContent(viewState = state, events = events, openSheet = { it?.let(openSheet) })
            PermitCardTypesTabs.OtherPermits ->
                SeasonalParkingOtherPermitTabContent(viewState = state, events = events, openSheet = { it?.let(openSheet) })
        }
    }
}

/**
 * Fixes the tab order with SeniorEmiratiPOD first and creates the pager state that the heading and
 * the pager share, so tapping a tab and swiping move the same page index.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun ScreenContent(
    events: (CommonEvent) -> Unit = {},
    viewState: SwitchPlatesMainState,
    openSheet: (SwitchPlatesMainScreenBottomSheet) -> Unit,
) {
    val tabs = listOf(
        PermitCardTypesTabs.SeniorEmiratiPOD,
        PermitCardTypesTabs.OtherPermits,
    )
    val pagerState = rememberPagerState()

    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(1.dp))
        PermitCardTypesTabsHeading(tabs = tabs, pagerState = pagerState, state = viewState)

        PermitCardTypesContent(
            tabs = tabs,
            pagerState = pagerState,
            state = viewState,
            events = events,
            openSheet = openSheet,
        )
    }
}
