/*
 * Renders the transfer certificate screen for a non-registered vehicle. It collects
 * TransferVM.uiState as Compose state and draws three layers from it: a prerequisite bottom sheet,
 * an error bottom sheet and the main content. User actions go back only as view-model calls. A
 * chassis search result goes to setSearchByChassisNumber, Proceed calls journeyPrerequisite, and
 * the sheet's buttons call addVehicleToBasket or bookAppointmentCreateApplication. Which sheet is
 * open, the loader and whether Proceed is enabled all come from the state object; the screen's own
 * flag only hands the NavController to the view model once.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.transfertcertificate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.VehicleRegistrationBottomSheet
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumber
import com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumberComponent
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import com.cysaria.vldl.vehicleregistration.utils.TransfertExportCertificateOption
import com.cysaria.vldl.vehicleregistration.utils.getOptionTitle

import unnamed.VehicleRegistrationCommonScreen

/**
 * possessionExtra is read only when plates are chosen, where it is passed to addVehicleToBasket.
 * onClickBackButton is wired to both the screen's back button and the Back action in the button
 * row.
 */
@Composable
fun TransferScreen(
    viewModel: TransferVM,
    navController: NavController,
    possessionExtra: VehicleRegistrationExtra,
    onClickBackButton: () -> Unit
) {
    val state by viewModel.uiState.collectAsState()
    // The remembered flag survives recomposition, so the controller is set once per entry into
    // composition. Leaving and re-entering composition resets it to false, and the controller is
    // set again.
    var isControllerSet by remember { mutableStateOf(false) }

    // Handle controller initialization once
    LaunchedEffect(isControllerSet) {
        // Because the effect is keyed on the flag, setting it to true relaunches the effect, but
        // this guard makes that second run do nothing.
        if (!isControllerSet) {
            viewModel.setController(navController)
            isControllerSet = true
        }
    }

    // Visibility follows state.showPrerequisteSheet alone. Dismissing only reports false through
    // updateJourneySheetState, so the sheet stays open until the view model changes the state.
    CommonModalBottomSheet(
        onDismissRequest = {
            viewModel.updateJourneySheetState(false)

        }, isSheetVisible = state.showPrerequisteSheet  , sheetContent = {
            Box(modifier = Modifier.padding(bottom = 25.dp)) {
                // isRegistration = false and the TRANSFERT option title set this sheet up for the
                // transfer flow. The title is resolved from the option code through getOptionTitle
                // into a string resource.
                VehicleRegistrationBottomSheet(
                    isRegistration = false,
                    journeyPreRequisteResponse = state.journeyPreRequisteResponse,
                    onChoosePlatesClicked = {
                        viewModel.addVehicleToBasket(possessionExtra)
                    },
                    onBookAppointmentClicked = {
                        viewModel.bookAppointmentCreateApplication()
                    },
                    selectedSource = stringResource(
                        getOptionTitle(
                            TransfertExportCertificateOption.TRANSFERT.code

                        )
                    ),
                    selectedVehicle = state.selectedVehicle
                )
            }

        }
    )

    // Shown while state.isShowErrorBottomSheet is true, and the message is null whenever
    // errorEntity is null. Tapping info clears the error entity and closes the sheet through
    // updateErrorState(null, false).
    GeneralErrorBottomSheet(
        title = stringResource(com.cysaria.vldl.R.string.vr_title),
        isOpen = state.isShowErrorBottomSheet,
        message = state.errorEntity?.errorMessage,
        errorCodeTitleList = state.stringBlockersList,
        onInfoTap = {
            viewModel.updateErrorState(null ,false)
        })
    // Receives a state snapshot and plain lambdas rather than the view model, which is what lets
    // the preview below render it with a default TransferState.
    TransferMainContent(
        state = state,
        onClickBackButton = onClickBackButton,
        proceedToNext = { viewModel.journeyPrerequisite() },
        onCallBackChassisNumber = { chassisDetails ->
            viewModel.setSearchByChassisNumber(searchByChassisNumber = chassisDetails)
        }
    )
}

@Composable
private fun TransferMainContent(
    state: TransferState,
    onClickBackButton: () -> Unit,
    proceedToNext: () -> Unit,
    onCallBackChassisNumber: (SearchByChassisNumber) -> Unit
) {
    VehicleRegistrationCommonScreen(
        stepTitle = "",
        onClickBackButton = onClickBackButton, showLoader = state.isLoading
    ) {
        // The 0.85 and 0.15 weights split the available height, so only the upper part scrolls and
        // the action row keeps the bottom share.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //upper part
            Column(
                modifier = Modifier
                    .weight(weight = 0.85f)
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = stringResource(com.cysaria.vldl.R.string.vr_service_transfert_certificate_title),
                    style = RtaOneTypography().subTitleBold.copy(
                        fontSize = 16.sp,
                        lineHeight = 19.sp
                    ),
                    textAlign = TextAlign.Start
                )
                Text(
                    text = stringResource(com.cysaria.vldl.R.string.vr_service_transfert_certificate_subtitle),
                    style = RtaOneTypography().subheadRegular.copy(
                        fontSize = 12.sp,
                        lineHeight = 19.sp
                    ),
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)
                )

                // Search results are passed straight up through onCallBackChassisNumber. The
                // source and type constants select the non-registered possession flow with the
                // TRANSFERT option code.
                SearchByChassisNumberComponent(
                    onCallBackChassisNumber = onCallBackChassisNumber,
                    source = ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE,
                    type = TransfertExportCertificateOption.TRANSFERT.code
                )

            }
            Column(
                modifier = Modifier
                    .weight(weight = 0.15f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {

                // Proceed stays disabled until state.proceedEnabled is true, and pressing it runs
                // proceedToNext, which leads to journeyPrerequisite.
                ActionButtonsRow(
                    onCancel = onClickBackButton,
                    isActionDoneEnable = state.proceedEnabled,
                    cancelActionLabel = stringResource(R.string.common_back),
                    actionDoneLabel = stringResource(R.string.common_proceed),
                    onActionDone = { proceedToNext() })


            }
        }
    }
}

/**
 * Renders only the main content with a default TransferState and no-op callbacks, so neither
 * bottom sheet nor any view model takes part.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun TransferMainContent_Preview() {

    TransferMainContent(state = TransferState() ,
        onClickBackButton = {
        } ,
        proceedToNext = {
        } ,
        onCallBackChassisNumber = {

        })

}
