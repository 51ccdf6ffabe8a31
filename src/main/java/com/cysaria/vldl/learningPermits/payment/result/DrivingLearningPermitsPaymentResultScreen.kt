/*
 * Shows the outcome of a learning permit payment, with receipt and permit downloads after a
 * successful one. The public composable collects the view model's state and passes it, with
 * callbacks, to a private stateless overload that the previews also call. That overload wraps a
 * generic result screen. It adds payment details only on SUCCESS, an error sheet driven by the
 * state flag, and a happiness meter. The download callbacks send the payment reference, or an
 * empty string when summary data is null, to the view model along with the guest auth.
 */
package com.cysaria.vldl.learningPermits.payment.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.DownloadButtonComponent
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.happiness.HappinessMeterHelper
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.ExtraSpacer
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.FeePaidTextView
import com.cysaria.common.payment.common.component.PayAmountTextView
import com.cysaria.common.payment.common.component.PaymentReceiptDownloadButton
import com.cysaria.common.payment.paymentMethods.ByPaymentMethodTextView
import com.cysaria.common.ui.theme.Color_EDEEEE
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.learningPermits.payment.methods.DrivingLearningPermitsPaymentMethodsData
import com.cysaria.vldl.learningPermits.payment.webview.DrivingLearningPermitsPaymentWebViewData
import com.cysaria.vldl.learningPermits.paymentSummary.DrivingLearningPermitsPaymentSummaryData

/**
 * Stateful entry point that gets its view model from Hilt by default. It binds each user action to
 * a view model call, so the overload below never touches the view model.
 */
@Composable
fun DrivingLearningPermitsPaymentResultScreen(
    guestLicensingAuth: LicensingAuth?,
    paymentSummaryData: DrivingLearningPermitsPaymentSummaryData?,
    paymentMethodsData: DrivingLearningPermitsPaymentMethodsData?,
    paymentWebViewData: DrivingLearningPermitsPaymentWebViewData,
    onDoneClicked: () -> Unit,
    screenViewModel: DrivingLearningPermitsPaymentResultViewModel = hiltViewModel()
) {
    // collectAsState recomposes this function on each new emission, and .value hands the overload
    // a plain snapshot rather than a flow.
    val uiState = screenViewModel.uiState.collectAsState().value

    // The private overload is picked by its argument list: uiState and callbacks instead of
    // guestLicensingAuth. The reset callback is a method reference to resetIsShowErrorBottomSheet
    // on the view model.
    DrivingLearningPermitsPaymentResultScreen(
        paymentSummaryData,
        paymentMethodsData,
        paymentWebViewData,
        uiState,
        onPaymentReceiptDownloadButtonClicked = {
            screenViewModel.downloadPaymentReceiptPdfFile(
                paymentSummaryData?.rtaPaymentReference ?: "",
                guestLicensingAuth,
            )
        },
        onCertificateDownloadButtonClicked = {
            screenViewModel.downloadDriverCertificatePdfFile(
                paymentSummaryData?.rtaPaymentReference ?: "",
                guestLicensingAuth,
            )
        },
        onDoneClicked = onDoneClicked,
        onResetIsShowErrorBottomSheet = screenViewModel::resetIsShowErrorBottomSheet,
    )
}

/**
 * Stateless renderer used by the screen and the previews. The error sheet and happiness meter are
 * emitted after the Box, not inside it.
 */
