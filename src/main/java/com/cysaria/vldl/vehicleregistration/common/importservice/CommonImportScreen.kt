/*
 * Renders an import-certificate step in which the user picks one of two import sources, fills in
 * the search form for that source, and then proceeds with an ImportService built from the view
 * model's state. CommonImportScreen collects CommonImportVM's uiState and hands the state and
 * callbacks down through ImportMainScreenContent, ImportMainContent and CustomerTypeContent. Those
 * three only read state and never hold their own. Radio clicks and search results flow back up to
 * onSelectImportOption, setSearchByCertificateNumber and setSearchByChassisNumber, and the view
 * model's next emission recomposes the whole tree.
 */
package com.cysaria.vldl.vehicleregistration.common.importservice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndContent
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.vldl.vehicleregistration.common.searchcertificate.SearchByCertificateNumber
import com.cysaria.vldl.vehicleregistration.common.searchcertificate.SearchByCertificateNumberComponent
import com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumber
import com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumberComponent
import com.cysaria.vldl.vehicleregistration.utils.ImportCertificateOption
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import unnamed.VehicleRegistrationCommonScreen

/**
 * Callers supply the titles, the back and proceed actions, and the service, which is passed to
 * both search components as their source; the view model comes from Hilt unless a caller passes
 * one.
 */
@Composable
fun CommonImportScreen(
    screenTitle: String,
    screenSubtitle: String,
    viewModel: CommonImportVM = hiltViewModel(),
    onClickBackButton: () -> Unit,
    onClickProceed: (importService: ImportService) -> Unit,
    service: ServiceVehicleRegistration
) {

    // Because state is a delegated local, the proceedToNext lambda reads the State when it is
    // clicked, so it uses the latest emitted value, not the one from the composition that built
    // the lambda.
    val state by viewModel.uiState.collectAsState()

    // Fields from both searches are copied, and each is null when its search result is absent. For
    // applicationDocuments, only the Dubai customer code picks the certificate search's documents.
    // Any other selected value, including none, takes them from the chassis search.
    ImportMainScreenContent(
        state = state,
        screenTitle = screenTitle,
        screenSubtitle = screenSubtitle,
        onClickBackButton = onClickBackButton,
        proceedToNext = {
            onClickProceed(
                ImportService(
                    certificateNumber = state.searchByCertificateNumber?.certificateNumber,
                    chassisNumber = state.searchByChassisNumber?.chassisNumber,
                    sourceRefNo = state.searchByChassisNumber?.sourceRefNo,
                    sourceEmirate = state.searchByChassisNumber?.sourceEmirate,
                    serviceType = state.importOptionSelected,
                    sourceIssueDate = state.searchByChassisNumber?.sourceIssueDate,
                    vehicle = state.selectedVehicle,
                    applicationDocuments = if(state.importOptionSelected == ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.code)
                        state.searchByCertificateNumber?.applicationDocuments else state.searchByChassisNumber?.applicationDocuments
                )
            )
        },
        onSelectOption = { viewModel.onSelectImportOption(it) },
        onCallBackCertificateComponent = { viewModel.setSearchByCertificateNumber(it) },
        onCallBackChassisComponent = { viewModel.setSearchByChassisNumber(it) },
        registration = service
    )
}

/**
 * Wraps the content in the shared registration scaffold with a blank step title, which shows its
 * loader while state.isLoading is true.
 */
@Composable
private fun ImportMainScreenContent(
    state: CommonImportState,
    screenTitle: String,
    screenSubtitle: String,
    registration: ServiceVehicleRegistration,
    onClickBackButton: () -> Unit,
    proceedToNext: () -> Unit,
    onSelectOption: (String) -> Unit,
    onCallBackCertificateComponent: (SearchByCertificateNumber) -> Unit,
    onCallBackChassisComponent: (SearchByChassisNumber) -> Unit
) {

    VehicleRegistrationCommonScreen(
        stepTitle = "",
        onClickBackButton = onClickBackButton,
        showLoader = state.isLoading
    )
    {
        ImportMainContent(
            state = state,
            screenTitle = screenTitle,
            screenSubtitle = screenSubtitle,
            onClickBackButton = onClickBackButton,
            proceedToNext = proceedToNext,
            onSelectOption = onSelectOption,
            onCallBackCertificateComponent = onCallBackCertificateComponent,
            onCallBackChassisComponent = onCallBackChassisComponent,
            registration = registration
        )
    }
}

/**
 * Splits the available height into a scrolling form area and a fixed button strip, so a long
 * search form never pushes the buttons off screen.
 */
