/*
 * Shows the payment summary step of the driver experience certificate flow. The public composable
 * gets a Hilt view model, asks it once for the invoice summary, collects its UI state and hands
 * that state to a private stateless overload. That overload wraps the content in the shared
 * certificate screen, which handles the loader, error sheet and retry. The content draws only when
 * the state holds response data: the licence card, fee cards, the total and a continue button. On
 * continue, the response is flattened into DriverExperiencePaymentSummaryData for the caller.
 */
package com.cysaria.vldl.driverExperience.paymentSummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.R
import com.cysaria.common.cards.DetailedInvoiceSummaryFeesCard
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.vldl.DrivingLicenseInfoCard
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.getDrivingLicenseInvoiceSummaryResponseTestData
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.DomainValue
import com.cysaria.common.dao.vldl.driverinfo.DrivingLicenseInfo
import com.cysaria.common.dao.vldl.driverinfo.drivingLicenseInfoTestData
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.common.utils.LaunchedEffectOneTime

import unnamed.DriverExperienceCertificateCommonScreen

@Composable
fun DriverExperiencePaymentSummaryScreen(
    selectedPurposeOfIssuance: DomainValue,
    guestLicensingAuth: LicensingAuth?,
    drivingLicenseInfo: DrivingLicenseInfo?,
    onClickBackButton: () -> Unit,
    onClickNextButton: (DriverExperiencePaymentSummaryData) -> Unit
) {
    // Holds the latest onClickNextButton so the remembered onNext lambda calls the current
    // callback rather than the one captured at first composition.
    val currentOnClickNextButton by rememberUpdatedState(onClickNextButton)
    val viewModel = hiltViewModel<DriverExperiencePaymentSummaryViewModel>()
    // The guest auth may be null. The Unit key does not change when either argument changes.
    LaunchedEffectOneTime(Unit) {
        viewModel.getDriverExperiencePaymentSummaryInfo(guestLicensingAuth, selectedPurposeOfIssuance)
    }
    // Kept with rememberSaveable so the flag survives configuration changes and saved-state
    // restore. Back navigation caused by dismissing the error sheet then happens once, and a later
    // dismiss does nothing.
    val navigatedBackWhenErrorSheetDismissed = rememberSaveable { mutableStateOf(false) }
    val uiState by viewModel.uiState.collectAsState()
    // Passed as the error-sheet reset callback, not as the back button. The plain back button
    // receives onClickBackButton directly, without this guard.
    val onBack = remember(navigatedBackWhenErrorSheetDismissed, onClickBackButton) {
        {
            if (!navigatedBackWhenErrorSheetDismissed.value) {
                navigatedBackWhenErrorSheetDismissed.value = true
                onClickBackButton()
            }
        }
    }
    // Keyed on uiState so the lambda is rebuilt on each state change and maps the newest data when
    // clicked.
    val onNext = remember(currentOnClickNextButton, uiState) {
        {
            currentOnClickNextButton(getDriverExperiencePaymentSummaryData(uiState))
        }
    }
    DriverExperiencePaymentSummaryScreen(
        uiState,
        drivingLicenseInfo,
        onBack,
        onClickBackButton,
        onNext
    )
}

@Composable
private fun DriverExperiencePaymentSummaryScreen(
    state: DriverExperiencePaymentSummaryUiState,
    drivingLicenseInfo: DrivingLicenseInfo?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // state.onRetry may be null. The remembered retry lambda reads the current value through this
    // holder, so a null action turns a retry click into a no-op.
    val currentOnRetryAction = rememberUpdatedState(newValue = state.onRetry)
    DriverExperienceCertificateCommonScreen(
        stepTitle = stringResource(id = R.string.title_payment_summary),
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onRetryButtonClicked = remember(currentOnRetryAction) { { currentOnRetryAction.value?.invoke() } },
        errorEntity = state.errorEntity,
        showLoader = state.isLoading,
        content = { ContentScreen(state, drivingLicenseInfo, onClickNextButton) }
    )
}

/**
 * Missing strings become empty and a missing total becomes 0.0. Each fine amount stays null when
 * its list is null, and null amountDue entries count as 0.0. For example, entries 50.0, null and
 * 25.0 sum to 75.0, and an empty list gives 0.0.
 */
private fun getDriverExperiencePaymentSummaryData(uiState: DriverExperiencePaymentSummaryUiState): DriverExperiencePaymentSummaryData {
    return DriverExperiencePaymentSummaryData(
        journeyRefNo = uiState.data?.journeyRefNo.orEmpty(),
        rtaPaymentReference = uiState.data?.rtaPaymentReference.orEmpty(),
        invoiceNumber = uiState.data?.invoiceNumber.orEmpty(),
        totalAmount = uiState.data?.totalAmountDue ?: 0.0,
        userEmail = uiState.data?.email.orEmpty(),
        certificateFinesAmount = uiState.data?.certificateDetails?.sumOf { it.amountDue ?: 0.0 },
        generalFinesAmount = uiState.data?.finesDetails?.sumOf { it.amountDue ?: 0.0 }
    )
}

@Composable
private fun ContentScreen(
    uiState: DriverExperiencePaymentSummaryUiState,
    drivingLicenseInfo: DrivingLicenseInfo?,
    onClickNextButton: () -> Unit,
) {
    // While data is null, nothing is drawn inside the common screen, so the continue button is not
    // shown.
    uiState.data?.let { response ->
        val currentOnClickNextButton by rememberUpdatedState(onClickNextButton)
        // The inner column takes weight 1f, so the continue button sits below the scrolling area
        // instead of scrolling with it.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Scrollable content
            Column(
                modifier = Modifier.fillMaxSize()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                DrivingLicenseInfoCard(
                    info = drivingLicenseInfo
                )
                // Called inside the scrollable column's ColumnScope, which its weight modifier
                // requires.
                FeesDetailsScrollableContentLayout(response)
            }
            RtaPrimaryButtonLayout(
                onClicked = currentOnClickNextButton,
                text = stringResource(id = R.string.common_continue)
            )
        }
    }
}

@Composable
private fun ColumnScope.FeesDetailsScrollableContentLayout(
    response: DrivingLicenseInvoiceSummaryResponse,
) {
    Column(
        modifier = Modifier.fillMaxSize().weight(1f).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each card appears only when its list is non-null. An empty list still draws a card.
        response.certificateDetails?.let { domainValue ->
            DetailedInvoiceSummaryFeesCard(
                R.string.title_driver_experience_certificate,
                domainValue,
                true,
            )
        }
        response.finesDetails?.let { domainValue ->
            DetailedInvoiceSummaryFeesCard(
                R.string.common_fines_label,
                domainValue,
                true,
            )
        }
        // The total is shown exactly as the response gives it, not summed from the lines above.
        FeesTotalAmountCardView(totalAmount = response.totalAmountDue)
    }
}

/**
 * Drives the stateless overload with test data and no-op callbacks, so no view model is involved.
 */
@Preview(showBackground = true)
@Composable
private fun DriverExperiencePaymentSummaryScreen_Preview() {
    DriverExperiencePaymentSummaryScreen(
        state = DriverExperiencePaymentSummaryUiState(
            data = getDrivingLicenseInvoiceSummaryResponseTestData()
        ),
        drivingLicenseInfo = drivingLicenseInfoTestData(),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickNextButton = {},
    )
}
