/*
 * Shows the step where the user picks a vehicle registration service: a tappable row for each
 * ServiceVehicleRegistration value, plus an error sheet, a prerequisites sheet and a
 * cancel-journey sheet. What each sheet shows, and whether it is open, comes from the view model's
 * uiState. The top composable reads that state, gives the nav controller to the view model, and
 * turns sheet button taps into view model calls. The private composables below it only lay out the
 * list, and send the tapped enum value back through onServiceSelected.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.navigation.NavHostController

import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.CancelVehicleRegistrationJourneyBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.VehicleRegistrationBottomSheet
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_black
import com.cysaria.vldl.R
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import com.cysaria.vldl.vehicleregistration.utils.getOptionTitle

import unnamed.VehicleRegistrationCommonScreen

@Composable
fun VehicleRegistrationMainSelectServiceScreen(
    viewModel: SelectServiceVM,
    navController: NavHostController,
    extra: VehicleRegistrationExtra,
    onClickBackButton: () -> Unit
) {
    // This is kept as a State object rather than unwrapped, so the click lambdas below read
    // state.value when they run. They therefore see the latest selection and basket response, not
    // the values from the last recomposition.
    val state = viewModel.uiState.collectAsState()
    var isInitialized by remember {
        mutableStateOf(false)
    }
    // Hand the nav controller to the view model only once
    LaunchedEffect(key1 = isInitialized) {
        // Setting the flag changes the effect key, so the effect launches a second time with true.
        // This guard makes that second run do nothing. remember only lasts while the screen stays
        // in composition, so re-entering it sets the controller again.
        if (isInitialized.not()) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // Whether the sheet is open depends only on isShowErrorMessage. Dismissing it passes null and
    // false to updateErrorState.
    GeneralErrorBottomSheet(
        title = stringResource(R.string.vr_title),
        isShowError = state.value.isShowErrorMessage,
        errorMessage = state.value.errorEntity?.errorMessage,
        stringBlockerList = state.value.stringBlockersList,
        onDismiss = {
            viewModel.updateErrorState(null, false)
        }
    )

    // The prerequisites sheet and the cancel-journey sheet both call resetBottomSheet when
    // dismissed. Each one opens from its own flag in the state.
    CommonModalBottomSheet(
        onDismissRequest = {
            viewModel.resetBottomSheet()
        },
        isSheetVisible = state.value.showPrerequisteSheet,
        sheetContent = {
            Box(
                modifier = Modifier.padding(bottom = 25.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // isRegistration is true only for VEHICLE_REGISTRATION. Any other selection,
                // including none, gets the non-registration variant of the sheet. The third,
                // positional argument is the proceed button label.
                VehicleRegistrationBottomSheet(
                    isRegistration =
                    state.value.selectedService == ServiceVehicleRegistration.VEHICLE_REGISTRATION,
                    journeyPreRequisteResponse = state.value.journeyPreRequisteResponse,
                    stringResource(id = com.cysaria.common.R.string.common_proceed),
                    onChoosePlatesClicked = {
                        var selectedService = if (state.value.selectedService == ServiceVehicleRegistration.VEHICLE_REGISTRATION) ServiceVehicleRegistration.VEHICLE_REGISTRATION
                        else ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE
                        viewModel.submitBasket(selectedService){
                            // The callback works out the service again from state.value as it is
                            // when the callback runs, so a selection change made while
                            // submitBasket was running is used.
                            selectedService = if (state.value.selectedService == ServiceVehicleRegistration.VEHICLE_REGISTRATION) ServiceVehicleRegistration.VEHICLE_REGISTRATION
                            else ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE
                            // The basket reference is whatever basket response is loaded when the
                            // callback fires. If none is loaded yet, an empty reference is sent.
                            var referenceNo = state.value.loadeBasketResponse?.basketRefNo ?: ""
                            viewModel.submitBasketRequest(selectedService, basketNumber = referenceNo)
                        }
                    },
                    onBookAppointmentClicked = {
                        viewModel.bookAppointmentCreateApplication()
                    },
                    selectedSource = stringResource(id = getOptionTitle(extra.option ?: "")),
                    selectedVehicle = state.value.selectedVehicle
                )
            }
        }
    )
    CommonModalBottomSheet(
        onDismissRequest = {
            viewModel.resetBottomSheet()
        },
        isSheetVisible = state.value.showCancelJourneyBottomSheet,
        sheetContent = {
            Box(
                modifier = Modifier.padding(bottom = 25.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The first lambda returns to the main service with the current selection and
                // basket. The second cancels the journey for that basket.
                CancelVehicleRegistrationJourneyBottomSheet(
                    state.value.loadeBasketResponse, {
                        viewModel.redirectToMainService(
                            state.value.selectedService,
                            state.value.loadeBasketResponse
                        )
                    }, {
                        // This is the same two-way mapping as the proceed path: anything other
                        // than VEHICLE_REGISTRATION is cancelled as the possession service.
                        var serviceType =
                            if (state.value.selectedService == ServiceVehicleRegistration.VEHICLE_REGISTRATION) ServiceVehicleRegistration.VEHICLE_REGISTRATION
                            else ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE
                        viewModel.cancelJourney(
                            state.value.loadeBasketResponse,
                            serviceVehicleRegistration = serviceType
                        )
                    }
                )
            }
        }
    )
    // The main content comes after the three sheets. It only takes the state snapshot and two
    // callbacks, so any change to the sheets is made above.
    SelectServiceMainContent(
        state.value, onClickBackButton = onClickBackButton, onServiceSelected = {
            viewModel.onServiceSelected(item = it)
        }
    )
}

@Composable
private fun SelectServiceMainContent(
    state: SelectServiceState,
    onClickBackButton: () -> Unit,
    onServiceSelected: (item: ServiceVehicleRegistration) -> Unit
) {
    // The shared step scaffold shows the loader while state.isLoading is true, with the service
    // list as its content.
    VehicleRegistrationCommonScreen(
        stepTitle = stringResource(R.string.vr_select_service_title),
        onClickBackButton = onClickBackButton,
        showLoader = state.isLoading
    ) {
        SelectServiceContent(onServiceSelected = onServiceSelected)
    }
}

@Composable
private fun SelectServiceContent(onServiceSelected: (item: ServiceVehicleRegistration) -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp)
        ) {
            // Rows follow the enum's declaration order. Each index it is mapped back to
            // values()[it], so adding an enum constant adds a row with no further change.
            items(
                count = ServiceVehicleRegistration.values().size,
                itemContent = {
                    ServiceVehicleRegistration.values()[it].let { item ->
                        ServiceItem(stringResource(item.label)) {
                            onServiceSelected(item)
                        }
                    }
                }
            )
        }
    }
}

@Composable
private fun ServiceItem(
    title: String = "",
    onClick: () -> Unit = {}
) {
    // The whole full-width card is the tap target, and it gives no ripple feedback. It is white
    // with zero elevation, so it stands apart from the background by color only.
    Card(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .noRippleClickable { onClick() },
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 17.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // TextAlign.Center has no visible effect here because the Text wraps its content. The
            // Row still places it at the start.
            Text(
                text = title,
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                color = color_black,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(end = 10.dp),
            )
            // The weighted Spacer takes all the remaining width, which pushes the forward arrow to
            // the trailing edge whatever the title length.
            Spacer(modifier = Modifier.weight(1f))

            Image(
                contentScale = ContentScale.FillBounds,
                modifier = Modifier,
                painter = painterResource(com.cysaria.common.R.drawable.ic_forward),
                contentDescription = "image",
            )
        }
    }
}

@Composable
private fun SelectServiceMainContent_Preview() {
    // Draws the main content with a default SelectServiceState and callbacks that do nothing, so
    // it needs no view model or navigation.
    SelectServiceMainContent(
        state = SelectServiceState(),
        onClickBackButton = { },
        onServiceSelected = {}
    )
}