@Composable
private fun ImportMainContent(
    state: CommonImportState,
    screenTitle: String,
    screenSubtitle: String,
    registration: ServiceVehicleRegistration,
    onClickBackButton: () -> Unit,
    proceedToNext: () -> Unit,
    onSelectOption: (String) -> Unit,
    onCallBackCertificateComponent: (SearchByCertificateNumber) -> Unit = {},
    onCallBackChassisComponent: (SearchByChassisNumber) -> Unit = {}
) {

    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {

        // Weight 0.85 gives the scrolling region most of the height, and verticalScroll lets the
        // title, subtitle and expanded search form scroll inside it.
        Column(Modifier.weight(.85f).verticalScroll(rememberScrollState())) {
            Text(
                modifier = Modifier,
                text = screenTitle,
                style = RtaOneTypography().subTitleBold.copy(
                    fontSize = 16.sp,
                    lineHeight = 19.sp
                ),
                textAlign = TextAlign.Start,
            )

            Text(
                modifier = Modifier.padding(
                    top = 16.dp,
                    bottom = 16.dp
                ),
                text = screenSubtitle,
                style = RtaOneTypography().subheadRegular.copy(
                    fontSize = 12.sp,
                    lineHeight = 19.sp
                ),
                textAlign = TextAlign.Start,
            )
            CustomerTypeContent(
                state = state,
                registration = registration,
                onSelectOption = onSelectOption,
                onCallBackCertificateComponent = onCallBackCertificateComponent,
                onCallBackChassisComponent = onCallBackChassisComponent,
            )
        }

        // The remaining 0.15 of the height is reserved for the buttons, centred vertically, even
        // while they are hidden.
        Column(Modifier.weight(.15f), verticalArrangement = Arrangement.Center) {
            val back = stringResource(R.string.common_back)
            val proceed = stringResource(R.string.common_proceed)
            // While loading, the whole button row is left out, so neither back nor proceed can be
            // triggered during a request.
            if(!state.isLoading){
                // Proceed stays disabled until the view model sets proceedEnabled, so
                // proceedToNext only runs once state allows it.
                ActionButtonsRow(
                    onCancel = onClickBackButton,
                    cancelActionLabel = back,
                    onActionDone = proceedToNext,
                    actionDoneLabel = proceed,
                    isActionDoneEnable = state.proceedEnabled,
                )
            }

        }
    }
}

/**
 * Selection is read from isDubaiSelected and isOtherEmirateSelected in state, not from local
 * state. A click only sends the option code upward, and the radio shows as selected after the view
 * model emits the change.
 */
@Composable
private fun CustomerTypeContent(
    state: CommonImportState,
    registration: ServiceVehicleRegistration,
    onSelectOption: (String) -> Unit,
    onCallBackCertificateComponent: (SearchByCertificateNumber) -> Unit = {},
    onCallBackChassisComponent: (SearchByChassisNumber) -> Unit = {},
) {

    RadioButtonBoxWithTextAndContent(
        isSelected = state.isDubaiSelected,
        onClick = {
            onSelectOption(ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.code)
        },
        optionTitle = stringResource(id = com.cysaria.vldl.R.string.dubai_customs_otp),
    ){
        // When this option is deselected, the certificate search leaves composition after its exit
        // animation, so any state remembered inside it is dropped and starts fresh on reselection.
        AnimatedVisibility(visible = state.isDubaiSelected) {
            // The type passed here is the same code that the radio click sends, so the component
            // and the selection agree on the option.
            SearchByCertificateNumberComponent(
                source = registration,
                type = ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.code,
                onCallBackComponent = onCallBackCertificateComponent
            )
        }
    }

    Spacer(modifier = Modifier.height(12.dp))

    RadioButtonBoxWithTextAndContent(
        isSelected = state.isOtherEmirateSelected,
        onClick = {
            onSelectOption(ImportCertificateOption.IMPORT_CERTIFICATE_OTHER_EMIRATE_CUSTOMER.code)
        },
        optionTitle = stringResource(id = com.cysaria.vldl.R.string.other_emirate_opt),
    ){
        // Shown only while the other-emirate option is selected, and torn down the same way as the
        // certificate search when it is deselected.
        AnimatedVisibility(visible = state.isOtherEmirateSelected) {
            // Chassis search results, including source reference, emirate and issue date, reach
            // the view model through this callback.
            SearchByChassisNumberComponent(
                source = registration,
                type = ImportCertificateOption.IMPORT_CERTIFICATE_OTHER_EMIRATE_CUSTOMER.code,
                onCallBackChassisNumber = onCallBackChassisComponent
            )
        }
    }
}


/**
 * Calls ImportMainScreenContent directly with a default CommonImportState and no-op callbacks, so
 * the preview needs no view model or Hilt.
 */
@Composable
@Preview(showBackground = true)
private fun ImportCertificateMainScreenContent_Preview() {
    val state = CommonImportState()

    ImportMainScreenContent(
        state = state,
        screenTitle = stringResource(id = com.cysaria.vldl.R.string.vr_service_common_import_certificate_title),
        screenSubtitle = stringResource(id = com.cysaria.vldl.R.string.vr_service_common_import_certificate_subtitle),
        onClickBackButton = {},
        proceedToNext = {},
        onSelectOption = {},
        onCallBackCertificateComponent = {},
        registration = ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE,
        onCallBackChassisComponent = {}
    )
}
