/*
 * Builds the Compose screen where the user picks between a VCC transfer and an export, enters a
 * certificate number and proceeds. The public composable collects the view model's state flow and
 * gives it the NavController once. It layers a prerequisite sheet and an error sheet over the main
 * content. The private composables below hold no state of their own: they read the state object
 * and pass user actions back up as lambdas that call the view model, so what is drawn follows the
 * view model's state.
 */
package com.cysaria.vldl.vehicleregistration.transfertexportcertificate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.VehicleRegistrationBottomSheet
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndContent
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.vldl.vehicleregistration.common.searchcertificate.SearchByCertificateNumber
import com.cysaria.vldl.vehicleregistration.common.searchcertificate.SearchByCertificateNumberComponent
import com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumber
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration.VEHICLE_REGISTRATION
import com.cysaria.vldl.vehicleregistration.utils.TransfertExportCertificateOption.EXPORT
import com.cysaria.vldl.vehicleregistration.utils.TransfertExportCertificateOption.TRANSFER_VCC
import com.cysaria.vldl.vehicleregistration.utils.getOptionTitle
import unnamed.VehicleRegistrationCommonScreen

@Composable
fun TransferExportCertificateScreen(
    viewModel: TransferExportCertificateVM,
    navController: NavController,
    onClickBackButton: () -> Unit,
    transferExportCertificateExtra: VehicleRegistrationExtra,
) {

    // collectAsState turns the view model's uiState flow into Compose state, so each new state
    // recomposes the screen, and both sheets and the content read the same snapshot.
    val transferExportCertificateVMState by viewModel.uiState.collectAsState()
    // Kept in remember, so the flag survives recomposition but is reset if the screen leaves the
    // composition; it guards the one-time controller hand-off below.
    var isInitialized by remember { mutableStateOf(false) }

    // Keyed on the flag. On the first composition it runs with false, sets the controller and
    // flips the flag to true. That restarts the effect once more, but the if check then skips it,
    // so setController is not repeated on recomposition.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            // Done inside the effect rather than in the composable body, so this call does not run
            // on every recomposition.
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // Pre-requisite Bottom sheet
    CommonModalBottomSheet(
        isSheetVisible = transferExportCertificateVMState.showPrerequisteSheet,
        onDismissRequest = {
            viewModel.updateJourneySheetState(isShowBottomSheet = false)
        }
    ) {
        Box(modifier = Modifier.padding(bottom = 25.dp)) {
            // The sheet's heading is the title of the currently selected option, looked up through
            // getOptionTitle. Choosing plates passes this screen's extra to addToBasket, and
            // booking an appointment calls bookAppointmentCreateApplication.
            VehicleRegistrationBottomSheet(
                true,
                selectedSource = stringResource(getOptionTitle(transferExportCertificateVMState.optionSelected)),
                journeyPreRequisteResponse = transferExportCertificateVMState.journeyPreRequisteResponse,
                selectedVehicle = transferExportCertificateVMState.selectedVehicle,
                onChoosePlatesClicked = { viewModel.addToBasket(transferExportCertificateExtra) },
                onBookAppointmentClicked = { viewModel.bookAppointmentCreateApplication() }
            )
        }
    }

    // Visibility, message and blocker list all come from state. Dismissing passes null and false
    // to updateErrorState to close the sheet.
    GeneralErrorBottomSheet(
        title = stringResource(com.cysaria.vldl.R.string.vr_title),
        isSheetOpen = transferExportCertificateVMState.isShowErrorBottomSheet,
        errorMessage = transferExportCertificateVMState.errorEntity?.errorMessage,
        strBlockers = transferExportCertificateVMState.stringBlockersList,
        onDismissSheet = {
            viewModel.updateErrorState(null, false)
        }
    )


    // Proceed maps to journeyPrerequisite. The last two lambdas are positional, so they must stay
    // in chassis-then-certificate order to match the parameter list of
    // TransferExportMainScreenContent.
    TransferExportMainScreenContent(transferExportCertificateVMState, onClickBackButton, proceedToNext = { viewModel.journeyPrerequisite() }, onSelectOption = { viewModel.onSelectTransferOption(it) },
        { viewModel.setSearchByChassisNumber(it) }, { viewModel.setSearchByCertificateNumber(it) })

}

@Composable
private fun TransferExportMainScreenContent(
    transferExportCertificateUiState: TransferExportCertificateState,
    onClickBackButton: () -> Unit,
    proceedToNext: () -> Unit,
    onSelectOption: (String) -> Unit,
    setSearchByChassisNumber: (SearchByChassisNumber) -> Unit,
    setSearchByCertificateNumber: (SearchByCertificateNumber) -> Unit,
) {
    // The common screen shows its loader from isLoading and hosts the selection body as its
    // content.
    VehicleRegistrationCommonScreen(
        screenTitle = stringResource(com.cysaria.vldl.R.string.vr_service_common_export_certificate_title),
        stepTitle = "",
        onClickBackButton = onClickBackButton,
        showLoader = transferExportCertificateUiState.isLoading,
        content = {
            TransferExportContent(
                transferExportCertificateUiState,
                onClickBackButton,
                proceedToNext,
                onSelectOption,
                setSearchByChassisNumber,
                setSearchByCertificateNumber
            )
        })
}