@Composable
private fun DrivingLearningPermitsPaymentResultScreen(
    paymentSummaryData: DrivingLearningPermitsPaymentSummaryData?,
    paymentMethodsData: DrivingLearningPermitsPaymentMethodsData?,
    paymentWebViewData: DrivingLearningPermitsPaymentWebViewData,
    state: DrivingLearningPermitsPaymentResultUiState,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onCertificateDownloadButtonClicked: () -> Unit,
    onDoneClicked: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
) {
    // This one status drives the default message, the success-only details and the happiness
    // meter.
    val paymentResultStatus = paymentWebViewData.paymentResultStatus
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // A resultStatusMessage from the web view data wins over the default. For example, a null
        // message with PENDING shows payment_pending_description.
        GenericPaymentResultStatusScreen(
            status = paymentResultStatus,
            statusMessage = paymentWebViewData.resultStatusMessage
                ?: message(paymentResultStatus),
            rtaPaymentReference = paymentSummaryData?.rtaPaymentReference,
            isLoading = state.isLoading,
            onPositiveButtonClicked = onDoneClicked
        ) {
            // Details need SUCCESS plus both data objects, which smart casts let pass as non-null.
            // SUCCESS_GENERIC, or any missing data, shows only the generic status content.
            if (paymentResultStatus == PaymentResultStatus.SUCCESS && paymentMethodsData != null && paymentSummaryData != null)
                SuccessStatusUi(
                    paymentSummaryData = paymentSummaryData,
                    paymentMethodsData = paymentMethodsData,
                    onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked,
                    onCertificateDownloadButtonClicked = onCertificateDownloadButtonClicked,
                )
        }
    }
    // Visibility follows state.isShowErrorBottomSheet, and dismissing the sheet invokes the reset
    // callback.
    ManageErrorBottomSheet(
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        errorEntity = state.errorEntity,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
    )
    // Receives the same web-view status under the learning-permits service.
    HappinessMeterHelper.HandleHappinessMeterSheet(
        service = HappinessService.DRIVER_LEARNING_PERMITS,
        paymentResultStatus = paymentResultStatus,
    )
}

/**
 * Maps an ErrorEntity to its message text. A null entity gives a null message.
 */
@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    // The sheet's dismiss is wired straight to the reset callback.
    GeneralErrorBottomSheet(
        isShowErrorMessage = isShowErrorBottomSheet,
        errorMessage = errorEntity?.errorMessage,
        onDismissBottomSheet = onResetIsShowErrorBottomSheet,
    )
}

/**
 * Success-only content, placed in the generic screen's column after a spacer.
 */
@Composable
private fun SuccessStatusUi(
    paymentSummaryData: DrivingLearningPermitsPaymentSummaryData,
    paymentMethodsData: DrivingLearningPermitsPaymentMethodsData,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onCertificateDownloadButtonClicked: () -> Unit
) {
    ExtraSpacer()
    // Only the payment method is taken from the methods data. Its webViewUrl is not read here.
    PaymentDetailsSectionLayout(
        paymentSummaryData,
        paymentMethodsData.paymentMethod,
        onPaymentReceiptDownloadButtonClicked,
        onCertificateDownloadButtonClicked
    )
}

/**
 * Turns scalar parameters into the GenericPaymentResultStatusUiState that the shared screen
 * expects.
 */
@Composable
private fun GenericPaymentResultStatusScreen(
    status: PaymentResultStatus,
    statusMessage: String,
    rtaPaymentReference: String?,
    isLoading: Boolean,
    onPositiveButtonClicked: () -> Unit,
    otherContent: @Composable ColumnScope.() -> Unit = {}
) {
    // remember has no keys, so status, message and reference are captured at first composition.
    // After that, only isLoading is pushed into the object.
    val state = remember {
        GenericPaymentResultStatusUiState(
            paymentResultStatus = status,
            statusMessage = statusMessage,
            rtaPaymentReference = rtaPaymentReference,
        )
    }
    // Keep the shared UI state's loading flag in sync with the screen's loading state
    LaunchedEffectOneTime(isLoading) {
        // Writes the holder's value rather than rebuilding the remembered state object.
        state.isLoading.value = isLoading
    }
    // Forwards otherContent, which runs in the shared screen's ColumnScope.
    GenericPaymentResultStatusScreen(
        uiState = state,
        onPositiveButtonClicked = onPositiveButtonClicked,
        otherContent = otherContent
    )
}

/**
 * The when has no else branch, so as an expression it must cover every PaymentResultStatus value.
 * A new status needs a branch here.
 */
@Composable
private fun message(status: PaymentResultStatus) = when (status) {
    PaymentResultStatus.SUCCESS -> stringResource(R.string.msg_learning_permit_renewed_ready_download)
    // SUCCESS_GENERIC shows the same text as SUCCESS but never gets the detail section.
    PaymentResultStatus.SUCCESS_GENERIC -> stringResource(R.string.msg_learning_permit_renewed_ready_download)
    PaymentResultStatus.PENDING -> stringResource(R.string.payment_pending_description)
    PaymentResultStatus.FAILED -> stringResource(R.string.payment_failure_message)
}

/**
 * A two-column card: the fee label and both download buttons on the left, the amount and payment
 * method on the right.
 */
