/*
 * Shows the paid-result screen for transferring a driver license to another emirate. The public
 * entry point gets its view model through Hilt, collects the UI state and builds download
 * callbacks from the payment reference and guest auth carried in the navigation extra. The private
 * content function passes all of this to the shared payment result screen, adding a success
 * message and a success body. That body, ScreenContent, shows the payment details with an extra
 * certificate download button, followed by a "what's next" box. The previews call the content
 * function directly with fixed sample values, so they need no view model.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.result.scenario

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.BulletList
import com.cysaria.common.components.DownloadButtonComponent
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.payment.ExtraSpacer
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.CommonPaymentDetailsSectionLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfilePaymentResultScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.common.Space
import com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultCommonScreen
import com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultUiState
import com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultViewModel

@Composable
fun TransferringDriverLicenseToOtherEmirateSuccessResultScreen(
    navController: NavController,
    extra: TransferringDrivingProfilePaymentResultScreenExtra.TransferringDriverLicenseToOtherEmirateExtra,
    onDoneClicked: () -> Unit
) {
    // hiltViewModel returns the instance held by the current view model store owner, so each
    // recomposition reuses the same view model and its state instead of making a new one.
    val viewModel: TransferringDrivingProfilePaymentResultViewModel = hiltViewModel()
    // collectAsState recomposes this function each time uiState emits, and the delegated state
    // always holds the latest value.
    val state by viewModel.uiState.collectAsState()

    // The reference from the extra is both shown on screen and used as the key for each download
    // request.
    TransferringDriverLicenseToOtherEmirateSuccessResultScreenContent(
        uiState = state,
        paymentResultStatus = extra.paymentResultStatus,
        referenceNumber = extra.rtaPaymentReference,
        totalAmount = extra.totalAmount,
        selectedPaymentMethod = extra.selectedPaymentMethod,
        onPaymentReceiptDownloadButtonClicked = {
            viewModel.downloadPaymentReceiptPdfFile(
                extra.rtaPaymentReference,
                extra.guestLicensingAuth
            )
        },
        onCertificateDownloadButtonClicked = {
            viewModel.downloadDriverCertificatePdfFileForTransferringDriverLicenseToEmirates(
                extra.rtaPaymentReference,
                extra.guestLicensingAuth
            )
        },
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onDoneClicked = onDoneClicked,
    )
}

@Composable
private fun TransferringDriverLicenseToOtherEmirateSuccessResultScreenContent(
    uiState: TransferringDrivingProfilePaymentResultUiState,
    paymentResultStatus: PaymentResultStatus,
    referenceNumber: String,
    totalAmount: Double,
    selectedPaymentMethod: PaymentMethod,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onCertificateDownloadButtonClicked: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onDoneClicked: () -> Unit,
) {
    // The success message and success body are passed as composable lambdas, so they run only when
    // the shared screen calls them, not when this function runs.
    TransferringDrivingProfilePaymentResultCommonScreen(
        uiState = uiState,
        paymentResultStatus = paymentResultStatus,
        referenceNumber = referenceNumber,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        getSuccessStatusMessage = { stringResource(R.string.success_message_ready_to_transfer_your_driving_profile) },
        successStatusContent = {
            ScreenContent(
                totalAmount = totalAmount,
                method = selectedPaymentMethod,
                onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked,
                onCertificateDownloadButtonClicked = onCertificateDownloadButtonClicked,
            )
        },
        onDoneClicked = onDoneClicked,
    )
}

@Composable
internal fun ScreenContent(
    totalAmount: Double,
    method: PaymentMethod,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onCertificateDownloadButtonClicked: () -> Unit
) {
    ExtraSpacer()
    // The certificate button goes in otherContent so it sits with the receipt download inside
    // the payment details section.
    CommonPaymentDetailsSectionLayout(
        totalAmount = totalAmount,
        paymentMethod = method,
        onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked,
        otherContent = {
            DownloadButtonComponent(
                title = stringResource(R.string.action_download_certificate)
            ) {
                // The certificate click is forwarded unchanged, so the caller decides which
                // download runs.
                onCertificateDownloadButtonClicked()
            }
        }
    )

    Space()

    // The "what's next" box holds the three next steps under its title.
    GenericInfoBoxComponent(
        modifier = Modifier.fillMaxWidth(),
        alertText = stringResource(R.string.label_whats_next),
        alertTextStyle = RtaOneTheme.typography.subheadRegular,
    ) {
        // The Column keeps the intro text above the bullet list inside the box.
        Column {
            Text(
                text = stringResource(id = R.string.message_applied_transfer_driving_profile)
            )
            // The three steps appear in list order, step 1 first.
            BulletList(
                items = listOf(
                    stringResource(id = R.string.message_transfer_driving_profile_next_step1),
                    stringResource(id = R.string.message_transfer_driving_profile_next_step2),
                    stringResource(id = R.string.message_transfer_driving_profile_next_step3),
                )
            )
        }
    }

    // A closing Space after the box, matching the one between the payment details and the box.
    Space()
}

@Preview
@Composable
private fun ScreenTest_Success_Preview() {
    // Each preview renders one status value, so the success, failed and pending layouts can be
    // compared side by side.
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

@Composable
private fun TestScreen(status: PaymentResultStatus = PaymentResultStatus.SUCCESS) {
    // Uses a default UiState and sample values such as 300.0 and DUBAI_PAY. The callbacks are
    // empty, so buttons do nothing in previews.
    TransferringDriverLicenseToOtherEmirateSuccessResultScreenContent(
        uiState = TransferringDrivingProfilePaymentResultUiState(),
        paymentResultStatus = status,
        referenceNumber = "555444333",
        totalAmount = 300.0,
        selectedPaymentMethod = PaymentMethod.DUBAI_PAY,
        onPaymentReceiptDownloadButtonClicked = { },
        onCertificateDownloadButtonClicked = { },
        onResetIsShowErrorBottomSheet = { },
        onDoneClicked = { }
    )
}
