/*
 * Shows the payment summary step of the learning permit flow. The public composable gets its view
 * model from Hilt, collects the UI state and hands it, with the server response, to a private
 * overload that holds no state. That overload wraps the content in
 * DrivingLearningPermitsCommonScreen, which draws the loader, the error layout and the error
 * bottom sheet from that state. The content shows a box of customer details and the fee cards in a
 * scrolling area, with the pay button pinned below it. Pressing pay sends the response, converted
 * by toDrivingLearningPermitsPaymentSummaryData, to the caller.
 */
package com.cysaria.vldl.learningPermits.paymentSummary

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.R
import com.cysaria.common.cards.DetailedInvoiceSummaryFeesCard
import com.cysaria.common.components.RowText
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.dao.vldl.DrivingLearningPermitsSummaryResponse
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.InvoiceDetailsResponse
import com.cysaria.common.dao.vldl.LearningPermitsCustomerInfo
import com.cysaria.common.dao.vldl.PayerDetailsResponse
import com.cysaria.common.dao.vldl.PaymentItemDetailsResponse
import com.cysaria.common.dao.vldl.getPaymentItemDetailsResponseTestData
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

import unnamed.DrivingLearningPermitsCommonScreen

/**
 * Entry point that wires the view model to the stateless screen; the next step receives data
 * converted from the response passed in, not from the view model.
 */
@Composable
fun DrivingLearningPermitsPaymentSummaryScreen(
    data: DrivingLearningPermitsSummaryResponse,
    onClickBackButton: () -> Unit,
    onClickNextButton: (nextScreenData: DrivingLearningPermitsPaymentSummaryData) -> Unit
) {
    val currentOnClickNextButton by rememberUpdatedState(onClickNextButton)
    val model: DrivingLearningPermitsPaymentSummaryViewModel = hiltViewModel()
    val uiState by model.uiState.collectAsState()
    DrivingLearningPermitsPaymentSummaryScreen(
        state = uiState,
        response = data,
        onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickNextButton = { currentOnClickNextButton(data.toDrivingLearningPermitsPaymentSummaryData()) }
    )
}

/**
 * Holds no state, so it can be driven directly by the preview with a fixed UI state and response.
 */
@Composable
private fun DrivingLearningPermitsPaymentSummaryScreen(
    state: DrivingLearningPermitsPaymentSummaryUiState,
    response: DrivingLearningPermitsSummaryResponse,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    // onRetry may be null, and the retry lambda then does nothing.
    val currentOnRetryAction by rememberUpdatedState(state.onRetry)
    val stateIsShowErrorBottomSheet = state.isShowErrorBottomSheet
    // Any non-null errorEntity shows the error layout.
    DrivingLearningPermitsCommonScreen(
        stepTitle = stringResource(id = R.string.title_service_summary),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = stateIsShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        errorEntity = state.errorEntity,
        onRetryButtonClicked = { currentOnRetryAction?.invoke() },
        isShowErrorLayout = state.errorEntity != null,
        showLoader = state.isLoading
    ) {
        // The content is built from the response parameter alone and does not read the UI state.
        ContentScreen(
            response = response,
            onClickNextButton = onClickNextButton,
        )
    }
}

/**
 * Lays out a scrolling details area above a fixed pay button.
 */
@Composable
private fun ContentScreen(
    response: DrivingLearningPermitsSummaryResponse,
    onClickNextButton: () -> Unit,
) {
    // Nothing is shown without customer info
    val customerInfo = response.customerInfo ?: return
    // Wrapped so the pay button's onClicked always calls the latest lambda passed in.
    val currentOnClickNextButton by rememberUpdatedState(onClickNextButton)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column all the height the pay button leaves free, which keeps the
        // button at the bottom while the details scroll.
        Column(
            modifier = Modifier.fillMaxSize()
                .weight(1f)
                .verticalScroll(state = rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(space = 24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The unified number is turned into text; when it is null, licenseNumber stays null
            // and its row is hidden.
            BoxInfoComponent(
                name = customerInfo.fullName,
                expiryDate = customerInfo.permitExpiryDate,
                licenseNumber = customerInfo.rtaUnifiedNo?.toString()
            )
            // Called inside this Column's ColumnScope because the function uses weight, which
            // exists only in that scope.
            FeesDetailsScrollableContentLayout(response = response)
        }

        RtaPrimaryButtonLayout(
            text = stringResource(id = R.string.common_button_pay),
            onClicked = currentOnClickNextButton
        )
    }
}

/**
 * Each detail row appears only when its value passes its check, so missing fields leave no blank
 * row; the title is always shown.
 */
@Composable
private fun BoxInfoComponent(
    name: String?,
    expiryDate: String?,
    licenseNumber: String?,
) {
    Box(
        modifier = Modifier.fillMaxWidth().roundedCornerBackgroundWithBorder(
            cornerSize = 4.dp,
            backgroundColor = Color.Transparent,
            borderColor = color_DDDDDE,
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    horizontal = 12.dp,
                    vertical = 12.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.label_learning_permit_details),
                style = RtaOneTypography().bodyBold
            )
            if (licenseNumber.isNullOrEmpty().not()) {
                RowText(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    value = name ?: "",
                    valueStyle = RtaOneTypography().caption1RegularGray,
                    title = stringResource(id = R.string.spr_name),
                    titleStyle = RtaOneTypography().caption1RegularGray
                )
            }
            // The license number row is shown only for a non-null, non-empty value, and a colon is
            // appended to its title.
            if (licenseNumber.isNullOrEmpty().not()) {
                RowText(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    value = licenseNumber ?: "",
                    valueStyle = RtaOneTypography().caption1RegularGray,
                    title = stringResource(id = R.string.parking_permit_number) + ":",
                    titleStyle = RtaOneTypography().caption1RegularGray
                )
            }
            // The expiry date is shown as given, with no date formatting.
            if (expiryDate.isNullOrEmpty().not()) {
                RowText(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    value = expiryDate ?: "",
                    valueStyle = RtaOneTypography().caption1RegularGray,
                    title = stringResource(id = R.string.common_expiry_date) + ":",
                    titleStyle = RtaOneTypography().caption1RegularGray
                )
            }
        }
    }
}