@Composable
private fun PaymentDetailsSectionLayout(
    paymentSummaryData: DrivingLearningPermitsPaymentSummaryData,
    method: PaymentMethod,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onCertificateDownloadButtonClicked: () -> Unit
) {
    // clip comes before background so the grey fill takes the shape. padding comes after so the
    // 16dp inset sits inside the grey. Only the bottom corners are rounded (6dp).
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(
                    topEnd = 0.dp, topStart = 0.dp, bottomStart = 6.dp, bottomEnd = 6.dp
                ),
            )
            .background(color = Color_EDEEEE)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The left column is spaced wider (16dp) than the right one (8dp).
        Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
            FeePaidTextView()
            PaymentReceiptDownloadButton(onPaymentReceiptDownloadButtonClicked)
            // The permit download reuses this component. Its onPaymentReceiptButtonClicked
            // parameter receives the certificate callback.
            DownloadButtonComponent(
                title = stringResource(R.string.action_download_permit),
                onPaymentReceiptButtonClicked = onCertificateDownloadButtonClicked
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.End) {
            // totalAmount is a Double, and toString adds no formatting, so 300.0 shows as "300.0".
            PayAmountTextView(
                style = RtaOneTheme.typography.caption1Bold,
                amount = paymentSummaryData.totalAmount.toString()
            )
            // Shows the method chosen earlier, such as DUBAI_PAY in the previews.
            ByPaymentMethodTextView(method = method)
        }
    }
}
/**
 * Previews call the stateless overload with a default UiState and empty callbacks. The success
 * case renders the details because both data objects are non-null.
 */
@Preview(showBackground = true)
@Composable
private fun DrivingLearningPermitsPaymentResultScreen_Preview_Success() {
    DrivingLearningPermitsPaymentResultScreen(
        paymentSummaryData = getPaymentSummaryDataTestData(),
        paymentMethodsData = paymentMethodsDataTestData,
        paymentWebViewData = DrivingLearningPermitsPaymentWebViewData(PaymentResultStatus.SUCCESS),
        state = DrivingLearningPermitsPaymentResultUiState(),
        onPaymentReceiptDownloadButtonClicked = {},
        onCertificateDownloadButtonClicked = {},
        onDoneClicked = {},
        onResetIsShowErrorBottomSheet = {},
    )
}

/**
 * PENDING skips the detail block even though data is supplied, and falls back to the pending
 * message unless resultStatusMessage is set.
 */
@Preview(showBackground = true)
@Composable
private fun DrivingLearningPermitsPaymentResultScreen_Preview_Pending() {
    DrivingLearningPermitsPaymentResultScreen(
        paymentSummaryData = getPaymentSummaryDataTestData(),
        paymentMethodsData = paymentMethodsDataTestData,
        paymentWebViewData = DrivingLearningPermitsPaymentWebViewData(PaymentResultStatus.PENDING),
        state = DrivingLearningPermitsPaymentResultUiState(),
        onPaymentReceiptDownloadButtonClicked = {},
        onCertificateDownloadButtonClicked = {},
        onDoneClicked = {},
        onResetIsShowErrorBottomSheet = {},
    )
}

/**
 * FAILED likewise shows no details, and uses payment_failure_message unless the web view data
 * supplies text.
 */
@Preview(showBackground = true)
@Composable
private fun DrivingLearningPermitsPaymentResultScreen_Preview_Error() {
    DrivingLearningPermitsPaymentResultScreen(
        paymentSummaryData = getPaymentSummaryDataTestData(),
        paymentMethodsData = paymentMethodsDataTestData,
        paymentWebViewData = DrivingLearningPermitsPaymentWebViewData(PaymentResultStatus.FAILED),
        state = DrivingLearningPermitsPaymentResultUiState(),
        onPaymentReceiptDownloadButtonClicked = {},
        onCertificateDownloadButtonClicked = {},
        onDoneClicked = {},
        onResetIsShowErrorBottomSheet = {},
    )
}

/**
 * Preview-only data; the empty web view URL is never read by this screen.
 */
private val paymentMethodsDataTestData = DrivingLearningPermitsPaymentMethodsData(
    webViewUrl = "",
    paymentMethod = PaymentMethod.DUBAI_PAY
)

/**
 * Builds a fresh instance on each call. The 300.0 total shows in the success preview's amount
 * column.
 */
private fun getPaymentSummaryDataTestData() = DrivingLearningPermitsPaymentSummaryData(
    journeyRefNo = "appRefNo3456",
    rtaPaymentReference = "rtaPaymentReference1234",
    invoiceNumber = "inv1234567",
    totalAmount = 300.0,
)
