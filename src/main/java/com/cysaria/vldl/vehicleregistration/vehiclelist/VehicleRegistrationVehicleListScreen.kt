/*
 * Renders one step of a vehicle registration journey: a list of vehicles the user picks from, with
 * a confirm button, an error sheet and a prerequisite sheet. The top composable, the list content
 * and each row all collect the same uiState flow, so selection, loading, errors and the button's
 * enabled flag come from one source. setController must run once before any user action so the
 * view model holds the NavController and journey extras. Row taps go to onVehicleSelected, confirm
 * loads the basket by reference number, and the modal's buttons either add the vehicle to the
 * basket or book an appointment.
 */
package com.cysaria.vldl.vehicleregistration.vehiclelist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.vldlsheets.VehicleRegistrationBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.vldl.R
import com.cysaria.vldl.vehicleregistration.utils.getOptionTitle
import unnamed.VehicleRegistrationCommonScreen
import com.cysaria.common.R as CommonR

@Composable
fun VehicleRegistrationVehicleListScreen(
    viewModel: VehicleRegistrationVehicleListVM,
    navController: NavController,
    onClickBackButton: () -> Unit,
    vehicleRegistrationExtra: VehicleRegistrationExtra,
) {
    val bottomSheetShape = RoundedCornerShape(topEnd = 20.dp, topStart = 20.dp)
    val state by viewModel.uiState.collectAsState()
    // Kept with remember so the one-time setup survives recomposition; it starts over as false if
    // this composable leaves composition and comes back.
    var isInitialized by remember { mutableStateOf(value = false) }


    // Hand the controller and journey extras to the view model only once
    LaunchedEffect(isInitialized) {
        // Setting isInitialized to true changes the effect key and relaunches it, so this check is
        // what stops a second setController call.
        if (!isInitialized) {
            viewModel.setController(navController = navController, vehicleRegistrationExtra = vehicleRegistrationExtra)
            isInitialized = true
        }
    }

    // Shown or hidden only by state; closing passes null and false to updateErrorState instead of
    // changing anything here.
    GeneralErrorBottomSheet(
        title = stringResource(id = R.string.vr_title),
        isOpen = state.isShowErrorMessage,
        description = state.errorEntity?.errorMessage,
        stringBlockersList = state.stringBlockersList,
        onClose = { viewModel.updateErrorState(null, false) })

    // onDismiss does nothing here, so whether this sheet shows depends only on
    // state.showPrerequisteSheet.
    ModalSheet(
        isOpen = state.showPrerequisteSheet,
        onDismiss = {},
        shape = bottomSheetShape,
        dismissible = true,
        elevation = 0.dp,
        backgroundColor = pure_white_color
    ) {
        Box(
            modifier = Modifier.padding(bottom = 25.dp)
        ) {
            // isRegistration is true only when the extra's serviceRegistration string equals the
            // name of the VEHICLE_REGISTRATION enum constant; a null option is passed to
            // getOptionTitle as an empty string.
            VehicleRegistrationBottomSheet(
                isRegistration = vehicleRegistrationExtra.serviceRegistration == com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration.VEHICLE_REGISTRATION.name,
                journeyPreRequisteResponse = state.journeyPreRequisteResponse,
                onChoosePlatesClicked = {
                    viewModel.addVehicleToBasket(vehicleRegistrationExtra)
                },
                onBookAppointmentClicked = {
                    viewModel.bookAppointmentCreateApplication()
                },
                selectedSource = stringResource(id = getOptionTitle(vehicleRegistrationExtra.option ?: "")),
                selectedVehicle = state.selectedVehicle
            )
        }
    }

    // Both titles are empty, and the loader follows state.isLoading.
    VehicleRegistrationCommonScreen(
        stepTitle = "",
        screenTitle = "",
        onClickBackButton = onClickBackButton,
        showLoader = state.isLoading,
        content = { VehicleListContent(viewModel, vehicleRegistrationExtra) }
    )
}

/**
 * Collects the state itself so the confirm button's enabled flag recomposes with it.
 */
@Composable
private fun VehicleListContent(vm: VehicleRegistrationVehicleListVM, extra: VehicleRegistrationExtra) {
    val state by vm.uiState.collectAsState()
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Heading with the option title
        Text(
            text = stringResource(getOptionTitle(extra.option ?: "")),
            modifier = Modifier.padding(start = 16.dp),
            textAlign = TextAlign.Start,
            style = RtaOneTypography().subTitleBold.copy(
                fontSize = 16.sp,
                lineHeight = 19.sp,
            )
        )


        // If vehicleList or its details list is null, no list is drawn. The button column is then
        // the only weighted child and takes all the leftover height; otherwise the space is split
        // 85/15.
        extra.vehicleList?.vehicleDetailsList?.let { vehicleList ->
            LazyColumn(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .weight(0.85f),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each click hands the tapped item itself to onVehicleSelected, which the view
                // model is expected to store as selectedVehicle.
                items(vehicleList.size) { index ->
                    VehicleItem(
                        details = vehicleList[index],
                        onClick = { vm.onVehicleSelected(vehicleList[index]) },
                        vm = vm
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .weight(0.15f)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // A null basketRefNo is sent as an empty string.
            RtaOneTextButton(
                data = PrimaryButton(
                    onClick = { vm.loadBasketByReferenceNumber(extra.basketRefNo.orEmpty()) },
                    enabled = state.continueButtonState,
                    text = stringResource(id = CommonR.string.common_confirm)
                )
            )
        }
    }
}

/**
 * Every row collects the state to check whether it is the selected vehicle. The check uses ==, so
 * selection follows the equals of VehicleRegistrationDetails.
 */
@Composable
private fun VehicleItem(
    details: VehicleRegistrationDetails,
    onClick: () -> Unit = {},
    vm: VehicleRegistrationVehicleListVM
) {
    val state by vm.uiState.collectAsState()
    val brand = details.vehicleInfo.manufacturer
    val model = details.vehicleInfo.model?.name
    val year = details.vehicleInfo.model?.year
    // Joined with commas and no spaces, e.g. manufacturer A, model B and year 2020 give
    // "A,B,2020".
    val vehicleName = "$brand,$model,$year"
    // Each label string is placed straight before its value, with the chassis line and the
    // certificate line split by a newline.
    val vinDetails =
        "${stringResource(id = CommonR.string.common_chassis)}${details.vehicleInfo.chassisNumber}\n" +
                "${stringResource(id = CommonR.string.common_certif_no)}${details.certificateInfo.referenceNumber}"
    RadioButtonBoxWithTextAndDescription(
        isSelected = details == state.selectedVehicle,
        onClick = {
            onClick.invoke()
        },
        title = vehicleName,
        description = vinDetails
    )
}