/**
 * Lists only the certificate fees from the payment details, followed by the total amount due.
 */
@Composable
private fun ColumnScope.FeesDetailsScrollableContentLayout(
    response: DrivingLearningPermitsSummaryResponse,
) {
    val paymentDetails = response.paymentDetails
    // Stays null when paymentDetails is null, which hides the certificate card.
    val certificateDetails = paymentDetails?.certificateDetails

    Column(
        modifier = Modifier.fillMaxSize()
            .weight(1f)
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null list skips the card here, and an empty list is skipped inside DetailedFeesCard,
        // so in both cases no card is drawn.
        if (certificateDetails != null) {
            DetailedFeesCard(
                title = R.string.label_renew_learning_permit_fees,
                list = certificateDetails,
            )
        }

        // The total card is always drawn; when paymentDetails is null, it receives a null amount.
        FeesTotalAmountCardView(
            totalAmount = response.paymentDetails?.totalAmountDue
        )
    }
}

@Composable
private fun DetailedFeesCard(
    @StringRes title: Int,
    list: List<PaymentItemDetailsResponse>,
) {
    // An empty list draws nothing rather than a card with only a title.
    if (list.isEmpty()) return
    DetailedInvoiceSummaryFeesCard(
        title = title,
        paymentItemDetails = list
    )
}

/**
 * Preview with a default UI state and fixed test data; it needs no view model or Hilt.
 */
@Preview
@Composable
private fun DrivingLearningPermitsPaymentSummaryScreen_Preview() {
    DrivingLearningPermitsPaymentSummaryScreen(
        state = DrivingLearningPermitsPaymentSummaryUiState(),
        response = getInvoiceSummaryResponseTestData(),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickNextButton = {}
    )
}

/**
 * Builds two certificate items and three fine items; only the two certificate lines can appear on
 * this screen, since fines are never read.
 */
private fun getInvoiceSummaryResponseTestData(): DrivingLearningPermitsSummaryResponse {
    val invoiceDetails = DrivingLicenseInvoiceSummaryResponse(
        journeyRefNo = "APP789",
        rtaPaymentReference = "PAY123456",
        invoiceNumber = "inv1234",
        transactionAmount = "100.5",
        invoice = InvoiceDetailsResponse(
            payerDetails = PayerDetailsResponse(
                email = "payer@example.com",
                mobileNumber = "+1234567890"
            ),
            certificateDetails = List(2) { index ->
                getPaymentItemDetailsTestData().copy(description = "Certificate details $index")
            },
            finesDetails = List(3) { index ->
                getPaymentItemDetailsTestData().copy(description = "Fine details $index")
            }
        )
    )
    return DrivingLearningPermitsSummaryResponse(
        customerInfo = learningPermitsCustomerInfoTestData(),
        paymentDetails = invoiceDetails
    )
}

/**
 * Returns the shared test item unchanged.
 */
private fun getPaymentItemDetailsTestData(): PaymentItemDetailsResponse {
    return getPaymentItemDetailsResponseTestData()
}

/**
 * rtaUnifiedNo is null, so the preview hides the license number row.
 */
private fun learningPermitsCustomerInfoTestData(): LearningPermitsCustomerInfo {
    return LearningPermitsCustomerInfo(
        fullName = "Test User",
        rtaUnifiedNo = null,
        syncedEntityId = 1234,
        permitExpiryDate = "12-10-24"
    )
}
