/*
 * Shows a waiting screen after a cancel-registration request has gone to a driver. It displays a
 * pending icon, the driver's license number, name and mobile number read from the screen extra,
 * and offers Done and withdraw buttons. The public composable collects the view model's state and
 * adds a semi-transparent loader. The private overload sets up the error bottom sheet, back
 * handling and the scaffold, and ScreenContent lays out the body. A remote error reaches the sheet
 * through OpenErrorSheet, which opens it and then clears the view model's flag. Back, the app-bar
 * icon and Done all go to service details.
 */
package com.cysaria.vldl.cancel_vehicle_registration.waitingForDriverAcceptance

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_989A9C
import com.cysaria.common.ui.theme.color_FD8D4E
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.R
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ChooseDestinationForCancelRegistrationRoute

@Composable
fun WaitingForDrivingAcceptanceView(
    vm: WaitingForDrivingAcceptanceVM = hiltViewModel(),
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController
) {
    // collectAsState subscribes to the view model's state flow, so every new state value
    // recomposes both the screen and the loader below.
    val uiState by vm.uiState.collectAsState()
    WaitingForDrivingAcceptanceView(extra, vm, uiState, navController)
    // The loader is shown only while uiState.loader is true. It takes no part in the screen's own
    // layout or error handling.
    AppLoaderLayout(isSemiTransparent = true, isVisible = uiState.loader)
}

@Composable
private fun WaitingForDrivingAcceptanceView(
    extra: CancelVehicleRegistrationScreenExtra,
    vm: WaitingForDrivingAcceptanceVM,
    state: WaitingForDrivingAcceptanceState,
    navController: NavController
) {

    // The sheet's open state is local and saveable, so it survives configuration changes. It is
    // separate from the view model flag, which is cleared as soon as the sheet opens. This local
    // boolean is what keeps the sheet open afterwards.
    var errorSheetState by rememberSaveable { mutableStateOf(false) }
    val shape = RoundedCornerShape(20.dp, 20.dp)

    // ModalSheet writes its new state back through changeSheetStates, for example false when the
    // user dismisses it. That keeps errorSheetState in step with what is on screen.
    ModalSheet(sheetContentState = errorSheetState, changeSheetStates = {
        errorSheetState = it
    }, shape = shape, backgroundColor = pure_white_color) {

        HideSoftKeyboardKeyboard()
        // A null isRemoteErrorSheetVisible is passed on as true. A non-null value is passed on as
        // it stands, even after the view model has reset it.
        AlertErrorMessage(
            state.isRemoteErrorSheetVisible ?: true,
            stringResource(id = com.cysaria.common.R.string.common_something_wrong),
            state.errorMsg
        )
    }

    // This runs during composition. When the remote flag is true, it first marks the sheet open
    // and then asks the view model to reset the flag. Without the reset, every later recomposition
    // would see true again and reopen a sheet the user had already dismissed.
    OpenErrorSheet(
        openSheet = {
            errorSheetState = true
        },
        state.isRemoteErrorSheetVisible
    ) {
        vm.resetRemoteErrorState()
    }

    // The system back gesture does not pop to the previous screen. It leaves the whole flow for
    // service details, the same as the app-bar icon and Done.
    BackHandler {
        navigateBack(navController)
    }
    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            title = stringResource(id = com.cysaria.common.R.string.spr_export_outside_uae),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            backgroundColor = pure_white_color
        ) {
            navigateBack(navController)
        }
    }, backgroundColor = pure_white_color) {
        ScreenContent(vm, state, extra, navController)
    }
}

@Composable
private fun ScreenContent(
    vm: WaitingForDrivingAcceptanceVM,
    state: WaitingForDrivingAcceptanceState,
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The weights 0.77 and 0.23 split the outer column's height between the driver details and
        // the button area. The details get about three quarters of the space and the buttons the
        // rest.
        Column(
            modifier = Modifier.weight(0.77f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = com.cysaria.common.R.drawable.pending_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 24.dp)
                    .size(115.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
            Text(
                text = stringResource(id = R.string.spr_your_request_has_been_sent_to_desp),
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                color = color_FD8D4E,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Height is fixed at 0.3 dp before the padding is applied. The vertical padding
            // therefore goes inside that fixed size and does not make the divider line taller.
            Box(
                modifier = Modifier
                    .height(0.3f.dp)
                    .background(color_989A9C)
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 10.dp)
            )
            // Each row puts a label on the left and its value on the right. The weighted spacer
            // takes up all the remaining width between them, and heightIn keeps every row at least
            // 42 dp tall.
            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(end = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.spr_driver_license_number),
                    modifier = Modifier.padding(start = 13.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.weight(1f))
                // The value comes from a chain of safe calls followed by toString(). If any link
                // in the chain is null, the text shown is the four-letter string "null" rather
                // than an empty field.
                androidx.compose.material3.Text(
                    text = extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.vehicleDriverInfoVM?.licenseNo.toString(),
                    style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp),
                    color = Color.Black
                )
            }
            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(end = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.spr_driver_s_name),
                    modifier = Modifier.padding(start = 13.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.weight(1f))
                androidx.compose.material3.Text(
                    text = extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.vehicleDriverInfoVM?.driverNameEnglish.toString(),
                    style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp),
                    color = Color.Black
                )
            }
            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(end = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.spr_driver_s_mobile_number),
                    modifier = Modifier.padding(start = 13.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.weight(1f))
                androidx.compose.material3.Text(
                    text = extra.loadJourneyResponse?.applicationCriteria?.exportToCountry?.vehicleDriverInfoVM?.driverMobileNo.toString(),
                    style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp),
                    color = Color.Black
                )
            }
        }
        Box(
            modifier = Modifier
                .padding(16.dp)
                .weight(0.23f), contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Done performs the same navigation as back. It does not talk to the view model.
                RtaOneTextButton(
                    data = PrimaryButton(
                        enabled = true,
                        onClick = {
                            navigateBack(navController)
                        },
                        text = stringResource(id = com.cysaria.common.R.string.common_done_button)
                    ),
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Withdraw asks the view model to load the export summary for this extra.
                // Navigation to the choose-destination route happens only if the view model
                // invokes the callback. The registration argument is ignored, and the original
                // extra is passed on unchanged.
                RtaOneTextButton(
                    data = PrimaryOutlineButton(
                        enabled = true,
                        onClick = {
                            vm.loadExportSummary(extra) { registration ->
                                ChooseDestinationForCancelRegistrationRoute
                                    .navigateTo(
                                        navController,
                                        extra = extra
                                    )
                            }
                        },
                        text = stringResource(id = R.string.spr_withdraw_request)
                    )
                )
            }
        }
    }
}

@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    // isVisible is nullable, so == true treats both null and false as "do nothing". Only an
    // explicit true opens the sheet and triggers the reset.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

private fun navigateBack(navController: NavController) {
    // popUpTo on the graph's own id with inclusive = true clears the entire back stack before
    // adding service details. Pressing back from there cannot return into this cancel flow.
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) {
            inclusive = true
        }
    }
}
