/*
 * Shows the result screen after a fines payment, for black point fines and payable fines. The
 * public entry point gets a Hilt view model, collects its UI state, and passes it with the
 * navigation extra to a stateless content function, which hands both on to the shared fines result
 * layout. That content picks the success message and the success body from the runtime subtype of
 * the extra. Receipt download calls back into the view model with the payment reference and a
 * black point flag. Previews drive the stateless content with a default UI state and no-op
 * callbacks, so they need no view model.
 */
package com.cysaria.services.fines.payment.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R as CommonR
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.payment.ExtraSpacer
import com.cysaria.common.payment.RowTextItemLayout
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.CommonPaymentDetailsSectionLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.services.R
import com.cysaria.services.navigation.fines.payment.FinesPaymentResultScreenCommonExtra
import com.cysaria.services.navigation.fines.payment.FinesPaymentResultScreenExtra

@Composable
fun FinesPaymentResultScreen(
    extra: FinesPaymentResultScreenExtra,
    onDoneClicked: () -> Unit
) {
    // The view model comes from the nearest ViewModelStoreOwner, so it outlives recomposition.
    // collectAsState below recomposes the content each time uiState emits a new value.
    val viewModel = hiltViewModel<FinesPaymentResultViewModel>()
    // The receipt lambda tells the two fine kinds apart by the runtime type of extra, so the view
    // model gets true only for the black point subtype and false for every other one.
    FinesSuccessResultScreenContent(
        state = viewModel.uiState.collectAsState().value,
        extra = extra,
        onPaymentReceiptDownloadButtonClicked = {
            viewModel.downloadPaymentReceiptPdfFile(
                rtaPaymentReference = extra.commonData.rtaPaymentReference,
                isBlackPointFine = extra is FinesPaymentResultScreenExtra.BlackPointFinesPaymentResultScreenExtra
            )
        },
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onDoneClicked = onDoneClicked
    )
}

/**
 * Stateless: it takes state and callbacks as plain parameters, so TestScreen can render it without
 * Hilt.
 */
@Composable
private fun FinesSuccessResultScreenContent(
    state: FinesPaymentResultUiState,
    extra: FinesPaymentResultScreenExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onDoneClicked: () -> Unit
) {
    // Status, reference number and the date flag all come from commonData. The two composable
    // lambdas supply only the parts that differ between fine kinds.
    FinesPaymentResultCommonScreen(
        uiState = state,
        paymentResultStatus = extra.commonData.paymentResultStatus,
        referenceNumber = extra.commonData.rtaPaymentReference,
        showCurrentDateTime = extra.commonData.showDateAndTime,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        getSuccessStatusMessage = {
            when (extra) {
                is FinesPaymentResultScreenExtra.BlackPointFinesPaymentResultScreenExtra -> {
                    // A null or empty fineSourceDetails picks the message with one format
                    // argument, the fine id. Otherwise the message takes the id and the source.
                    // With the preview values "156650283" and "Dubai Police", the second branch
                    // runs.
                    if (extra.fineSourceDetails.isNullOrEmpty()) {
                        stringResource(
                            CommonR.string.label_you_have_successfully_cleared_fine_number_without_source_details_message,
                            extra.trafficFineId
                        )
                    } else {
                        stringResource(
                            CommonR.string.label_you_have_successfully_cleared_fine_number_source_details_message,
                            extra.trafficFineId,
                            extra.fineSourceDetails
                        )
                    }
                }

                else -> stringResource(R.string.fines_success_message)
            }
        },
        successStatusContent = {
            when (extra) {
                is FinesPaymentResultScreenExtra.BlackPointFinesPaymentResultScreenExtra -> BlackPointFinesSuccessContent(
                    extra = extra,
                    onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked
                )

                is FinesPaymentResultScreenExtra.PayableFinesPaymentResultScreenExtra -> PayableFinesSuccessContent(
                    extra = extra,
                    onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked
                )

                else -> {}
            }
        },
        onDoneClicked = onDoneClicked
    )
}

/**
 * Body for payable fines: a spacer, then the payment details, then a grey note box that closes the
 * card at the bottom.
 */
