/*
 * Shows the last step of the international driving license application: a summary of the invoice's
 * fees with its total, and Back and Pay buttons. On first composition the screen gives the view
 * model its NavController and asks it to verify the payment. From then on it only renders the view
 * model's uiState, whose invoiceSummaryResponse feeds the fee cards, the total and the Pay action.
 * The loader and error fields of that same state drive the spinner, the error bottom sheet and
 * whether Pay is enabled. Pay opens the payment methods screen with the invoice and the delivery
 * details passed in.
 */
package com.cysaria.vldl.international_driver_license.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.cards.FeeSingleItemRow
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.PaymentItemDetailsResponse
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseState
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel
import com.cysaria.vldl.international_driver_license.common.InternationalDrivingLicenseCommonScreen
import com.cysaria.vldl.navigation.international.InternationalDrivingLicensePaymentMethodsExtra
import com.cysaria.vldl.navigation.international.InternationalDrivingLicensePaymentMethodsScreenRoute

@Composable
fun InternationalDrivingLicensePaymentSummaryScreen(
    navController: NavController,
    viewModel: InternationalDrivingLicenseViewModel,
    auth: LicensingAuth?,
    applicationReferenceNumber: String,
    verify: Boolean,
    centerCode: String,
    addressDetailsData: SelectedAddress,
    expectedDelivery: String,
    email: String
) {
    // Keeps the one-time setup from running again on recomposition. Because the flag lives in
    // remember, leaving and re-entering the composition resets it and the setup runs again.
    var isInitialized by remember { mutableStateOf(false) }

    // The effect is keyed on the flag, so setting it to true restarts the effect once, and the
    // check below then skips both calls.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            viewModel.verifyPayment(auth, applicationReferenceNumber, verify)
            isInitialized = true
        }
    }

    val state by viewModel.uiState.collectAsState()
    val invoiceSummary = state.invoiceSummaryResponse

    // A non-empty message opens the sheet. Clearing it to an empty string on dismiss closes the
    // sheet on the next recomposition.
    val errorApiMessage = state.errorApi.value
    GeneralErrorBottomSheet(
        stringResource(R.string.apply_international_driving_license_label),
        showBottomSheet = errorApiMessage.isNotEmpty(),
        message = errorApiMessage,
        clearText = {
            state.errorApi.value = ""
        }
    )
    InternationalDrivingLicenseCommonScreen(
        showLoader = state.loader.value,
        onNavigationUp = {
            navController.popBackStack()
        }
    ) { paddingValues: PaddingValues ->

        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Step five of five, so there is no next step to name and the title is left empty.
            RtaOneStepsProgressBar(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                currentStep = 5,
                numberOfSteps = 5,
                nextStepTitle = ""
            )

            Column(
                modifier = Modifier.background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the list the height left over after the total card and the
                // buttons, so only the fee list scrolls and the buttons stay below it.
                LazyColumn(
                    modifier = Modifier.weight(1f)
                ) {
                    paymentSummaryItems(invoiceSummary)
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The total card shows only for a positive amount due. An amount of 0.0, a
                    // missing amount or a missing invoice hides it, while 120.5 shows it.
                    invoiceSummary.value?.totalAmountDue?.takeIf { it > 0.0 }?.let { totalAmount ->
                        Box(modifier = Modifier.padding(16.dp)) {
                            FeesTotalAmountCardView(totalAmount = totalAmount)
                        }
                    }
                    // onProceedAction captures the MutableState rather than its current value, so
                    // a click reads whatever invoice has arrived by the time it happens.
                    BackAndProceedCenterButtons(
                        onBack = backAction(navController),
                        onProceed = onProceedAction(
                            invoiceSummary,
                            navController,
                            auth,
                            centerCode,
                            addressDetailsData,
                            expectedDelivery,
                            email
                        ),
                        onProceedLabel = stringResource(R.string.common_button_pay),

                        viewState = state
                    )
                }
            }
        }
    }
}

/**
 * Back and proceed buttons padded by 16dp, with the proceed label defaulting to the common proceed
 * text. Proceed is enabled only while no loader shows and apiError is null or empty. For example,
 * loader false with apiError "" enables it, while loader true disables it whatever the error
 * holds.
 */
@Composable
fun BackAndProceedCenterButtons(
    onBack: () -> Unit,
    onProceed: () -> Unit,
    onProceedLabel: String = stringResource(R.string.common_proceed),
    viewState: InternationalDrivingLicenseState
) {
    Box(modifier = Modifier.padding(16.dp)) {
        ActionButtonsRow(
            onBack,
            cancelActionLabel = stringResource(R.string.common_back),
            isActionDoneEnable = !viewState.loader.value && (viewState.apiError.value?.isEmpty() != false),
            actionDoneLabel = onProceedLabel,
            onActionDone = onProceed
        )
    }
}

/**
 * Adds one full-width card, titled by the given string resource, that holds every fee of the list.
 * An empty list returns before any item is added.
 */
internal fun LazyListScope.detailedFeesCardLazyItem(
    title: Int,
    paymentItemDetails: List<PaymentItemDetailsResponse>
) {
    if (paymentItemDetails.isEmpty()) return
    item {
        RtaCardWithTitle(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            title = stringResource(title),
            content = {
                detailedFeesContent(paymentItemDetails)
            }
        )
    }
}

/**
 * The summary list: its title, the certificate fees and the fines of the invoice (each card only
 * when it has items), then a gap above the total.
 */
internal fun LazyListScope.paymentSummaryItems(invoiceSummary: MutableState<DrivingLicenseInvoiceSummaryResponse?>) {
    item(content = ComposableSingletonsInternationalDrivingLicensePaymentSummaryScreen.`lambda-1`)
    // A null list skips the card here, while an empty one is skipped inside
    // detailedFeesCardLazyItem.
    invoiceSummary.value?.certificateDetails?.let { detailedFeesCardLazyItem(R.string.label_certificate_fee, it) }
    invoiceSummary.value?.finesDetails?.let { detailedFeesCardLazyItem(R.string.label_fines_fees, it) }
    item(content = ComposableSingletonsInternationalDrivingLicensePaymentSummaryScreen.`lambda-2`)
}

/**
 * One row a fee; a fee without an amount is not shown.
 */
@Composable
internal fun detailedFeesContent(paymentItemDetails: List<PaymentItemDetailsResponse>) {
    // Rows follow the order of the list, and no separators are added between them here.
    paymentItemDetails.forEach { FeeSingleItemRow(item = it) }
}

/**
 * Pops the back stack the same way the top bar's up action does.
 */
internal fun backAction(navController: NavController): () -> Unit = { navController.popBackStack() }

/**
 * Opens the payment methods with the invoice and the delivery details; nothing happens while no
 * invoice has arrived.
 */
internal fun onProceedAction(
    invoiceSummary: MutableState<DrivingLicenseInvoiceSummaryResponse?>,
    navController: NavController,
    auth: LicensingAuth?,
    centerCode: String,
    addressDetailsData: SelectedAddress,
    expectedDelivery: String,
    email: String
): () -> Unit = {
    invoiceSummary.value?.let { invoice ->
        InternationalDrivingLicensePaymentMethodsScreenRoute.navigateTo(
            navController,
            InternationalDrivingLicensePaymentMethodsExtra(auth, invoice, centerCode, addressDetailsData, expectedDelivery, email)
        )
    }
}

