/*
 * Shows a success result for paying at a center, with the application reference, a start-journey
 * action and a learning-permit download. The view model's uiState drives two things: its loading
 * flag is pushed into the generic result screen's own state, and its error fields control a bottom
 * sheet. The start-journey action leaves this flow and opens the learning permit dashboard with
 * data carried in the screen's extra, while downloading goes through the view model.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.center

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.DownloadButtonComponent
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.utils.BackButtonHandler
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.vldl.dao.driver.detailedInfo.shortDriverInfoDetailsTestData
import com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard.LearningPermitDashboardScreenExtra
import com.cysaria.vldl.navigation.drivingLearningPermit.learningPermitNew.LearningPermitDashboardScreenRoute

@Composable
fun PayAtCenterSuccessScreen(extra: PayAtCenterSuccessScreenExtra, navController: NavController) {
    // Back presses go to NavControllerUtils.popBackStackOfParent, the same call the start-journey
    // action makes before it navigates.
    BackButtonHandler {
        NavControllerUtils.popBackStackOfParent(navController)
    }

    val viewModel: PayAtCenterSuccessScreenViewModel = hiltViewModel()
    // collectAsState recomposes this screen on every uiState emission, and the code below reads
    // currentState.value in several places.
    val currentState = viewModel.uiState.collectAsState()

    // The pop runs before navigateTo, so the dashboard route is added after the pop. The extra's
    // licensingAuth and shortDriverInfoDetails are passed on, and the third dashboard argument is
    // always null here.
    val onStartJourneyClicked = {
        NavControllerUtils.popBackStackOfParent(navController)
        LearningPermitDashboardScreenRoute.navigateTo(
            navController,
            LearningPermitDashboardScreenExtra(
                extra.licensingAuth,
                extra.shortDriverInfoDetails,
                null
            )
        )
    }

    // The download uses the extra's licensingAuth, which can be null (the preview passes null),
    // together with appReferenceNo.
    ScreenContent(
        paymentSuccessScreenExtra = extra,
        isLoading = currentState.value.commonUiState.isLoading,
        onStartJourneyClicked = onStartJourneyClicked,
        onLearningPermitDownloadButtonClicked = {
            viewModel.downloadLearningPermit(extra.licensingAuth, extra.appReferenceNo)
        }
    )

    // Dismissing the sheet calls resetIsShowErrorBottomSheet to clear the state flag. Without it,
    // isShowErrorBottomSheet would stay true.
    ManageErrorBottomSheet(
        showErrorBottomSheet = currentState.value.commonUiState.isShowErrorBottomSheet,
        errorEntity = currentState.value.commonUiState.errorEntity,
        onDismissedErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet
    )
}

@Composable
private fun ManageErrorBottomSheet(
    showErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onDismissedErrorBottomSheet: () -> Unit,
) {
    // When errorEntity is null, errorTitle is null as well.
    GeneralErrorBottomSheet(
        showErrorBottomSheet = showErrorBottomSheet,
        errorTitle = errorEntity?.errorMessage,
        onDismissedErrorBottomSheet = onDismissedErrorBottomSheet
    )
}

@Composable
private fun ScreenContent(
    paymentSuccessScreenExtra: PayAtCenterSuccessScreenExtra,
    isLoading: Boolean,
    onStartJourneyClicked: () -> Unit,
    onLearningPermitDownloadButtonClicked: () -> Unit,
) {
    val headerTitle = stringResource(com.cysaria.common.R.string.info_confirmation_bay_at_center)
    // The state object is rebuilt only when the extra changes. headerTitle is captured when it is
    // created, so a new string value alone does not update it.
    val genericUiState = remember(paymentSuccessScreenExtra) {
        GenericPaymentResultStatusUiState(
            paymentResultStatus = PaymentResultStatus.SUCCESS,
            statusMessage = headerTitle,
            rtaPaymentReference = paymentSuccessScreenExtra.appReferenceNo,
        )
    }

    // Keeps the generic screen's loading indicator in sync with the view model state
    LaunchedEffectOneTime(isLoading) {
        // isLoading is a mutable holder inside the remembered state, so it is written in place
        // rather than by building a new state object.
        genericUiState.isLoading.value = isLoading
    }

    GenericPaymentResultStatusScreen(
        uiState = genericUiState,
        positiveButtonText = stringResource(com.cysaria.common.R.string.action_start_your_journey),
        onPositiveButtonClicked = onStartJourneyClicked,
    ) {
        // clip comes before background so the fill follows the rounded bottom corners. Swapping
        // the order would paint square corners.
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp))
                .background(color_EDEEEE)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Although the parameter is named onPaymentReceiptButtonClicked, here it triggers the
            // learning-permit download.
            DownloadButtonComponent(
                title = stringResource(com.cysaria.common.R.string.label_learning_permit),
                onPaymentReceiptButtonClicked = onLearningPermitDownloadButtonClicked,
            )
        }
    }
}

@Preview
@Composable
private fun Screen_Preview() {
    // The preview uses a null licensingAuth, a fixed reference number and test driver data, with
    // no-op callbacks.
    ScreenContent(
        paymentSuccessScreenExtra = PayAtCenterSuccessScreenExtra(
            licensingAuth = null,
            appReferenceNo = "123456789",
            shortDriverInfoDetails = shortDriverInfoDetailsTestData
        ),
        isLoading = false,
        onStartJourneyClicked = {},
        onLearningPermitDownloadButtonClicked = {}
    )
}