@Composable
private fun ColumnScope.PayableFinesSuccessContent(
    extra: FinesPaymentResultScreenExtra.PayableFinesPaymentResultScreenExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
) {
    ExtraSpacer()
    // Bottom corners are square here, unlike the black point variant, so the details section meets
    // the info box below edge to edge.
    CommonPaymentDetailsSectionLayout(
        totalAmount = extra.commonData.totalAmount,
        paymentMethod = extra.commonData.selectedPaymentMethod,
        onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked,
        bottomCornerSize = 0.dp
    )
    // Only the bottom corners are rounded, at 6dp, so the box joins the square-cornered details
    // section above it and ends the card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = color_DDDDDE,
                shape = RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp)
            )
    ) {
        Text(
            text = stringResource(R.string.parking_receipt_info),
            modifier = Modifier.padding(12.dp),
            style = RtaOneTheme.typography.caption1RegularGray
        )
    }
}

@Composable
private fun ColumnScope.BlackPointFinesSuccessContent(
    extra: FinesPaymentResultScreenExtra.BlackPointFinesPaymentResultScreenExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
) {
    // totalBlackPoint is not nullable, so only the empty check is needed. Each row is simply left
    // out when its value is empty.
    if (extra.totalBlackPoint.isNotEmpty()) {
        RowTextItemLayout(
            stringResource(CommonR.string.label_black_points),
            extra.totalBlackPoint
        )
    }
    // drivingLicenseNumber can be null, so isNullOrEmpty guards both null and "" before the row is
    // drawn.
    if (!extra.drivingLicenseNumber.isNullOrEmpty()) {
        RowTextItemLayout(
            stringResource(R.string.driving_license_label),
            extra.drivingLicenseNumber
        )
    }
    ExtraSpacer()
    // With the default bottom corner size, the details section ends the card itself, since no box
    // follows it here.
    CommonPaymentDetailsSectionLayout(
        totalAmount = extra.commonData.totalAmount,
        paymentMethod = extra.commonData.selectedPaymentMethod,
        onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked
    )
}

@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL)
@Composable
private fun TestScreen_Preview_Success1() {
    // Uses the default extra in TestScreen, so this shows the black point variant with its source
    // details message.
    TestScreen(status = PaymentResultStatus.SUCCESS)
}

@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4_XL)
@Composable
private fun TestScreen_Preview_Success2() {
    // Payable variant with showDateAndTime set to true. Its status is written into the extra
    // directly instead of following the status argument.
    TestScreen(
        status = PaymentResultStatus.SUCCESS,
        extra = FinesPaymentResultScreenExtra.PayableFinesPaymentResultScreenExtra(
            FinesPaymentResultScreenCommonExtra(
                totalAmount = 300.0,
                rtaPaymentReference = "555444333",
                selectedPaymentMethod = PaymentMethod.DUBAI_PAY,
                paymentResultStatus = PaymentResultStatus.SUCCESS,
                showDateAndTime = true
            )
        )
    )
}

@Preview(showSystemUi = true, showBackground = true, device = Devices.PIXEL_4)
@Composable
private fun TestScreen_PreviewFailed() {
    // The default extra copies status into commonData, so the shared layout gets FAILED from the
    // extra as well.
    TestScreen(
        status = PaymentResultStatus.FAILED
    )
}

@Preview(showSystemUi = true, showBackground = true, device = Devices.PIXEL_4)
@Composable
private fun TestScreen_PreviewPending() {
    TestScreen(
        status = PaymentResultStatus.PENDING
    )
}

/**
 * The default extra reads the status parameter, so commonData.paymentResultStatus always matches
 * status unless a caller passes its own extra.
 */
@Composable
private fun TestScreen(
    status: PaymentResultStatus = PaymentResultStatus.SUCCESS,
    extra: FinesPaymentResultScreenExtra = FinesPaymentResultScreenExtra.BlackPointFinesPaymentResultScreenExtra(
        FinesPaymentResultScreenCommonExtra(
            totalAmount = 300.0,
            rtaPaymentReference = "555444333",
            selectedPaymentMethod = PaymentMethod.DUBAI_PAY,
            paymentResultStatus = status,
            showDateAndTime = false
        ),
        trafficFineId = "156650283",
        totalBlackPoint = "100",
        drivingLicenseNumber = "123456789",
        fineSourceDetails = "Dubai Police"
    )
) {
    // A freshly built FinesPaymentResultUiState with its default values stands in for view model
    // output. Every callback does nothing.
    FinesSuccessResultScreenContent(
        state = FinesPaymentResultUiState(),
        extra = extra,
        onPaymentReceiptDownloadButtonClicked = {},
        onResetIsShowErrorBottomSheet = {},
        onDoneClicked = {},
    )
}
