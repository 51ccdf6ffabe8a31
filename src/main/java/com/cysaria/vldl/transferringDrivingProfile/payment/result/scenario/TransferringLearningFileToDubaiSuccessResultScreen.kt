/*
 * Shows the payment result for moving a learning file to Dubai by passing a screen-specific
 * success message to the shared payment-result screen. The public entry point gets the view model
 * through Hilt, collects its UI state, and forwards that state to a private content function. It
 * also forwards the status and reference number from the navigation extra and the reset callback.
 * Keeping the content separate lets the previews render it with a default UI state and no view
 * model.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.result.scenario

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfilePaymentResultScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultCommonScreen
import com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultUiState
import com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultViewModel

@Composable
fun TransferringLearningFileToDubaiSuccessResultScreen(
    extra: TransferringDrivingProfilePaymentResultScreenExtra.TransferringLearningFileToDubaiExtra,
    onDoneClicked: () -> Unit
) {
    // hiltViewModel returns the instance scoped to the current ViewModelStoreOwner, so
    // recomposition reuses the same view model rather than creating a new one.
    val viewModel: TransferringDrivingProfilePaymentResultViewModel = hiltViewModel()
    // collectAsState recomposes the screen on each new state emission, and the by delegate exposes
    // the current value as a plain UI state object.
    val uiState by viewModel.uiState.collectAsState()

    // Status and reference number come from the navigation extra, not from the view model, so they
    // stay fixed for the screen's lifetime.
    TransferringLearningFileToDubaiSuccessResultScreenContent(
        uiState = uiState,
        paymentResultStatus = extra.paymentResultStatus,
        referenceNumber = extra.referenceNumber,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onDoneClicked = onDoneClicked
    )
}

@Composable
private fun TransferringLearningFileToDubaiSuccessResultScreenContent(
    uiState: TransferringDrivingProfilePaymentResultUiState,
    paymentResultStatus: PaymentResultStatus,
    referenceNumber: String?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onDoneClicked: () -> Unit
) {
    // The bare {} after getSuccessStatusMessage is a positional argument, so it binds by position
    // in the common screen's parameter list. Reordering those parameters would silently move it to
    // a different slot.
    TransferringDrivingProfilePaymentResultCommonScreen(
        uiState = uiState,
        paymentResultStatus = paymentResultStatus,
        referenceNumber = referenceNumber,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        getSuccessStatusMessage = { stringResource(R.string.label_successfully_submitted_docs_to_transfer_learning_file_to_dubai) },
        {},
        onDoneClicked = onDoneClicked
    )
}

/**
 * Unlike the failed and pending previews, the success preview renders only the Arabic locale.
 */
@Preview(showBackground = true, showSystemUi = true, locale = "ar")
@Composable
private fun ScreenTest_Success_Preview() {
    TestScreen(paymentResultStatus = PaymentResultStatus.SUCCESS)
}

@Preview(showBackground = true, showSystemUi = true)
@Preview(showBackground = true, showSystemUi = true, locale = "ar")
@Composable
private fun ScreenTest_Failed_Preview() {
    TestScreen(paymentResultStatus = PaymentResultStatus.FAILED)
}

@Preview(showBackground = true, showSystemUi = true)
@Preview(showBackground = true, showSystemUi = true, locale = "ar")
@Composable
private fun ScreenTest_Pending_Preview() {
    TestScreen(paymentResultStatus = PaymentResultStatus.PENDING)
}

/**
 * Previews drive the content with a default-constructed UI state, a fixed sample reference number
 * and no-op callbacks, so only the status varies between them.
 */
@Composable
private fun TestScreen(
    paymentResultStatus: PaymentResultStatus = PaymentResultStatus.SUCCESS
) {
    TransferringLearningFileToDubaiSuccessResultScreenContent(
        uiState = TransferringDrivingProfilePaymentResultUiState(),
        paymentResultStatus = paymentResultStatus,
        referenceNumber = """123456789""",
        onResetIsShowErrorBottomSheet = {},
        onDoneClicked = {}
    )
}
