/*
 * Shows the vehicle-registration import-certificate screen and passes its actions to the view
 * model. Proceeding in the import screen calls journeyPrerequisite with the chosen import service,
 * and the UI state that follows drives a prerequisite sheet, an error sheet and a loader. The
 * sheet's buttons call addToBasket or bookAppointmentCreateApplication, and dismissing a sheet
 * resets its state through the view model. The nav controller is given to the view model on the
 * first composition.
 */
package com.cysaria.vldl.vehicleregistration.importcertificate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.VehicleRegistrationBottomSheet
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.vldl.R
import com.cysaria.vldl.vehicleregistration.common.importservice.CommonImportScreen
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import com.cysaria.vldl.vehicleregistration.utils.getOptionTitle

@Composable
fun ImportCertificateMainScreen(
    viewModel: ImportCertificateMainScreenVM,
    navController: NavController,
    onClickBackButton: () -> Unit,
    importCertificateExtra: VehicleRegistrationExtra
) {
    // Each new value from uiState recomposes the screen, and both sheets and the loader read this
    // same state.
    val state = viewModel.uiState.collectAsState()
    // remember keeps the flag across recompositions, so setController runs once while the screen
    // stays in composition. If the screen leaves composition and comes back, the flag starts as
    // false again and the controller is set again.
    val isInitialized = remember {
        mutableStateOf(false)
    }
    // The effect is keyed on the flag, so it restarts when the flag becomes true. The guard then
    // skips the body, so setController is not called twice.
    LaunchedEffect(key1 = isInitialized.value) {
        if (!isInitialized.value) {
            viewModel.setController(navController)
            isInitialized.value = true
        }
    }
    // The sheet is passed cancelable = false, and its dismiss request only hides it through
    // updateJourneySheetState. The addToBasket lambda reads state.value when clicked, so it sends
    // the importService held at that moment.
    CommonModalBottomSheet(
        onDismissRequest = {
            viewModel.updateJourneySheetState(isShowBottomSheet = false)
        },
        cancelable = false,
        isSheetVisible = state.value.showPrerequisteSheet,
        sheetContent = {
            Box(
                modifier = Modifier
                    .padding(
                        bottom = 25.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // This is the registration flow: the basket action waits for the vehicle's
                // insurance and inspection, and the appointment action books the inspection.
                VehicleRegistrationBottomSheet(
                    isRegistration = true,
                    journeyPreRequisteResponse = state.value.journeyPreRequisteResponse,
                    onChoosePlatesClicked = {
                        viewModel.addToBasket(
                            state.value.importService,
                            importCertificateExtra
                        )
                    },
                    onBookAppointmentClicked = {
                        viewModel.bookAppointmentCreateApplication()
                    },
                    selectedSource = stringResource(
                        id = getOptionTitle(
                            state.value.importOptionSelected
                        )
                    ),
                    selectedVehicle = state.value.selectedVehicle
                )
            }
        }
    )
    // filterNotNull drops null entries from the blocker list, and a null list stays null.
    // Dismissing clears the error entity and hides the sheet in one call.
    GeneralErrorBottomSheet(
        title = stringResource(R.string.vr_title),
        isSheetVisible = state.value.isShowErrorBottomSheet,
        description = state.value.errorEntity?.errorMessage,
        stringBlocker = state.value.stringBlockersList?.filterNotNull(),
        onDismiss = {
            viewModel.updateErrorState(errorEntity = null, isShowErrorBottomSheet = false)
        }
    )
    // The import screen is the loader's content and is shown under the loader while isLoading is
    // true. In onClickProceed, `it` is the import service that CommonImportScreen hands back.
    CustomLoaderComponent(
        showLoader = state.value.isLoading,
        content = {
            CommonImportScreen(
                screenTitle = stringResource(id = R.string.vr_service_common_import_certificate_title),
                screenSubtitle = stringResource(id = R.string.select_doc_to_upload),
                onClickBackButton = onClickBackButton,
                onClickProceed = {
                    viewModel.journeyPrerequisite(
                        importService = it,
                        importCertificateExtra = importCertificateExtra
                    )
                },
                service = ServiceVehicleRegistration.VEHICLE_REGISTRATION
            )
        }
    )
}

/**
 * The preview draws only CommonImportScreen, with empty titles and no-op callbacks, so it needs no
 * view model or NavController.
 */
@Composable
@Preview
private fun ImportCertificateMainScreenContent_Preview() {
    CommonImportScreen(
        screenTitle = "",
        screenSubtitle = "",
        onClickBackButton = {},
        onClickProceed = {},
        service = ServiceVehicleRegistration.VEHICLE_REGISTRATION
    )
}
