/*
 * Shows the result screen after a driving test appointment is booked or amended, choosing the
 * layout from the payment status carried in the navigation extra. A failed or pending payment goes
 * to a generic status screen with a status-specific message. Any other status shows success
 * content: a title picked from the test phase and the amend flag, an optional transaction
 * reference, the booking summary, payment details with a receipt download, and a done button. Both
 * branches share one view model, whose ui state drives the loader and the error sheet. Both done
 * buttons call popBackStackToInclusive on ActiveTheoryTestPhaseMainScreenRoute.
 */
package com.cysaria.vldl.drivingTestScheduling.success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.CommonPaymentDetailsSectionLayout
import com.cysaria.common.payment.common.component.PaymentResultStatusTopCardView
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus
import com.cysaria.vldl.driverExperience.payment.result.DriverExperiencePaymentResultViewModel
import com.cysaria.vldl.drivingTestScheduling.bookingSummary.BookingDetailsSectionContent
import com.cysaria.vldl.drivingTestScheduling.bookingSummary.BookingSummaryContentImp
import com.cysaria.vldl.navigation.drivingTestScheduling.ActiveTheoryTestPhaseMainScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.DrivingTestAppointmentSuccessExtra

@Composable
fun DrivingTestAppointmentSuccessScreen(
    navController: NavController,
    extra: DrivingTestAppointmentSuccessExtra,
) {
    // The payment result view model is reused here; its ui state supplies the loading flag and the
    // error sheet data, and it performs the receipt download.
    val screenViewModel = hiltViewModel<DriverExperiencePaymentResultViewModel>()

    // collectAsState recomposes the screen on each emission, so the branches below read
    // uiState.value rather than a value captured once.
    val uiState = screenViewModel.uiState.collectAsState()

    // Only FAILED and PENDING reach the error screen; SUCCESS and every other status fall to the
    // success branch. This check must stay in step with message(), which throws for any status it
    // does not map.
    if (extra.paymentStatus == PaymentResultStatus.FAILED || extra.paymentStatus == PaymentResultStatus.PENDING) {
        GenericPaymentResultStatusErrorScreen(
            paymentStatus = extra.paymentStatus,
            paymentStatusMessage = message(extra.paymentStatus),
            rtaPaymentReference = extra.rtaPaymentReference,
            isLoading = uiState.value.isLoading,
            onPositiveButtonClicked = {
                ActiveTheoryTestPhaseMainScreenRoute.popBackStackToInclusive(navController)
            }
        )
    } else {
        // Only the success branch installs this empty handler, so back presses are swallowed there
        // and the done button is the way out.
        BackPressHandler {
            // disable back button
        }

        // The receipt download passes both the payment reference and the guest licensing auth from
        // the extra to the view model.
        DrivingTestAppointmentSuccessContent(
            onPositiveButtonClicked = {
                ActiveTheoryTestPhaseMainScreenRoute.popBackStackToInclusive(navController)
            },
            extra = extra,
            onPaymentReceiptDownloadButtonClicked = {
                screenViewModel.downloadPaymentReceiptPdfFile(
                    extra.rtaPaymentReference,
                    extra.guestLicensingAuth
                )
            },
            isLoading = uiState.value.isLoading,
            isAmend = extra.isAmend
        )

        // The error sheet is composed only in the success branch, so receipt download failures
        // surface here while the error branch has no sheet.
        ManageErrorBottomSheet(
            isShowErrorBottomSheet = uiState.value.isShowErrorBottomSheet,
            errorEntity = uiState.value.errorEntity,
            onResetIsShowErrorBottomSheet = screenViewModel::resetIsShowErrorBottomSheet
        )
    }
}

