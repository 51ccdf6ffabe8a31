/*
 * Shows the outcome of a vehicle license certificate payment in Jetpack Compose. The public entry
 * composable reads the route extras and the view model's state, ties the download and navigation
 * clicks to view model calls, and passes everything to a stateless private screen. That screen
 * chooses a status message, draws the shared payment result layout, and adds payment details, a
 * certificate download button and a document info card only for a successful payment. It also
 * always adds an error bottom sheet and the happiness meter. The previews render one status each
 * from fixed sample data.
 */
package com.cysaria.vldl.vehicle_license_certificate.payment.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.DownloadButtonComponent
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.happiness.HappinessMeterHelper
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.ExtraSpacer
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.CommonPaymentDetailsSectionLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificatePaymentResultScreenRouteExtra
import com.cysaria.vldl.vehicle_license_certificate.payment.methods.VehicleLicenseCertificatePaymentMethodsData
import com.cysaria.vldl.vehicle_license_certificate.payment.webview.VehicleLicenseCertificatePaymentWebViewData
import com.cysaria.vldl.vehicle_license_certificate.paymentsummary.VehicleLicenseCertificatePaymentSummaryData

/**
 * Collects model.uiState, so this screen recomposes whenever the view model emits. Both download
 * clicks pass the summary's rtaPaymentReference, or an empty string when the summary data is null,
 * together with guestLicensingAuth. The certificate download also passes serviceCode.
 */
@Composable
fun VehicleLicenseCertificatePaymentResultScreen(
    extras: VehicleLicenseCertificatePaymentResultScreenRouteExtra,
    onDoneClicked: () -> Unit,
    model: VehicleLicenseCertificatePaymentResultViewModel = hiltViewModel(),
    navController: NavController
) {

    val currentState by model.uiState.collectAsState()
    val extraPaymentSummaryData = extras.paymentSummaryData
    val paymentMethodsData = extras.paymentMethodsData
    val paymentWebViewData = extras.paymentWebViewData
    // This can be null, and it is replaced with an empty string when passed on, so every message
    // built from it gets an empty name instead of a null.
    val certificateName=extras.certificateName

    // model::resetIsShowErrorBottomSheet is passed by position into onResetIsShowErrorBottomSheet.
    // That works only because each named argument before it sits at its own parameter position.
    // The My Docs action runs onDoneClicked first and then asks the view model to navigate with
    // navController.
    VehicleLicenseCertificatePaymentPaymentResultScreen(
        extraPaymentSummaryData,
        paymentMethodsData,
        paymentWebViewData,
        currentState,
        onPaymentReceiptDownloadButtonClicked = {
            model.downloadPaymentReceiptPdfFile(
                extraPaymentSummaryData?.rtaPaymentReference.orEmpty(),
                extras.guestLicensingAuth
            )
        },
        onCertificateDownloadButtonClicked = {
            model.downloadVehicleCertificatePdfFile(
                extraPaymentSummaryData?.rtaPaymentReference.orEmpty(),
                extras.guestLicensingAuth,
                extras.serviceCode
            )
        },
        onDoneClicked = onDoneClicked,
        model::resetIsShowErrorBottomSheet,
        openMyDocsActionClicked = {
            onDoneClicked ()
            model.navigateToMyDocsScreen(navController)
        },
        certificateName = certificateName ?: ""
    )
}

/**
 * Takes plain data and callbacks with no view model, so the previews can call it directly with
 * fixed values.
 */
@Composable
private fun VehicleLicenseCertificatePaymentPaymentResultScreen(
    data: VehicleLicenseCertificatePaymentSummaryData?,
    paymentMethodsData: VehicleLicenseCertificatePaymentMethodsData?,
    paymentWebViewData: VehicleLicenseCertificatePaymentWebViewData,
    uiState: VehicleLicenseCertificatePaymentResultUiState,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onCertificateDownloadButtonClicked: () -> Unit,
    onDoneClicked: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    certificateName: String,
    openMyDocsActionClicked: () -> Unit,
) {

    // This one status drives the message, whether success content appears, and what the happiness
    // meter receives.
    val paymentResultStatus = paymentWebViewData.paymentResultStatus
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // A non-null resultStatusMessage from the web view wins. Otherwise message() supplies a
        // default, so a null message with PENDING shows payment_pending_description.
        GenericPaymentResultStatusScreen(
            paymentStatus = paymentResultStatus,
            paymentStatusMessage = paymentWebViewData.resultStatusMessage
                ?: message(paymentResultStatus, certificateName),
            rtaPaymentReference = data?.rtaPaymentReference,
            isLoading = uiState.isLoading,
            onPositiveButtonClicked = onDoneClicked,
        ) {
            // Only SUCCESS shows the extra content, and SUCCESS_GENERIC does not. Both
            // paymentMethodsData and data must be non-null, otherwise only the shared layout is
            // drawn.
            if (paymentResultStatus == PaymentResultStatus.SUCCESS ) {
                if (paymentMethodsData != null && data != null) {
                    SuccessStatusUi(
                        data = data,
                        paymentMethodsData = paymentMethodsData,
                        onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked,
                        onCertificateDownloadButtonClicked = onCertificateDownloadButtonClicked,
                        openMyDocsActionClicked = openMyDocsActionClicked,
                        certificateName = certificateName
                    )
                }
            }
        }
    }
    // Placed after the Box, so the sheet is composed on top of the result content. Its dismissal
    // calls onResetIsShowErrorBottomSheet, which the entry screen binds to the view model's reset
    // method.
    ManageErrorBottomSheet(
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        errorEntity = uiState.errorEntity,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet
    )
    // Passes the payment status to the shared happiness meter helper under the
    // DRIVER_EXPERIENCE_CERTIFICATE service on each composition of this screen.
    HappinessMeterHelper.HandleHappinessMeterSheet(service = HappinessService.DRIVER_EXPERIENCE_CERTIFICATE, paymentResultStatus = paymentResultStatus)
}


