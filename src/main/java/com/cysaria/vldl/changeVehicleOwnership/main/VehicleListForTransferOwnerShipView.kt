/*
 * Shows the vehicle-ownership-transfer screen, where the user picks a vehicle from two tabs and
 * continues. Visible data comes from the view model's `uiState` flow. Sheet visibility is held in
 * local Compose state. Continue asks the view model to create the customer journey, passing a
 * handler that can open the violations sheet. From that sheet the user either proceeds to the
 * buyer/seller step or goes to the black points fines screen. A remote error flag in the state
 * opens a local error sheet, and the flag is then cleared in the view model.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaRowTabs
import com.cysaria.common.components.RtaTopBarWithLeftAndRightTwoIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.changeVehicleOwnership.common.ChangeVehicleOwnershipViolationsSheet
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R

/**
 * Lint is silenced because the Scaffold content lambda below never uses its padding parameter.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun VehicleListForTransferOwnerShipView(
    vm: VehicleListForTransferOwnerShipVM = hiltViewModel(),
    navController: NavController,
) {
    // The `State` holder is kept in its own value, and not only unwrapped through the delegate
    // below. This lets the holder itself be given to the result handler, which can then read
    // whatever state is current when it runs rather than a copy taken at this composition.
    val uiStatesState = vm.uiState.collectAsState()
    val uiStates by uiStatesState
    // `rememberSaveable` keeps the error sheet open across activity recreation. The violations
    // sheet flag further down uses plain `remember`, so it resets in that case.
    val isErrorSheetVisible = rememberSaveable {
        mutableStateOf(false)
    }
    LaunchedEffectOneTime(Unit) {
        // The view model receives the `NavController` from this composable.
        vm.setController(navController)
    }
    val showViolationsInfoSheet = remember { mutableStateOf(false) }
    // `onDismiss` stores whatever visibility the sheet reports back. A null remote flag is shown
    // to `AlertErrorMessage` as true.
    ModalSheet(
        isVisible = isErrorSheetVisible.value,
        onDismiss = { isErrorSheetVisible.value = it },
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor = pure_white_color,
        content = {
            HideSoftKeyboardKeyboard()

            AlertErrorMessage(
                uiStates.isRemoteErrorSheetVisible ?: true,
                stringResource(R.string.common_something_wrong), uiStates.errorMsg
            )

        }
    )

    // This runs on every composition. When the remote flag is true, the local sheet flag is set
    // first and the view model flag is then reset. The sheet then stays open through
    // `isErrorSheetVisible` alone.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible.value = true }, uiStates.isRemoteErrorSheetVisible,
        reset = { vm.resetRemoteErrorState() }
    )

    // The sheet shows the fines data and the selected vehicle's specs. It is null-safe when
    // nothing is selected. Proceeding hands navigation to the view model, while declaring black
    // points closes the sheet before navigating away.
    ChangeVehicleOwnershipViolationsSheet(
        info = uiStates.finesAndViolation,
        uiStates.selectedVehicle?.vehicleSpecs,
        isSheetVisible = showViolationsInfoSheet.value,
        onDismissRequest = { showViolationsInfoSheet.value = false },
        onProceedNext = { vm.buyerSellVehicleForChangeVehicle(ActivePhaseNavigation(navController)) },
        onDeclareBlackPointsClick = {
            showViolationsInfoSheet.value = false
            ServicesDirection.navigateToBlackPointsFinesScreen(
                navController = navController
            )
        }
    )

    // Continue first creates the customer journey. Its result handler receives the violations
    // sheet state so that it can open that sheet.
    ScreenContent(
        vm, uiStates,
        onClickNext = {
            vm.createCustomerJourneyForChangeVehicle(
                ViolationsSheetResultHandler(
                    navController,
                    showViolationsInfoSheet,
                    uiStatesState
                )
            )
        },
        navController = navController
    )
    // The full-screen loader is shown whenever `uiStates.loader` is true.
    AppLoaderLayout(
        isLoading = uiStates.loader,
        isFullScreen = true
    )
}

@Composable
private fun ScreenContent(
    vm: VehicleListForTransferOwnerShipVM,
    state: VehicleListForTransferOwnerShipState,
    onClickNext: () -> Unit,
    navController: NavController
) {
    // One pager state is given to both the tab row and the pager, so the selected tab and the
    // visible page share a single source.
    val pagerState = rememberPagerState()
    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightTwoIcon(
                title = stringResource(id = R.string.change_vehicle_ownership_title),
                leftIcon = R.drawable.ic_back,
                backgroundColor = COLOR_BACKGROUND_GRAY,
                onNavigationUp = { navController.popBackStack() },
                rightIcon = R.drawable.ic_refresh,
                rightAction = ScreenContentRefreshAction(vm)
            )
        },
        backgroundColor = color_F6F6F6,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Weights split the outer column's height 0.9 to 0.1 between the vehicle lists and the
            // Continue button area.
            Column(
                modifier = Modifier.weight(0.9f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.spr_choose_vehicle),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = pure_black_color,
                    fontSize = 16.sp,
                    style = RtaOneTheme.typography.bodyBold
                )
                Text(
                    text = stringResource(R.string.spr_choose_vehicle_desp),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = pure_black_color,
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )

                // Two localized tab titles. Their count (2) sets the pager's page count, so page 0
                // is registered and page 1 is possessed.
                val list =
                    listOf(
                        stringResource(id = R.string.spr_registered),
                        stringResource(id = R.string.spr_possessed)
                    )
                val ship = TabsVehicleOwnerShip(list = list)
                RtaRowTabs(
                    tabs = ship.list,
                    pagerState,
                    backgroundColor = color_F6F6F6,
                    modifier = Modifier.fillMaxWidth()
                )
                HorizontalPager(
                    count = ship.list.size,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    state = pagerState,
                    userScrollEnabled = true
                ) { page ->
                    // First tab lists registered vehicles, second tab possessed ones
                    when (page) {
                        0 -> RegisteredView(state, vm)
                        else -> UnRegisteredView(state, vm)
                    }
                }
            }
            // The button keeps about a tenth of the height, so it stays below the lists however
            // long they are.
            Box(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 4.dp)
                    .weight(0.1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Continue is enabled only once a vehicle is selected. This also means
                // `onClickNext` never runs with a null `selectedVehicle`.
                RtaOneTextButton(
                    data = PrimaryButton(
                        onClick = onClickNext,
                        enabled = state.selectedVehicle != null,
                        text = stringResource(R.string.common_continue)
                    )
                )
            }
        }
    }
}

/**
 * Lists one row per entry of `state.vehicleList`. The builder gets the whole list plus the row
 * index and is invoked with the lazy item scope.
 */
@Composable
internal fun RegisteredView(
    state: VehicleListForTransferOwnerShipState, vm: VehicleListForTransferOwnerShipVM
) {
    LazyColumn(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
    ) {
        items(
            count = state.vehicleList.size,
            itemContent = {
                RegisteredViewItemContent(state.vehicleList, state, vm)(this, it)
            },

            )
    }
}

/**
 * Uses the same `state.vehicleList` and count as `RegisteredView`. Only the item builder,
 * `unRegisteredItemContent`, differs.
 */
@Composable
internal fun UnRegisteredView(
    state: VehicleListForTransferOwnerShipState, vm: VehicleListForTransferOwnerShipVM
) {
    LazyColumn(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
    ) {
        items(
            count = state.vehicleList.size,
            itemContent = {
                unRegisteredItemContent(state.vehicleList, state, vm)(this, it)
            },

            )
    }
}

// Opens the error sheet once a remote error is flagged and then clears the flag
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {}, isVisible: Boolean?, reset: () -> Unit = {}
) {
    // Only an explicit true acts. Both null and false leave the sheet and the view model
    // untouched.
    if (isVisible == true) {
        openSheet.invoke()
        reset.invoke()
    }
}