@Composable
private fun GenericPaymentResultStatusErrorScreen(
    paymentStatus: PaymentResultStatus,
    paymentStatusMessage: String,
    rtaPaymentReference: String,
    isLoading: Boolean,
    onPositiveButtonClicked: () -> Unit,
    otherContent: @Composable ColumnScope.() -> Unit = {}
) {
    // remember has no keys, so status, message and reference are fixed at first composition and
    // later changes to these parameters are not picked up. isLoading always starts as true and is
    // overwritten below.
    val genericUiState = remember {
        GenericPaymentResultStatusUiState(
            paymentResultStatus = paymentStatus,
            statusMessage = paymentStatusMessage,
            rtaPaymentReference = rtaPaymentReference,
            isLoading = mutableStateOf(true),
        )
    }

    // The remembered state's mutable isLoading is set from the view model's loading flag, so the
    // generic screen reads it through its own state holder.
    LaunchedEffectOneTime(isLoading) {
        genericUiState.isLoading.value = isLoading
    }

    GenericPaymentResultStatusScreen(
        uiState = genericUiState,
        onPositiveButtonClicked = onPositiveButtonClicked,
        otherContent = otherContent
    )

}

/**
 * PENDING and FAILED map to their string resources; any other status throws NotImplementedError,
 * so call this only behind the status check above.
 */
@Composable
private fun message(status: PaymentResultStatus): String = stringResource(
    when (status) {
        PaymentResultStatus.PENDING -> R.string.payment_pending_description
        PaymentResultStatus.FAILED -> R.string.payment_failure_message
        else -> throw NotImplementedError()
    }
)

/**
 * A null ErrorEntity gives a null message to the sheet, and dismissing the sheet calls the view
 * model reset so the show flag clears.
 */
@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    GeneralErrorBottomSheet(
        isShowErrorBottomSheet = isShowErrorBottomSheet,
        errorMessage = errorEntity?.errorMessage,
        onDismissBottomSheet = onResetIsShowErrorBottomSheet
    )
}

@Composable
private fun DrivingTestAppointmentSuccessContent(
    onPositiveButtonClicked: () -> Unit = {},
    extra: DrivingTestAppointmentSuccessExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    isLoading: Boolean,
    isAmend:Boolean,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = COLOR_BACKGROUND_GRAY
    ) { paddingValues ->

        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives the scrolling card area all height left after the bottom
                // button, so the done button stays fixed while the details scroll.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            horizontal = 16.dp,
                            vertical = 24.dp
                        )
                        .verticalScroll(rememberScrollState())
                ) {
                    Column(modifier = Modifier.clip(RoundedCornerShape(6.dp)))
                    {
                        // The title is chosen once per composition lifetime. For example,
                        // KNOWLEDGE_TEST with isAmend true gives theory_test_scheduled, and with
                        // false gives dta_thoery_test_confirmed. Any phase outside the three
                        // listed gives dta_road_test_confirmed whatever isAmend is.
                        val message = remember {
                            when (extra.currentPhase) {
                                DrivingTestAppointmentPhase.KNOWLEDGE_TEST -> {
                                    if (isAmend) R.string.theory_test_scheduled else R.string.dta_thoery_test_confirmed
                                }

                                DrivingTestAppointmentPhase.YARD_TEST -> {
                                    if (isAmend) R.string.smart_yard_test_scheduled else R.string.dta_smart_yard_test_confirmed
                                }

                                DrivingTestAppointmentPhase.ROAD_TEST -> {
                                    if (isAmend) R.string.road_test_scheduled else R.string.dta_road_test_confirmed
                                }

                                else -> R.string.dta_road_test_confirmed
                            }
                        }

                        // The top card always shows SUCCESS here, since failed and pending
                        // payments never reach this content.
                        PaymentResultStatusTopCardView(
                            paymentStatus = PaymentResultStatus.SUCCESS,
                            statusMessage = stringResource(id = message)
                        )

                        // A blank reference, such as the empty string in the preview, omits the
                        // reference row entirely.
                        if (extra.rtaPaymentReference.isNotBlank()) {
                            TransactionRef(extra.rtaPaymentReference)
                        }

                        // The flag is true only for KNOWLEDGE_TEST and is passed on as
                        // isTheoryTest to the booking details.
                        val isShowNominationVisible = remember {
                            extra.currentPhase == DrivingTestAppointmentPhase.KNOWLEDGE_TEST
                        }
                        TransactionSummarySection(
                            extra.bookingDetails,
                            isShowNominationVisible
                        )
                        // totalAmountDue is nullable and null is read as 0.0, so the payment
                        // section shows only for amounts above zero. For example, null or 0.0
                        // hides it and 10.0 shows it.
                        if (extra.totalAmountDue.toString().isNotBlank() && (extra.totalAmountDue ?: 0.0) > 0.0) {
                            CommonPaymentDetailsSectionLayout(
                                totalAmount = extra.totalAmountDue ?: 0.0,
                                paymentMethod = PaymentMethod.DUBAI_PAY,
                                onPaymentReceiptDownloadButtonClicked = onPaymentReceiptDownloadButtonClicked
                            )
                        }
                    }
                }

                // The done button sits outside the scrolling box, below it in the outer column.
                ManageBottomActionLayout(
                    positiveButtonText = stringResource(R.string.common_done_button),
                    onPositiveButtonClicked = onPositiveButtonClicked
                )
            }

            // Drawn after the column inside the same Box, so the full-screen loader overlays all
            // content while loading.
            AppLoaderLayout(
                isFullScreen = true,
                isLoading = isLoading,
            )
        }
    }
}