/**
 * When errorEntity is null, the sheet gets a null description.
 */
@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    GeneralErrorBottomSheet(
        isShowSheet = isShowErrorBottomSheet,
        description = errorEntity?.errorMessage,
        onDismissListener = onResetIsShowErrorBottomSheet
    )
}

/**
 * Lays out the success extras in order: a spacer, the payment details, a gap, the document info
 * card, and a closing gap.
 */
@Composable
private fun SuccessStatusUi(
    data: VehicleLicenseCertificatePaymentSummaryData,
    paymentMethodsData: VehicleLicenseCertificatePaymentMethodsData,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onCertificateDownloadButtonClicked: () -> Unit,
    openMyDocsActionClicked: () -> Unit,
    certificateName: String,
) {
    ExtraSpacer()
    PaymentDetailsSectionLayout(
        data = data,
        paymentMethod = paymentMethodsData.paymentMethod,
        onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked,
        onCertificateDownloadButtonClicked = onCertificateDownloadButtonClicked
    )
    Space()
    DocumentInfoCard(certificateName = certificateName, openMyDocsActionClicked = openMyDocsActionClicked)
    Space()
}

@Composable
private fun Space() {
    // A fixed 10dp vertical gap between success sections.
    Spacer(modifier = Modifier.height(10.dp))
}

/**
 * Adapts the loose values into the GenericPaymentResultStatusUiState object that the shared layout
 * expects. The nested call resolves to the imported overload because it uses the uiState parameter
 * name.
 */
@Composable
private fun GenericPaymentResultStatusScreen(
    paymentStatus: PaymentResultStatus,
    paymentStatusMessage: String,
    rtaPaymentReference: String?,
    isLoading: Boolean,
    onPositiveButtonClicked: () -> Unit,
    otherContent: @Composable (ColumnScope.() -> Unit)= {},
) {
    // remember has no keys, so the state is built from the first values it sees. Later changes to
    // paymentStatus, paymentStatusMessage or rtaPaymentReference do not reach it. The trailing
    // false is the fifth constructor argument, passed by position.
    val state = remember {
        GenericPaymentResultStatusUiState(
            paymentResultStatus = paymentStatus,
            statusMessage = paymentStatusMessage,
            statusDescription = null,
            rtaPaymentReference = rtaPaymentReference,
            false
        )
    }

    // Copies isLoading into the remembered state's mutable isLoading holder through
    // LaunchedEffectOneTime, keyed on isLoading, so the spinner follows the view model.
    LaunchedEffectOneTime(isLoading) {
        state.isLoading.value = isLoading
    }

    // Forwards otherContent, which carries the success-only section from the caller's trailing
    // lambda.
    GenericPaymentResultStatusScreen(
        uiState = state,
        onPositiveButtonClicked = onPositiveButtonClicked,
        otherContent = otherContent
    )
}

@Composable
private fun message(status: PaymentResultStatus, certificateName: String): String {
    return when (status) {

        PaymentResultStatus.SUCCESS,
        PaymentResultStatus.SUCCESS_GENERIC-> {
            // The certificate name is formatted into the success text, so with the name "Vehicle
            // Ownership Certificate" the message mentions that certificate. An empty name leaves
            // that slot blank.
            stringResource(id = R.string.vl_payment_success_msg_vehicle_license_certificate_payment_status_success,certificateName)
        }

        PaymentResultStatus.PENDING -> {
            stringResource(id = R.string.payment_pending_description)
        }

        PaymentResultStatus.FAILED -> {
            stringResource(id = R.string.payment_failure_message)
        }
    }
}

/**
 * The shared section shows data.amount, the payment method and the receipt download button. The
 * trailing lambda adds a second download button for the certificate itself.
 */
