/*
 * Shows the payment summary step of the driving-profile transfer. On first composition it asks the
 * Hilt-provided view model for the invoice summary, passing the licensing auth, reference number
 * and journey type from the screen extra, and then renders the view model's collected UI state.
 * The shared transfer screen shell draws the toolbar and the error sheet, while this file's
 * content layer draws the fee cards and the pay button once invoice data exists. Pressing pay
 * turns the current UI state into summary data for the caller's next step, and dismissing the
 * error sheet goes back once.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.R
import com.cysaria.common.cards.DetailedInvoiceSummaryFeesCard
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.getDrivingLicenseInvoiceSummaryResponseTestData
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum
import com.cysaria.vldl.transferringDrivingProfile.common.TransferringDrivingProfileCommonScreen

@Composable
fun TransferringDrivingProfilePaymentSummaryScreen(
    extra: TransferringDrivingProfilePaymentSummaryScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (TransferringDrivingProfilePaymentSummaryData) -> Unit
) {
    val viewModel: TransferringDrivingProfilePaymentSummaryViewModel = hiltViewModel()
    // The key is the constant Unit, so it does not change between recompositions and the summary
    // request is tied to the screen's first appearance.
    LaunchedEffectOneTime(key1 = Unit) {
        viewModel.getPaymentSummaryInfo(
            licensingAuth = extra.guestLicensingAuth,
            appReferenceNo = extra.appReferenceNo,
            journeyType = extra.scenarioEnum.journeyType
        )
    }
    // Guards the back navigation triggered by the error sheet: the sheet's reset callback may run
    // more than once, but onClickBackButton must fire only once. Being saveable, the flag also
    // survives configuration changes.
    var navigatedBackWhenErrorSheetDismissed by rememberSaveable { mutableStateOf(false) }
    // The no-argument collectAsState needs a StateFlow, so the screen always starts from the view
    // model's current value rather than a placeholder.
    val uiState by viewModel.uiState.collectAsState()
    // The next-button lambda reads uiState when it is clicked, so the data it passes on reflects
    // the latest loaded invoice, not the state at the time the lambda was first built.
    TransferringDrivingProfilePaymentSummaryScreenContent(
        state = uiState,
        extra = extra,
        onResetIsShowErrorBottomSheet = {
            if(!navigatedBackWhenErrorSheetDismissed){
                // The flag is set before navigating, so a second dismissal finds it true and skips
                // the back call.
                navigatedBackWhenErrorSheetDismissed = true
                onClickBackButton()
            }

        },
        onClickBackButton = onClickBackButton,
        onClickNextButton = {
            onClickNextButton(
                uiState.toTransferringDrivingProfilePaymentSummaryData(
                    extra.scenarioEnum.journeyType
                )
            )
        }
    )

}

@Composable
private fun TransferringDrivingProfilePaymentSummaryScreenContent(
    state: TransferringDrivingProfilePaymentSummaryUiState,
    extra: TransferringDrivingProfilePaymentSummaryScreenExtra,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // The toolbar is hidden when this screen is embedded as a child of a stepper, which presumably
    // supplies its own header.
    TransferringDrivingProfileCommonScreen(
        hideToolbar = extra.isChildScreenInStepper,
        stepTitle = stringResource(R.string.title_payment_summary),
        onClickBackButton = onClickBackButton,
        commonUiState = state.commonUiState,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        content = {
            ContentScreen(
                data = state.data,
                onClickNextButton = onClickNextButton
            )
        }
    )
}

@Composable
private fun ContentScreen(
    data: DrivingLicenseInvoiceSummaryResponse?,
    onClickNextButton: () -> Unit
) {
    // While data is null, which covers loading and failed requests, nothing is drawn here and only
    // the shell's own UI, such as the error sheet, is visible.
    if (data == null) return

    val currentOnClickNextButton by rememberUpdatedState(onClickNextButton)

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) lets this column take all the height left over after the pay button, so the
        // button stays at the bottom and the fees scroll above it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            FeesDetailsScrollableContentLayout(data)
        }

        // The button is always enabled, since this layout is only reached once non-null invoice
        // data exists.
        RtaPrimaryButtonLayout(
            onClicked = currentOnClickNextButton,
            isEnable = true,
            text = stringResource(R.string.common_button_pay)
        )
    }
}

@Composable
private fun ColumnScope.FeesDetailsScrollableContentLayout(data: DrivingLicenseInvoiceSummaryResponse) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each fee section appears only when its detail block is present. With certificate details
        // and no fines, for example, only the transfer-fees card and the total are shown.
        data.certificateDetails?.let {
            DetailedInvoiceSummaryFeesCard(
                title = R.string.title_apply_for_transferring_driving_profile_fees,
                paymentItemDetails = it,
            )
        }

        data.finesDetails?.let {
            DetailedInvoiceSummaryFeesCard(
                title = R.string.common_fines_label,
                paymentItemDetails = it,
            )
        }

        // total amount due
        FeesTotalAmountCardView(
            totalAmount = data.totalAmountDue
        )
    }

}

@Composable
private fun ScreenTest_Preview() {
    // Renders the content with fixture invoice data, no licensing auth, an empty reference number
    // and a null fifth extra argument, so the shell and cards can be seen without the view model.
    TransferringDrivingProfilePaymentSummaryScreenContent(
        state = TransferringDrivingProfilePaymentSummaryUiState(
            data = getDrivingLicenseInvoiceSummaryResponseTestData()
        ),
        extra = TransferringDrivingProfilePaymentSummaryScreenExtra(
            isChildScreenInStepper = false,
            guestLicensingAuth = null,
            appReferenceNo = "",
            scenarioEnum = TransferringDrivingLicenseScenarioEnum.TRANSFERRING_DRIVER_LICENSE_TO_OTHER_EMIRATES,
            null
        ),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickNextButton = {}
    )

}
