/*
 * Shows the result screen for a payment to transfer a learning file to another emirate, and hands
 * the layout to the shared driving-profile payment result screen. The public entry point gets the
 * Hilt view model and collects its uiState as Compose state. It passes that state, with the chosen
 * emirate and payment status from the navigation extra, into a stateless content function. That
 * function adds the emirate-specific success message and an info box. The previews call the same
 * stateless function directly, so they run without a view model.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.result.scenario

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfilePaymentResultScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.common.Space
import com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultCommonScreen
import com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultUiState
import com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultViewModel

@Composable
fun TransferringLearningFileToOtherEmirateSuccessResultScreen(
    navController: NavController,
    extra: TransferringDrivingProfilePaymentResultScreenExtra.TransferringLearningFileToOtherEmirateExtra,
    onDoneClicked: () -> Unit
) {
    // hiltViewModel resolves against the current ViewModelStoreOwner, so the same instance
    // survives recomposition instead of being recreated on each pass.
    val hiltViewModel = hiltViewModel<TransferringDrivingProfilePaymentResultViewModel>()

    // collectAsState takes no initial value here, which requires uiState to be a StateFlow; each
    // new emission recomposes this call with the latest value.
    TransferringLearningFileToOtherEmirateSuccessResultScreenContent(
        uiState = hiltViewModel.uiState.collectAsState().value,
        selectedOtherEmirate = extra.selectedOtherEmirate,
        status = extra.paymentResultStatus,
        onResetIsShowErrorBottomSheet = hiltViewModel::resetIsShowErrorBottomSheet,
        onDoneClicked = onDoneClicked
    )
}

/**
 * Keeping this function free of the view model lets the previews below render it with plain values
 * and no-op callbacks.
 */
@Composable
private fun TransferringLearningFileToOtherEmirateSuccessResultScreenContent(
    uiState: TransferringDrivingProfilePaymentResultUiState,
    selectedOtherEmirate: String,
    status: PaymentResultStatus,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onDoneClicked: () -> Unit

) {
    // Two arguments are passed by position: null fills the third parameter of the common screen,
    // and the ScreenContent lambda fills the one after getSuccessStatusMessage. Reordering the parameters of
    // TransferringDrivingProfilePaymentResultCommonScreen would silently shift these values into
    // other slots.
    TransferringDrivingProfilePaymentResultCommonScreen(
        uiState = uiState,
        paymentResultStatus = status,
        null,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        getSuccessStatusMessage = {
            stringResource(R.string.success_message_successfully_submitted_application_to_transfer_learning_file_to_x_emirate, selectedOtherEmirate)
        },
        { ScreenContent() },
        onDoneClicked = onDoneClicked,
    )
}

/**
 * This is the extra content handed to the common screen: a spacer followed by a full-width info
 * box.
 */
@Composable
internal fun ScreenContent() {
    Space()
    GenericInfoBoxComponent(
        modifier = Modifier.Companion.fillMaxWidth(),
        alertText = stringResource(R.string.label_you_will_be_contacted_by_your_current_school),
    )
}

/**
 * There is one preview per PaymentResultStatus value, so SUCCESS, FAILED and PENDING can each be
 * checked against the shared result screen.
 */
@Preview
@Composable
private fun ScreenTest_Success_Preview() {
    TestScreen(PaymentResultStatus.SUCCESS)
}

@Preview
@Composable
private fun ScreenTest_Failed_Preview() {
    TestScreen(PaymentResultStatus.FAILED)
}

@Preview
@Composable
private fun ScreenTest_Pending_Preview() {
    TestScreen(PaymentResultStatus.PENDING)
}

/**
 * This shared preview body uses a default-constructed uiState, a fixed emirate name for the
 * success message argument, and callbacks that do nothing.
 */
@Composable
private fun TestScreen(paymentResultStatus: PaymentResultStatus) {
    TransferringLearningFileToOtherEmirateSuccessResultScreenContent(
        uiState = TransferringDrivingProfilePaymentResultUiState(),
        selectedOtherEmirate = "Abu Dhabi",
        status = paymentResultStatus,
        onResetIsShowErrorBottomSheet = {},
        onDoneClicked = { }
    )
}
