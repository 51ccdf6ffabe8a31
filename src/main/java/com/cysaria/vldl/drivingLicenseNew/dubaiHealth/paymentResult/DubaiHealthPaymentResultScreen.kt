/*
 * Shows the result of a Dubai Health payment. The top-level composable obtains a Hilt view model,
 * collects its UI state and wires callbacks, then hands everything to ScreenContent, which draws a
 * generic payment status screen plus an error bottom sheet. The status, message and payment
 * reference come from the navigation extra, while the loading and error flags come from the view
 * model. The payment details and what's-next box appear only for a successful payment, and the
 * receipt download goes back to the view model. Previews call ScreenContent directly with test
 * data, so they need no view model.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentResult

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.ExtraSpacer
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.common.CommonPaymentResultScreenExtra
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.getCommonPaymentResultScreenExtraTestData
import com.cysaria.common.payment.common.getGeneralStatusMessage
import com.cysaria.common.payment.common.component.CommonPaymentDetailsSectionLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.transferringDrivingProfile.common.Space

@Composable
fun DubaiHealthPaymentResultScreen(
    extra: DubaiHealthPaymentResultScreenExtra,
    navController: NavController,
    onDoneClicked: () -> Unit
) {
    val viewModel = hiltViewModel<DubaiHealthPaymentResultViewModel>()
    // uiState is collected as Compose state, so each emission recomposes ScreenContent with the
    // new loading and error values.
    val uiState by viewModel.uiState.collectAsState()

    val guestLicensingAuth = extra.commonExtra.guestLicensingAuth

    // The callbacks object is rebuilt on every recomposition. Here the back-button action does
    // nothing, and Done is passed on unchanged to the caller.
    val screenCallbacks = object : ScreenCallbacks {
        override val onClickBackButton: () -> Unit = {}

        override val onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet

        // The receipt request takes the payment reference and guest licensing auth from the
        // navigation extra, not from the view model's state.
        override val onPaymentReceiptDownloadButtonClicked: () -> Unit = {
            viewModel.downloadPaymentReceiptPdfFile(
                extra.commonExtra.rtaPaymentReference,
                guestLicensingAuth
            )
        }

        override val onDoneClicked: () -> Unit = onDoneClicked
    }

    ScreenContent(
        uiState = uiState,
        extra = extra,
        screenCallbacks = screenCallbacks
    )
}

@Composable
private fun ScreenContent(
    uiState: DubaiHealthPaymentResultUiState,
    extra: DubaiHealthPaymentResultScreenExtra,
    screenCallbacks: ScreenCallbacks
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        ManagePaymentResultStatusScreen(
            status = extra.commonExtra.paymentResultStatus,
            message = getGeneralStatusMessage(extra.commonExtra.paymentResultStatus) {
                // Supplies the success text that getGeneralStatusMessage receives along with the
                // status. It resolves a string resource, so the lambda makes a composable call.
                stringResource(R.string.label_doctor_certificate_submitted_successfully)
            },
            paymentReference = extra.commonExtra.rtaPaymentReference,
            isLoading = uiState.commonUiState.isLoading,
            onDoneClicked = screenCallbacks.onDoneClicked,
        ) {
            // Failed and pending results show only the generic status screen. The details section
            // and what's-next box are added only for SUCCESS.
            if (extra.commonExtra.paymentResultStatus == PaymentResultStatus.SUCCESS) {
                MainScreenContent(
                    scope = this,
                    callbacks = screenCallbacks,
                    extra = extra.commonExtra,
                )
            }
        }
    }

    // Composed after the Box, so the sheet depends only on the view model's error flag, whatever
    // the payment status.
    ManageErrorBottomSheet(
        isShowErrorBottomSheet = uiState.commonUiState.isShowErrorBottomSheet,
        errorEntity = uiState.commonUiState.errorEntity,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet
    )
}

@Composable
private fun ManagePaymentResultStatusScreen(
    status: PaymentResultStatus,
    message: String,
    paymentReference: String,
    isLoading: Boolean,
    onDoneClicked: () -> Unit,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // remember has no keys, so status, message and reference are captured on the first composition
    // and later changes to them are not picked up. Only isLoading is written in afterwards.
    val screenUiState = remember {
        GenericPaymentResultStatusUiState(
            paymentResultStatus = status,
            statusMessage = message,
            rtaPaymentReference = paymentReference,
        )
    }

    // Writes the loading flag into the remembered state's mutable isLoading holder from an effect
    // keyed on isLoading, rather than rebuilding the state object.
    LaunchedEffectOneTime(key1 = isLoading) {
        screenUiState.isLoading.value = isLoading
    }

    GenericPaymentResultStatusScreen(
        uiState = screenUiState,

        onPositiveButtonClicked = onDoneClicked,
        otherContent = content,
    )
}

@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit,
) {
    // A null errorEntity gives the sheet a null message. Dismissing calls
    // onResetIsShowErrorBottomSheet, which on the live screen is the view model's reset method.
    GeneralErrorBottomSheet(
        isShowing = isShowErrorBottomSheet,
        message = errorEntity?.errorMessage,
        onDismiss = onResetIsShowErrorBottomSheet
    )
}

@Composable
private fun MainScreenContent(
    scope: ColumnScope,
    callbacks: ScreenCallbacks,
    extra: CommonPaymentResultScreenExtra,
) {
    // with(scope) makes the ColumnScope from the status screen's content slot the receiver, so
    // these items are laid out in that column.
    with(scope) {
        ExtraSpacer()

        // The amount and payment method come from the common extra, and the download button fires
        // the receipt callback.
        CommonPaymentDetailsSectionLayout(
            totalAmount = extra.totalAmount,
            paymentMethod = extra.selectedPaymentMethod,
            onPaymentReceiptDownloadButtonClicked = callbacks.onPaymentReceiptDownloadButtonClicked
        )

        // A fixed 16dp gap between the payment details and the what's-next box. The final Space()
        // uses that component's default size.
        Space(16.dp)

        GenericInfoBoxComponent(
            alertText = stringResource(R.string.label_whats_next),
            modifier = Modifier.fillMaxWidth(),

            alertTextStyle = RtaOneTheme.typography.subheadBold,

            otherContent = {
                Text(
                    text = stringResource(R.string.label_doctor_certificate_submitted_successfully_description),
                    style = RtaOneTheme.typography.caption1Regular,
                    color = RtaOneTheme.colors.secondary
                )
            }
        )

        Space()
    }
}

/**
 * The three previews differ only in status. Failed and Pending render without the details section.
 */
@Preview(showBackground = true)
@Composable
private fun ScreenTest_Success_Preview() {
    TestScreen(
        status = PaymentResultStatus.SUCCESS
    )
}

@Preview(showBackground = true)
@Composable
private fun ScreenTest_Failed_Preview() {
    TestScreen(
        status = PaymentResultStatus.FAILED
    )
}

@Preview(showBackground = true)
@Composable
private fun ScreenTest_Pending_Preview() {
    TestScreen(
        status = PaymentResultStatus.PENDING
    )
}

/**
 * Builds the screen from a default UI state, test extra data for the given status and generic test
 * callbacks, bypassing the view model and navigation.
 */
@Composable
private fun TestScreen(
    status: PaymentResultStatus = PaymentResultStatus.SUCCESS,
) {
    ScreenContent(
        uiState = DubaiHealthPaymentResultUiState(),
        extra = DubaiHealthPaymentResultScreenExtra(
            commonExtra = getCommonPaymentResultScreenExtraTestData(status)
        ),
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}
