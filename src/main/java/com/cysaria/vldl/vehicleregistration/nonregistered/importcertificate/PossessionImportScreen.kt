package com.cysaria.vldl.vehicleregistration.nonregistered.importcertificate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.VehicleRegistrationBottomSheet
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.vldl.R
import com.cysaria.vldl.vehicleregistration.common.importservice.CommonImportScreen
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import com.cysaria.vldl.vehicleregistration.utils.getOptionTitle

/**
 * UI screen for selecting an import certificate option for the possession of a non-registered vehicle.
 *
 * @param viewModel An instance of [PossessionImportViewModel] for handling the state and operations of this screen.
 * @param navController The [NavController] for managing navigation within the app's navigation stack.
 * @param onClickBackButton A callback function triggered when the back button is clicked.
 * @param possessionExtra Extra data of the vehicle registration journey passed on to the view model.
 */
@Composable
fun PossessionImportScreen(
    viewModel: PossessionImportViewModel,
    navController: NavController,
    onClickBackButton: () -> Unit,
    possessionExtra: VehicleRegistrationExtra,
) {
    // The lambdas below read state.value when they are invoked, not when they are created, so
    // clicks always use the latest import service, selected option and vehicle.
    val state = viewModel.uiState.collectAsState()
    var isInitialized by remember { mutableStateOf(false) }

    //Note: Its one time call to Initialise controller with VM
    LaunchedEffect(isInitialized) {
        // Keying the effect on isInitialized restarts it once the flag flips to true; this check
        // stops that second run from calling setController again. The flag lives in remember, so
        // the call repeats only when the screen re-enters composition.
        if (!isInitialized) {
            // The view model needs the NavController before any sheet action that navigates, such
            // as booking an appointment.
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // Visibility follows showPrerequisteSheet in the view model; dismissing only asks the view
    // model to hide it, so the sheet closes once that state updates.
    CommonModalBottomSheet(
        isSheetVisible = state.value.showPrerequisteSheet,
        onDismissRequest = { viewModel.updateJourneySheetState(false) }
    ) {
        Box(
            modifier = Modifier.padding(bottom = 25.dp), contentAlignment = Alignment.TopStart
        ) {
            // The certificate section is always hidden here, and the service name comes from the
            // currently selected import option.
            VehicleRegistrationBottomSheet(
                isRegistration = false,
                journeyPreRequisteResponse = state.value.journeyPreRequisteResponse,
                onChoosePlatesClicked = { viewModel.addVehicleToBasket(importService = state.value.importService,possessionExtra) },
                onBookAppointmentClicked = { viewModel.bookAppointmentCreateApplication() },
                selectedSource = stringResource(getOptionTitle(state.value.importOptionSelected)),
                selectedVehicle = state.value.selectedVehicle
            )
        }
    }

    // Dismissing clears the error entity together with the visible flag, so a stale message is not
    // shown the next time the sheet opens.
    GeneralErrorBottomSheet(
        title = stringResource(R.string.vr_title),
        isBottomSheetVisible = state.value.isShowErrorBottomSheet,
        content = state.value.errorEntity?.errorMessage,
        stringBlockersList = state.value.stringBlockersList,
        onDismissRequest = { viewModel.updateErrorState(null, false) },
    )

    // Picking a certificate starts the prerequisite check, which is what fills in and opens the
    // sheet above.
    CommonImportScreen(
        screenTitle = stringResource(R.string.vr_service_common_import_certificate_title),
        screenSubtitle = "Please select one of the options below and fill in the information",
        onClickBackButton = onClickBackButton,
        onClickProceed = { viewModel.journeyPrerequisite(it, possessionExtra) } ,
        service = ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE
    )
}

/**
 * Renders the import list alone with no-op callbacks and no view model, so it needs no navigation
 * or journey data.
 */
@Composable
private fun ImportCertificateMainScreenContent_Preview() {
    CommonImportScreen(
        screenTitle = stringResource(R.string.vr_service_common_import_certificate_title),
        screenSubtitle = "Please select one of the options below and fill in the information",
        onClickBackButton = {
        },
        onClickProceed = {},
        service = ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE
    )
}