/**
 * Shows the reference as one full-width row on a light gray background, with the label at the
 * start and the value at the end.
 */
@Composable
private fun TransactionRef(transRef: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color_EDEEEE),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        RowTextItemLayout(
            title = stringResource(id = R.string.common_transaction_ref_number),
            value = transRef
        )

    }
}

/**
 * A null booking returns early, so neither the section nor its two 16dp spacers are drawn.
 */
@Composable
private fun TransactionSummarySection(
    bookingDetails: BookingSummaryContentImp?,
    isTheoryTest: Boolean = false
) {
    if (bookingDetails == null) {
        return
    }

    Spacer(modifier = Modifier.height(16.dp))

    BookingDetailsSectionContent(bookingDetails, isTheoryTest)

    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * A null text draws no button; the only caller here always passes a string resource.
 */
@Composable
private fun ManageBottomActionLayout(
    positiveButtonText: String?,
    onPositiveButtonClicked: () -> Unit
) {
    if (positiveButtonText == null) {
        return
    }

    RtaOneTextButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .padding(bottom = 8.dp),
        buttonData = {
            PrimaryButton(
                onClick = onPositiveButtonClicked,
                enabled = true,
                text = positiveButtonText,
            )
        },
    )
}

@Composable
private fun RowTextItemLayout(
    title: String,
    value: String,
) {
    // The label is drawn at the start and the value at the end, spread apart.
    RowText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 10.dp
            ),
        value = value,
        title = title,
        rowArrangement = Arrangement.SpaceBetween,
    )
}

/**
 * Preview of the success content for an amended knowledge test: the title resolves to
 * theory_test_scheduled, the empty reference hides the reference row, and the 10.0 amount shows
 * the payment section.
 */
@Preview
@Composable
private fun PreviewDrivingTestAppointmentSuccessScreen() {
    DrivingTestAppointmentSuccessContent(
        extra = DrivingTestAppointmentSuccessExtra(
            totalAmountDue = 10.0,
            rtaPaymentReference = "",
            guestLicensingAuth = null,
            currentPhase = DrivingTestAppointmentPhase.KNOWLEDGE_TEST,
            currentPhaseStatus = DrivingTestAppointmentStatus.ACTIVE,
            bookingDetails = BookingSummaryContentImp(
                false,
                location = "Dummy location",
                date = "232322",
                time = "23232"
            ),
            isAmend = true,
            paymentStatus = PaymentResultStatus.SUCCESS
        ),
        onPaymentReceiptDownloadButtonClicked = {},
        isLoading = false,
        isAmend = true
    )
}
