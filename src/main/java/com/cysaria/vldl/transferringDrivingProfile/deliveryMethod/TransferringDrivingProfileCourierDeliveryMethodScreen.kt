/*
 * Shows the courier delivery step for transferring a driving profile: a common screen shell whose
 * error sheet and loader follow the view model's state, wrapping an Aramex delivery form. When the
 * form reports a successful courier setup, the screen asks the view model to submit the delivery
 * information. It hands the view model a trailing callback that passes the form's result on to the
 * next-step callback.
 */
package com.cysaria.vldl.transferringDrivingProfile.deliveryMethod

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState

import com.cysaria.common.R
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.courier.AramexDeliveryComponent
import com.cysaria.common.dao.courier.SetCourierComponentResult

@Composable
fun TransferringDrivingProfileCourierDeliveryMethodScreen(
    extra: TransferringDrivingProfileCourierDeliveryMethodScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (itemList: SetCourierComponentResult) -> Unit,
) {
    // hiltViewModel scopes the instance to the nearest ViewModel store owner, so it survives
    // recomposition and keeps its state across redraws.
    val viewModel: TransferringDrivingProfileDeliveryMethodViewModel = hiltViewModel()
    // Collecting the state flow as Compose state makes every new ui state recompose the screen.
    val screenState by viewModel.uiState.collectAsState()

    CommonScreen(
        screenTitle = stringResource(id = R.string.delivery_details_title),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = screenState.commonUiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        errorEntity = screenState.commonUiState.errorEntity,
        showLoader = screenState.commonUiState.isLoading,
    ) {
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same guest licensing auth goes both to the form and to the submission request,
            // and it may be null.
            AramexDeliveryComponent(
                transactionId = extra.transactionId,
                basketReference = extra.appReferenceNo,
                guestLicensingAuth = extra.guestLicensingAuth,
                callBackSuccessSetCourier = { response ->
                    // Proceed to the next step only after the courier delivery information is submitted
                    viewModel.requestProceedDeliveryInformationForCourier(
                        licensingAuth = extra.guestLicensingAuth,
                        journeyRefNo = extra.appReferenceNo,
                    ) {
                        // The response is captured from the enclosing success callback, so the
                        // next step gets the form's result rather than anything from the
                        // submission.
                        onClickNextButton(response)
                    }
                },
                onBackButtonClicked = onClickBackButton
            )
        }
    }
}

@Preview
@Composable
private fun ScreenTest_Preview() {
    TransferringDrivingProfileCourierDeliveryMethodScreen(
        extra = TransferringDrivingProfileCourierDeliveryMethodScreenExtra(
            guestLicensingAuth = null,
            appReferenceNo = "appReferenceNo",
            transactionId = "transactionId",
        ),
        onClickBackButton = {},
        onClickNextButton = {},
    )
}