@Composable
private fun TransferExportContent(
    transferExportCertificateUiState: TransferExportCertificateState,
    onClickBackButton: () -> Unit,
    proceedToNext: () -> Unit,
    onSelectOption: (String) -> Unit,
    setSearchByChassisNumber: (SearchByChassisNumber) -> Unit,
    setSearchByCertificateNumber: (SearchByCertificateNumber) -> Unit,
) {
    // Both inner columns use weight, so the scrolling body gets 0.85 of the height and the button
    // bar gets 0.15.
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        // verticalScroll lets the options grow past their 85% share while the button bar stays
        // fixed below them.
        Column(modifier = Modifier
            .weight(0.85f)
            .verticalScroll(rememberScrollState())) {
            Text(
                text = stringResource(com.cysaria.vldl.R.string.select_doc_to_upload),
                modifier = Modifier.padding(bottom = 16.dp),
                textAlign = TextAlign.Start,
                style = RtaOneTypography().subheadRegular.copy(fontSize = 12.sp, lineHeight = 19.sp)
            )

            CustomerTypeContent(
                transferExportCertificateUiState,
                onSelectOption,
                setSearchByCertificateNumber
            )
        }

        Column(
            modifier = Modifier.weight(0.15f),
            verticalArrangement = Arrangement.Center
        ) {
            // Both labels are resolved before the loading check, so they are read whether or not
            // the buttons end up shown.
            val backText = stringResource(com.cysaria.common.R.string.common_back)
            val proceedText = stringResource(com.cysaria.common.R.string.common_proceed)
            // Buttons are hidden while loading
            if (!transferExportCertificateUiState.isLoading) {
                // Back calls the same onClickBackButton as the toolbar. Proceed stays disabled
                // until the state sets isProceedBtnEnabled.
                ActionButtonsRow(
                    cancelActionLabel = backText,
                    onCancel = onClickBackButton,
                    actionDoneLabel = proceedText,
                    onActionDone = proceedToNext,
                    isActionDoneEnable = transferExportCertificateUiState.isProceedBtnEnabled
                )
            }
        }
    }
}

/**
 * Draws two radio boxes that mirror each other. Whether each is selected comes from
 * isTransferSelected or isExportSelected, and a click sends that option's code to onSelectOption.
 * Each onClick lambda is wrapped in remember keyed on onSelectOption, so the radio box gets the
 * same instance until the callback itself changes.
 */
@Composable
private fun CustomerTypeContent(
    transferExportCertificateUiState: TransferExportCertificateState,
    onSelectOption: (String) -> Unit,
    setSearchByCertificateNumber: (SearchByCertificateNumber) -> Unit,
) {
    // Option 1: Transfer VCC
    RadioButtonBoxWithTextAndContent(
        isSelected = transferExportCertificateUiState.isTransferSelected,
        onClick = remember(onSelectOption) {
            {  onSelectOption(TRANSFER_VCC.code) }
        },
        optionTitle = stringResource(TRANSFER_VCC.title),
        content = {
            // Only show inner content when this option is selected
            androidx.compose.animation.AnimatedVisibility(transferExportCertificateUiState.isTransferSelected) {

                // AnimatedVisibility composes the search component only while transfer is selected
                // and animates it in and out. The component is tagged with the
                // VEHICLE_REGISTRATION source and the TRANSFER_VCC code. Its result goes through a
                // remembered lambda that is rebuilt only when setSearchByCertificateNumber
                // changes.
                SearchByCertificateNumberComponent(
                    source = VEHICLE_REGISTRATION,
                    type = TRANSFER_VCC.code,
                    onCallBackComponent = remember(setSearchByCertificateNumber) {
                        { setSearchByCertificateNumber(it) }
                    }
                )
            }
        }
    )

    // A 12dp gap separates the two option boxes.
    Spacer(modifier = Modifier.height(12.dp))

    // Option 2: Export
    RadioButtonBoxWithTextAndContent(
        isSelected = transferExportCertificateUiState.isExportSelected,
        onClick = remember(onSelectOption) {
            { onSelectOption(EXPORT.code) }
        },
        optionTitle = stringResource(EXPORT.title),
        content = {
            // Only show inner content when this option is selected
            androidx.compose.animation.AnimatedVisibility(transferExportCertificateUiState.isExportSelected) {
                // Same as the transfer component but tagged with the EXPORT code. Both components
                // report through the same setSearchByCertificateNumber callback.
                SearchByCertificateNumberComponent(
                    source = VEHICLE_REGISTRATION,
                    type = EXPORT.code,
                    onCallBackComponent = remember(setSearchByCertificateNumber) {
                        { setSearchByCertificateNumber(it) }
                    }
                )
            }
        }
    )
}

/**
 * Renders the main content with a default state object and no-op lambdas, so the preview needs no
 * view model or NavController.
 */
@Preview
@Composable
private fun TransferExportMainScreenContent_Preview() {
    // The six empty lambdas fill the six callback parameters in order: back, proceed, option
    // select, chassis search and certificate search.
    TransferExportMainScreenContent(
        TransferExportCertificateState(), {},{},{}, { }, {}
    )
}
