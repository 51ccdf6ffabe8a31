/*
 * Renders the courier delivery step of the international driving license application. It hands the
 * navigation controller to the view model once, shows a server error sheet driven by the view
 * model's UI state, and hosts a delivery form inside the shared screen scaffold with its loader.
 * When the delivery component reports a chosen address and expected date, the screen builds a
 * courier delivery request from the application reference. It passes that request, with the guest
 * authorization, to the view model. Back actions pop the navigation stack.
 */
package com.cysaria.vldl.international_driver_license.courier

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.courier.AramexDeliveryComponent
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.dao.internationalDriver.courier.RequestCreateDeliveryTransactionCourier
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel
import com.cysaria.vldl.international_driver_license.common.InternationalDrivingLicenseCommonScreen

/**
 * @Description: This file is used for displaying the International Driving License Delivery Center Selection.
 */
@Composable
fun InternationalDrivingLicenseDeliveryCenterSelectionScreen(
    viewModel: InternationalDrivingLicenseViewModel,
    guestLicensingAuth: LicensingAuth?,
    navController: NavController,
    transactionId: String?,
    applicationReference: String?
) {
    // The flag is remembered across recompositions, so setController runs only on the first launch
    // while this composable stays in composition. Flipping the flag to true restarts the effect,
    // but the guard makes that second run do nothing.
    var isInitialized by remember { mutableStateOf(false) }
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }
    // Reading uiState.value below subscribes this composable, so it recomposes whenever the view
    // model emits a new state.
    val uiState = viewModel.uiState.collectAsState()
    // The sheet is visible whenever the error message is non-empty. Its dismiss callback clears
    // the message to an empty string, which hides the sheet again.
    GeneralErrorBottomSheet(
        title = stringResource(R.string.apply_international_driving_license_label),
        shouldDisplayMyBottomSheet = uiState.value.errorApi.value.isNotEmpty(),
        serverErrorMessage = uiState.value.errorApi.value
    ) {
        uiState.value.errorApi.value = ""
    }

    // The loader flag from the UI state comes first. The content lambda receives padding values
    // from the scaffold, which the Column applies through it.
    InternationalDrivingLicenseCommonScreen(
        uiState.value.loader.value,
        onNavigationUp = {
            navController.popBackStack()
        }
    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
        ) {
            RtaOneStepsProgressBar(
                modifier = Modifier
                    .padding(
                        start = 14.dp,
                        top = 22.dp,
                        end = 14.dp,
                        bottom = 14.dp
                    )
                    .fillMaxWidth(),
                currentStep = 5,
                numberOfSteps = 3,
                nextStepTitle = stringResource(com.cysaria.vldl.R.string.book_inspection_step_summary)
            )
            Column(
                modifier = Modifier.background(color = Color.White)
            ) {
                Text(
                    text = stringResource(R.string.delivery_details_title),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 12.dp, bottom = 4.dp),
                    fontStyle = FontStyle.Normal,
                    style = RtaOneTheme.typography.bodyBold)
                // A null transaction id or application reference is passed here as an empty
                // string. The courier request built in the success callback uses
                // applicationReference unchanged, so its journeyRefNo can still be null.
                AramexDeliveryComponent(
                    transactionId = transactionId ?: "",
                    basketReference = applicationReference ?: "",
                    guestLicensingAuth = guestLicensingAuth,
                    callBackSuccessSetCourier = { deliveryData ->
                        viewModel.proceedDeliveryCourier(
                            guestLicensingAuth,
                            RequestCreateDeliveryTransactionCourier(
                                deliveryMode = "COURIER",
                                journeyRefNo = applicationReference,
                                journeyType = DriverLicenseJourneyType.INTERNATIONAL_DRIVING_LICENSE.journeyType
                            ),
                            deliveryData.selectedAddress,
                            deliveryData.expectedDeliveryDate
                        )
                    },
                    onBackButtonClicked = {
                        navController.popBackStack()
                    })
            }

        }
    }
}
