/*
 * Shows the fee breakdown for renewing, replacing or amending a driving licence and hands the data
 * on when the user taps Pay. The public screen gets its view model from Hilt, asks it once for the
 * invoice summary using the values in extra, and collects its uiState. ScreenContent puts that
 * state into the shared renew/replace/amend frame, and Content draws the cards only after the
 * summary response has arrived. The card title for the certificate fees depends on which licence
 * action is in progress.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.cards.DetailedInvoiceSummaryFeesCard
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.vldl.DrivingLicenseInfoCard
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.getDrivingLicenseInvoiceSummaryResponseTestData
import com.cysaria.common.payment.common.CommonPaymentSummaryData
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.dao.driver.detailedInfo.getDriverInfoModelTestData
import com.cysaria.vldl.dao.driver.detailedInfo.toDrivingLicenseInfoCardModel
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.RenewReplaceAmendDriverLicenseCommonScreen

@Composable
fun RenewReplaceAmendDriverLicensePaymentSummaryScreen(
    extra: RenewReplaceAmendDriverLicensePaymentSummaryScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (data: CommonPaymentSummaryData) -> Unit,
) {
    val viewModel: RenewReplaceAmendDriverLicensePaymentSummaryViewModel = hiltViewModel()
    // Requests the invoice summary using the guest auth, application reference and journey type
    // from extra; the result comes back through uiState, not as a return value.
    LaunchedEffectOneTime(Unit) { viewModel.getPaymentSummaryInfo(extra.guestLicensingAuth, extra.appReferenceNo, extra.getJourneyType()) }
    // rememberSaveable keeps the back guard set across configuration changes, so a recreated
    // screen cannot forward a second back click.
    var isClicked by rememberSaveable { mutableStateOf(false) }
    // The Pay lambda below reads this value when it is built, so it converts whatever state the
    // latest recomposition saw.
    val uiState by viewModel.uiState.collectAsState()

    // Only the error sheet's dismissal gets the guarded lambda. The toolbar back receives the raw
    // onClickBackButton, so it can fire more than once.
    ScreenContent(
        uiState,
        extra,
        {
            // Only the first back click is forwarded
            if (!isClicked) {
                // The flag is set before the callback runs, so a second click that arrives during
                // the callback is ignored.
                isClicked = true
                onClickBackButton()
            }
        },
        onClickBackButton,
        { onClickNextButton(uiState.toPaymentSummaryData(extra.getJourneyType())) },
    )
}

@Composable
private fun ScreenContent(
    uiState: RenewReplaceAmendDriverLicensePaymentSummaryUiState,
    extra: RenewReplaceAmendDriverLicensePaymentSummaryScreenExtra,
    onClickBackButton: () -> Unit,
    onClickBack: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    // Frames the content with the title and back behaviour for the current action; the common
    // state drives the error sheet, whose reset uses the guarded back.
    RenewReplaceAmendDriverLicenseCommonScreen(
        driverLicenseAction = extra.driverLicenseAction,
        isEnabled = true,
        subtitle = stringResource(id = R.string.title_payment_summary),
        onClickBackButton = onClickBack,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = onClickBackButton
    ) {
        Content(extra, uiState.data, onClickNextButton)
    }
}

@Composable
private fun Content(
    extra: RenewReplaceAmendDriverLicensePaymentSummaryScreenExtra,
    response: DrivingLicenseInvoiceSummaryResponse?,
    onClickNextButton: () -> Unit,
) {
    // While the response is still null, the slot stays empty and neither the cards nor the Pay
    // button are drawn.
    response ?: return
    // The button holds on to this delegate, so a tap always calls the newest lambda even if the
    // button is not recomposed.
    val currentOnClickNextButton by rememberUpdatedState(onClickNextButton)
    Column {
        // weight(1f) gives the scrolling column the height left over after the button, which keeps
        // Pay pinned at the bottom while the cards scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The card model is mapped again only when driverInfoModel changes; a null model
            // passes null to the card.
            DrivingLicenseInfoCard(
                modifier = Modifier.padding(bottom = 8.dp),
                model = remember(extra.driverInfoModel) { extra.driverInfoModel?.toDrivingLicenseInfoCardModel() }
            )

            // The certificate fee card appears only when the response has certificate details.
            response.certificateDetails?.let { data ->
                DetailedInvoiceSummaryFeesCard(
                    title = getCertificateFinesCardTitle(extra.driverLicenseAction),
                    paymentItemDetails = data
                )
            }

            // Fines get their own card with a fixed title, and only when finesDetails is not null.
            response.finesDetails?.let { data -> DetailedInvoiceSummaryFeesCard(title = R.string.common_fines_label, paymentItemDetails = data) }

            // The total shows totalAmountDue exactly as the response gives it; nothing is summed
            // here.
            FeesTotalAmountCardView(
                modifier = Modifier.padding(top = 12.dp),
                totalAmount = response.totalAmountDue
            )
        }

        RtaPrimaryButtonLayout(
            text = stringResource(id = R.string.common_button_pay),
            onClicked = currentOnClickNextButton,
        )
    }
}

@StringRes
@Composable
private fun getCertificateFinesCardTitle(action: DriverLicenseAction): Int {
    // Used as an expression, this when must cover every DriverLicenseAction, so a new action will
    // not compile until it gets a title here.
    @StringRes val title = when (action) {
        DriverLicenseAction.Renew -> R.string.renew_driving_license_fees_title
        DriverLicenseAction.Replace -> R.string.replace_driving_license_fees_title
        DriverLicenseAction.Amend -> R.string.amend_driving_license_fees_title
    }
    return title
}

//region Preview
@Preview
@Composable
private fun ScreenTest_Preview() {
    // Feeds test data and no-op callbacks straight into ScreenContent, so the preview needs no
    // view model or Hilt.
    ScreenContent(
        uiState = RenewReplaceAmendDriverLicensePaymentSummaryUiState(data = getDrivingLicenseInvoiceSummaryResponseTestData()),
        extra = RenewReplaceAmendDriverLicensePaymentSummaryScreenExtra(
            null,
            "",
            driverInfoModel = getDriverInfoModelTestData(expiryDate = "2030-2-2"),
            driverLicenseAction = DriverLicenseAction.Renew
        ),
        {},
        {},
        {},
    )
}
//endregion Preview
