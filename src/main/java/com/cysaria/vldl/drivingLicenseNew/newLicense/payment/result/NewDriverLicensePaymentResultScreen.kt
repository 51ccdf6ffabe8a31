/*
 * Shows the outcome of a new driving-license payment. The entry composable gets its view model
 * from Hilt, collects its UI state and builds callbacks that bind the screen extra and the model
 * together, then passes everything to a stateless content composable. Previews call that same
 * composable with test data. The content shows a generic payment status screen, adds a
 * payment-details section with a receipt download only on success, and overlays a general error
 * bottom sheet. The view model's error flag controls that sheet.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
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
import com.cysaria.common.utils.LaunchedEffectOneTime

@Composable
internal fun NewDriverLicensePaymentResultScreen(
    extra: NewDriverLicensePaymentResultScreenExtra,
    navController: NavController,
    onDoneClicked: () -> Unit,
) {

    val model: NewDriverLicensePaymentResultViewModel = hiltViewModel()
    val state by model.uiState.collectAsState()
    val guestLicensingAuth = extra.commonExtra.guestLicensingAuth

    // The error-sheet reset and the receipt download go to the view model. The download lambda
    // captures the payment reference and guest licensing auth from the extra, so a click needs no
    // further input.
    val screenCallbacks: ScreenCallbacks = object : ScreenCallbacks {
        // The back-button click has an empty body, so it does nothing on this screen.
        override val onClickBackButton = {}
        override val onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet
        override val onPaymentReceiptDownloadButtonClicked = {
            model.downloadPaymentReceiptPdfFile(
                rtaPaymentReference = extra.commonExtra.rtaPaymentReference,
                guestLicensingAuth = guestLicensingAuth
            )
        }
        // Receives the caller's lambda unchanged, so the status screen's positive button runs
        // whatever the caller passed for done.
        override val onDoneClicked = onDoneClicked
    }

    ScreenContent(state, extra, screenCallbacks)
}


@Composable
private fun ScreenContent(
    state: NewDriverLicensePaymentResultUiState,
    extra: NewDriverLicensePaymentResultScreenExtra,
    screenCallbacks: ScreenCallbacks,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The congratulations text is passed as a composable lambda, so the string resource is
        // read only if getGeneralStatusMessage calls it for the given status.
        ManagePaymentResultStatusScreen(
            status = extra.commonExtra.paymentResultStatus,
            message = getGeneralStatusMessage(
                extra.commonExtra.paymentResultStatus,
                { stringResource(R.string.info_congratulations_driving_license) }
            ),
            rtaPaymentReference = extra.commonExtra.rtaPaymentReference,
            isLoading = state.commonUiState.isLoading,
            onDoneClicked = screenCallbacks.onDoneClicked,
            content = {
                if (extra.commonExtra.paymentResultStatus == PaymentResultStatus.SUCCESS) {
                    // Only a SUCCESS status gets the spacer and payment-details section. FAILED
                    // and PENDING show the status screen alone.
                    MainScreenContent(
                        screenCallbacks = screenCallbacks,
                        commonExtra = extra.commonExtra,
                    )
                }
            }
        )
    }

    // The sheet is composed after the Box rather than inside it. Its visibility follows the view
    // model flag, and dismissing it calls back to reset that flag.
    ManageErrorBottomSheet(
        isShowErrorBottomSheet = state.commonUiState.isShowErrorBottomSheet,
        entity = state.commonUiState.errorEntity,
        onDismiss = screenCallbacks.onResetIsShowErrorBottomSheet
    )

}


@Composable
private fun ColumnScope.MainScreenContent(
    screenCallbacks: ScreenCallbacks,
    commonExtra: CommonPaymentResultScreenExtra,
) {
    ExtraSpacer()


    // The total amount and payment method come straight from the common extra. The receipt button
    // reuses the download callback built in the entry composable.
    CommonPaymentDetailsSectionLayout(
        totalAmount = commonExtra.totalAmount,
        paymentMethod = commonExtra.selectedPaymentMethod,
        onPaymentReceiptDownloadButtonClicked = screenCallbacks.onPaymentReceiptDownloadButtonClicked,
    )
}


@Composable
private fun ManagePaymentResultStatusScreen(
    status: PaymentResultStatus,
    message: String,
    rtaPaymentReference: String,
    isLoading: Boolean,
    onDoneClicked: () -> Unit,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // remember has no keys, so status, message and reference are captured on the first composition
    // only, and later changes to these parameters are not reflected. Only the loading flag is kept
    // current, through its mutable value.
    val state = remember {
        GenericPaymentResultStatusUiState(
            paymentResultStatus = status,
            statusMessage = message,
            rtaPaymentReference = rtaPaymentReference,
        )

    }

    // Push the latest loading flag into the remembered UI state
    LaunchedEffectOneTime(isLoading) {
        state.isLoading.value = isLoading
    }

    GenericPaymentResultStatusScreen(
        uiState = state,
        onPositiveButtonClicked = onDoneClicked,
        otherContent = content
    )
}


@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    entity: ErrorEntity?,
    onDismiss: () -> Unit,
) {
    // A null error entity gives a null message, and the sheet still opens if the flag is true.
    GeneralErrorBottomSheet(
        isShowError = isShowErrorBottomSheet,
        message = entity?.errorMessage,
        onDismiss = onDismiss
    )
}


@Preview(showBackground = true)
@Composable
private fun ScreenTest_Success_Preview() {
    TestScreen(status = PaymentResultStatus.SUCCESS)
}


@Preview(showBackground = true)
@Composable
private fun ScreenTest_Failed_Preview() {
    TestScreen(status = PaymentResultStatus.FAILED)

}

@Preview(showBackground = true)
@Composable
private fun ScreenTest_Pending_Preview() {
    TestScreen(status = PaymentResultStatus.PENDING)

}


@Composable
private fun TestScreen(status: PaymentResultStatus = PaymentResultStatus.SUCCESS) {
    // A default UI state stands in for the view model, so previews render without Hilt injection.
    val state = NewDriverLicensePaymentResultUiState()
    // getCommonPaymentResultScreenExtraTestData fills the common extra for the chosen status, so
    // each preview renders its own branch: SUCCESS with details, FAILED and PENDING without.
    val extra = NewDriverLicensePaymentResultScreenExtra(
        commonExtra = getCommonPaymentResultScreenExtraTestData(paymentResultStatus = status)
    )

    // The callbacks come from a shared test factory, so preview clicks never reach a view model.
    val screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()

    ScreenContent(
        state = state,
        extra = extra,
        screenCallbacks = screenCallbacks
    )
}
