/*
 * Shows the courier delivery step of a driving licence journey inside the shared screen scaffold
 * and links the courier address component to the delivery-methods view model. When the component
 * reports a successful courier selection, the view model is asked to proceed, using a verification
 * flow that the caller builds for the courier method. Only then does the screen pass the
 * component's result to onClickNextButton. A back press either leaves at once or opens an exit
 * confirmation sheet, depending on a flag in extra. The loader and the error sheet are driven by
 * the view model's shared UI state.
 */
package com.cysaria.vldl.common.deliveryMethodsForDL

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.cysaria.common.bottomsheet.ManageExitServiceAlertBottomSheet
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.courier.AramexDeliveryComponent
import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.Flow

@Composable
fun CommonDrivingLicenseCourierDeliveryMethodDetailsScreen(
    extra: CommonDrivingLicenseCourierDeliveryMethodDetailsScreenExtra,
    verifySelectedDeliveryMethodRequestFlow: (CommonDrivingLicenseDeliveryMethodsEnum) -> Flow<NetworkResult<*>>,
    onClickBackButton: () -> Unit,
    onClickNextButton: (SetCourierComponentResult) -> Unit
) {
    // hiltViewModel ties the instance to the nearest view model store owner, so the same view
    // model survives recomposition.
    val viewModel: CommonDrivingLicenseDeliveryMethodsViewModel = hiltViewModel()
    // collectAsState recomposes this screen each time uiState emits, and value inside the with
    // block always reads the latest state.
    val viewState = viewModel.uiState.collectAsState()
    with(viewState) {
        // The step title is an optional string resource id that is resolved only when it is
        // present. A null id stays null.
        CommonScreen(
            screenTitle = extra.screenTitle,
            stepTitle = extra.stepTitle?.let { stringResource(id = it) },
            hideToolbar = extra.hideToolbar,
            onClickBackButton = onClickBackButton,
            isShowErrorBottomSheet = value.commonUiState.isShowErrorBottomSheet,
            onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
            errorEntity = value.commonUiState.errorEntity,
            showLoader = value.commonUiState.isLoading
        ) {
            // The courier component's success callback keeps its response and hands it to
            // onClickNextButton only through onProceedNext, so navigation waits for the view model
            // request. A fresh verification flow is built on each success from the caller's
            // factory with DELIVERY_BY_COURIER. If enableShowingExitJourneyAlertSheet is set, the
            // component's back handler writes true into isShowCancelCourierBottomSheet instead of
            // leaving.
            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Callers vary only the ids, the auth and courierJourneyType.
                AramexDeliveryComponent(
                    transactionId = extra.transactionId,
                    basketReference = extra.appReferenceNo,
                    guestLicensingAuth = extra.guestLicensingAuth,
                    callBackSuccessSetCourier = { response ->
                        viewModel.requestProceedDeliveryInformationForCourier(
                            licensingAuth = extra.guestLicensingAuth,
                            journeyRefNo = extra.appReferenceNo,
                            courierJourneyType = extra.courierJourneyType,
                            verifySelectedDeliveryMethodRequestFlow = verifySelectedDeliveryMethodRequestFlow(CommonDrivingLicenseDeliveryMethodsEnum.DELIVERY_BY_COURIER),
                            onProceedNext = { onClickNextButton(response) }
                        )
                    },
                    onBackButtonClicked = {
                        if (extra.enableShowingExitJourneyAlertSheet)
                            value.isShowCancelCourierBottomSheet.value = true
                        else onClickBackButton()
                    },
                )
            }
            // This sheet observes the same isShowCancelCourierBottomSheet state that the back
            // handler sets, and its positive button leaves through onClickBackButton.
            ManageExitServiceAlertBottomSheet(
                isShowExitServiceBottomSheet = value.isShowCancelCourierBottomSheet,
                onPositiveButtonClicked = onClickBackButton,
            )
        }

    }
}
