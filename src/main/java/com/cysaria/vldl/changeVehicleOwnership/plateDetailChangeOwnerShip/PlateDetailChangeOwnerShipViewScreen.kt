/*
 * Builds the plate-detail screen of the change-ownership flow from the state that
 * PlateDetailChangeOwnerShipVM exposes. The top-level composable collects that state and passes it
 * to ScreenContent, which draws the plate list and a proceed button. A remote-error flag in the
 * state is copied into a local bottom-sheet flag by OpenErrorSheet, and the VM is then asked to
 * reset the flag. A full-screen loader follows the state's loader value.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDetailChangeOwnershipViewScreenExtra
import com.cysaria.common.utils.LaunchedEffectOneTime

/**
 * Entry composable that gets its VM from Hilt, with the extra and NavController passed in by the
 * navigation graph.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun PlateDetailChangeOwnerShipViewScreen(
    vm: PlateDetailChangeOwnerShipVM = hiltViewModel(),
    extra: PlateDetailChangeOwnershipViewScreenExtra,
    navController: NavController
) {
    // Each new emission of uiState recomposes everything below with the fresh state.
    val state by vm.uiState.collectAsState()

    val modalSheetBackgroundTransparentShape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
    // The sheet's visibility is kept here, not read straight from the VM, because the VM flag is
    // reset as soon as the sheet opens. rememberSaveable keeps an open sheet across configuration
    // changes.
    var isErrorSheetVisible by rememberSaveable {
        mutableStateOf(false)
    }

    // Keyed on Unit, so the key never changes and the VM gets the screen's NavController.
    LaunchedEffectOneTime(Unit) {
        vm.setController(navController)
    }

    // onDismissRequest writes back whatever visibility the sheet reports. A null remote flag falls
    // back to true for the message's first argument.
    ModalSheet(
        modalSheetState = isErrorSheetVisible,
        onDismissRequest = { isErrorSheetVisible = it },
        shape = modalSheetBackgroundTransparentShape,
        sheetBackgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                state.isRemoteErrorSheetVisible ?: true,
                stringResource(R.string.common_something_wrong),
                state.errorMsg
            )
        })

    // If the remote flag is exactly true, this opens the local sheet and then calls
    // resetRemoteErrorState.
    OpenErrorSheet(
        openSheet = {
            isErrorSheetVisible = true
        },
        isVisible = state.isRemoteErrorSheetVisible,
        reset = {
            vm.resetRemoteErrorState()
        }
    )

    ScreenContent(vm, state, extra, navController)
    AppLoaderLayout(isFullScreen = true, isLoading = state.loader)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ScreenContent(
    vm: PlateDetailChangeOwnerShipVM,
    state: PlateDetailChangeOwnerShipViewState,
    screenExtra: PlateDetailChangeOwnershipViewScreenExtra,
    controller: NavController,
) {

    // With enabled set to false this callback is not registered as active, so the system back
    // press is not handled here.
    BackHandler(false) { navigateBack(controller) }
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(R.string.change_vehicle_ownership_title),
                leftIcon = R.drawable.ic_back,
                onNavigationUp = NavigateBackAction(controller),
                backgroundColor = COLOR_BACKGROUND_GRAY
            )
        },
        backgroundColor = COLOR_BACKGROUND_GRAY
    ) { padding ->

        val localContext = LocalContext.current

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The 0.87 and 0.13 weights split the column height between the scrolling list and the
            // button row.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(0.87f),
                reverseLayout = false,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // PlateDetailLazyColumnContent returns a function on the list scope, and it is
                // invoked with this LazyColumn's scope as receiver.
                PlateDetailLazyColumnContent(screenExtra, state, vm, localContext).invoke(this)
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    )
                    .wrapContentHeight()
                    .weight(0.13f)
                    .align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 8.dp,
                        ), contentAlignment = Alignment.TopStart
                ) {
                    // The button's click is handled by SelectOldPlateAction with the VM, the extra
                    // and the controller.
                    RtaOneTextButton(
                        data = PrimaryButton(
                            onClick = SelectOldPlateAction(vm, screenExtra, controller),
                            enabled = if(screenExtra.ownedPlate ==false){
                            // When ownedPlate is false, the button is enabled by validate(). For
                            // true or any other value, validateIfOwned() decides, so a plate
                            // marked as owned is checked by the owned-plate rules.
                            state.validate()}
                            else{
                                state.validateIfOwned()
                            },
                            text = stringResource(R.string.common_proceed)
                        )
                    )
                }

            }

        }
    }
}

/**
 * The callbacks run straight in composition, not inside an effect. A false or null isVisible does
 * nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

/**
 * Back navigation goes to the services screen through ServicesDirection, not to the previous entry
 * on the back stack.
 */
internal fun navigateBack(navController: NavController) =
    ServicesDirection.navigateToServicesScreen(navController = navController)