@Composable
private fun PaymentDetailsSectionLayout(
    data: VehicleLicenseCertificatePaymentSummaryData,
    paymentMethod: PaymentMethod,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onCertificateDownloadButtonClicked: () -> Unit
) {
    CommonPaymentDetailsSectionLayout(
        totalAmount = data.amount,
        paymentMethod = paymentMethod,
        onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked
    ) {
        DownloadButtonComponent(
            title = stringResource(R.string.action_download_certificate),
            onPaymentReceiptButtonClicked = onCertificateDownloadButtonClicked
        )
    }
}

@Composable
private fun DocumentInfoCard(
    certificateName: String,
    openMyDocsActionClicked: () -> Unit,
) {
    // The notification text is formatted with the certificate name, just like the success message.
    val infoMessage = stringResource(R.string.vl_payment_confirm_notification_message, certificateName)


    // The clickable Row is wrapped to its content and aligned to the end, so only the link text
    // and arrow react to taps. A tap calls openMyDocsActionClicked.
    GenericInfoBoxComponent(
        modifier = Modifier.fillMaxWidth(),
        alertText = infoMessage,
        otherContent = {
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.End)
                    .clickableWithRipple(openMyDocsActionClicked),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.vl_my_docs_link_text),
                    style = RtaOneTheme.typography.caption1Regular.copy(
                        color = RtaOneTheme.colors.primary
                    )
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = "Arrow Right",
                    tint = RtaOneTheme.colors.primary
                )
            }
        }
    )
}

/**
 * All three previews use the same sample data and differ only in status. Here SUCCESS shows the
 * details, the certificate button and the info card.
 */
@Preview(showSystemUi = true)
@Composable
private fun VehicleLicenseCertificatePaymentResultScreen_Preview_Success() {
    VehicleLicenseCertificatePaymentPaymentResultScreen(
        data = getPaymentSummaryDataTestData(),
        paymentMethodsData = paymentMethodsDataTestData,
        paymentWebViewData = VehicleLicenseCertificatePaymentWebViewData(
            paymentResultStatus = PaymentResultStatus.SUCCESS
        ),
        uiState = VehicleLicenseCertificatePaymentResultUiState(),
        onPaymentReceiptDownloadButtonClicked = {},
        onCertificateDownloadButtonClicked = {},
        onDoneClicked = {},
        onResetIsShowErrorBottomSheet = {},
        certificateName = "Vehicle Ownership Certificate",
        openMyDocsActionClicked = {},
    )
}

/**
 * With PENDING, only the shared layout and the pending message render, even though sample data is
 * present.
 */
@Preview(showSystemUi = true)
@Composable
private fun VehicleLicenseCertificatePaymentResultScreen_Preview_Pending() {
    VehicleLicenseCertificatePaymentPaymentResultScreen(
        data = getPaymentSummaryDataTestData(),
        paymentMethodsData = paymentMethodsDataTestData,
        paymentWebViewData = VehicleLicenseCertificatePaymentWebViewData(
            paymentResultStatus = PaymentResultStatus.PENDING
        ),
        uiState = VehicleLicenseCertificatePaymentResultUiState(),
        onPaymentReceiptDownloadButtonClicked = {},
        onCertificateDownloadButtonClicked = {},
        onDoneClicked = {},
        onResetIsShowErrorBottomSheet = {},
        certificateName = "Vehicle Ownership Certificate",
        openMyDocsActionClicked = {},
    )
}

/**
 * With FAILED, the failure message appears and the success content is skipped.
 */
@Preview(showSystemUi = true)
@Composable
private fun VehicleLicenseCertificatePaymentResultScreen_Preview_Error() {
    VehicleLicenseCertificatePaymentPaymentResultScreen(
        data = getPaymentSummaryDataTestData(),
        paymentMethodsData = paymentMethodsDataTestData,
        paymentWebViewData = VehicleLicenseCertificatePaymentWebViewData(
            paymentResultStatus = PaymentResultStatus.FAILED
        ),
        uiState = VehicleLicenseCertificatePaymentResultUiState(),
        onPaymentReceiptDownloadButtonClicked = {},
        onCertificateDownloadButtonClicked = {},
        onDoneClicked = {},
        onResetIsShowErrorBottomSheet = {},
        certificateName = "Vehicle Ownership Certificate",
        openMyDocsActionClicked = {},
    )
}

/**
 * Only paymentMethod is read by this screen. The empty webViewUrl and sptrn are never used here.
 */
private val paymentMethodsDataTestData = VehicleLicenseCertificatePaymentMethodsData(
    webViewUrl = "",
    sptrn = "",
    paymentMethod = PaymentMethod.DUBAI_PAY
)

/**
 * The amount 300.0 appears as the total in the success preview, and rtaPaymentReference1234 is
 * passed on as the payment reference.
 */
private fun getPaymentSummaryDataTestData(): VehicleLicenseCertificatePaymentSummaryData =
    VehicleLicenseCertificatePaymentSummaryData(
        applicationReferenceNumber = "appRefNo3456",
        amount = 300.0,
        rtaPaymentReference = "rtaPaymentReference1234",
    )
