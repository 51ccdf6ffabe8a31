/*
 * Shows the fee summary for a learning permit application and hands the resulting payment data to
 * the caller when the user taps pay. The entry composable loads the invoice through a Hilt view
 * model, observes its UI state and passes it down to a stateless layer. That layer wraps the
 * content in the shared driving-licence screen, which renders the common state and error sheet.
 * The content lists the optional fines and certificate cards above the total, with the pay button
 * pinned below the scrolling area.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.paymentSummary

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
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.getDrivingLicenseInvoiceSummaryResponseTestData
import com.cysaria.common.payment.common.CommonPaymentSummaryData
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.drivingLicenseNew.learningFile.deliveryMethods.LearningPermitAction
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen

@Composable
internal fun LearningPermitPaymentSummaryScreen(
    extra: LearningPermitPaymentSummaryScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (CommonPaymentSummaryData) -> Unit,
) {
    // The view model comes from Hilt, so it is shared by this composable's owner and survives
    // recomposition.
    val model = hiltViewModel<LearningPermitPaymentSummaryViewModel>()
    // Starts the invoice summary request with the application reference, guest auth and journey
    // type from the extra.
    LaunchedEffectOneTime(Unit) {
        model.getPaymentSummaryInfo(extra.guestLicensingAuth, extra.appReferenceNo, extra.journeyType)
    }

    // Ensures the back action is only handled once
    var isBackClicked by rememberSaveable { mutableStateOf(false) }
    // Each new state emitted by the view model triggers recomposition with the latest invoice and
    // common state.
    val uiState by model.uiState.collectAsState()
    ScreenContent(
        uiState,
        extra,
        onClickBack = {
            if (!isBackClicked) {
                // The flag is set before navigating, and rememberSaveable keeps it across
                // configuration changes, so a recreated screen still ignores further back taps.
                isBackClicked = true
                onClickBackButton()
            }
        },
        onClickBackButton = onClickBackButton,
        onClickNextButton = { onClickNextButton(uiState.toPaymentSummaryData(extra.journeyType)) },
        onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet,
    )
}

/**
 * Takes only state and callbacks, so the preview can render it without a view model.
 */
@Composable
private fun ScreenContent(
    uiState: LearningPermitPaymentSummaryUiState,
    extra: LearningPermitPaymentSummaryScreenExtra,
    onClickBack: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
) {
    // The common screen has one back action (header and system back); it takes the guarded
    // handler, so repeated taps leave the step once.
    NewDriverLicenseCommonScreen(
        state = uiState.commonUiState,
        title = stringResource(id = R.string.title_payment_summary),
        onClickBackButton = onClickBack,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
    ) {
        Content(
            extra,
            uiState.data,
            onClickNextButton = onClickNextButton,
        )
    }
}

@Composable
private fun Content(
    extra: LearningPermitPaymentSummaryScreenExtra,
    response: DrivingLicenseInvoiceSummaryResponse?,
    onClickNextButton: () -> Unit,
) {
    // Nothing is drawn until the invoice arrives; the common screen still shows its own state,
    // such as errors.
    response ?: return
    // The button always invokes the latest callback, which builds payment data from the current
    // uiState at tap time.
    val onClickNext by rememberUpdatedState(onClickNextButton)
    Column {
        // weight(1f) gives the scrolling fee list all the height left over, keeping the pay button
        // visible at the bottom.
        Column(
            modifier =
                androidx.compose.ui.Modifier.fillMaxSize()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Each card appears only when its section exists in the response; missing sections are
            // simply skipped.
            response.finesDetails?.let {
                DetailedInvoiceSummaryFeesCard(R.string.common_fines_label, it)
            }

            response.certificateDetails?.let {
                DetailedInvoiceSummaryFeesCard(
                    getCertificateFinesCardTitle(extra.learningPermitAction),
                    it,
                )
            }

            // The total is always shown, even when neither fee section is present.
            FeesTotalAmountCardView(
                Modifier.padding(top = 12.dp),
                response.totalAmountDue,
            )
        }
        RtaPrimaryButtonLayout(
            onClicked = onClickNext,
            text = stringResource(R.string.common_button_pay),
        )
    }
}

@Composable
private fun getCertificateFinesCardTitle(action: LearningPermitAction) =
    when (action) {
        LearningPermitAction.NewLearningPermit -> R.string.apply_driving_license_title
    }

@Composable
@Preview
private fun ScreenTest_Preview() {
    // The preview uses the shared invoice test data to fill the cards and total.
    val data =
        LearningPermitPaymentSummaryUiState(
            getDrivingLicenseInvoiceSummaryResponseTestData(),
        )
    val extra =
        LearningPermitPaymentSummaryScreenExtra(
            guestLicensingAuth = null,
            appReferenceNo = "",
            learningPermitAction = LearningPermitAction.NewLearningPermit,
        )
    // All four callbacks are no-ops, so the preview buttons do nothing.
    ScreenContent(data, extra, {}, {}, {}, {})
}
