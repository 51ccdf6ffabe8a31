package com.cysaria.vldl.report.payment.summary

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButtonWeightedView
import com.cysaria.common.components.SubHeadRegularTitleWithTopRoundedBackgroundTextView
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.common.payment.common.component.PayAmountTextView
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_Border
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportSelectPaymentMethodScreenExtra
import com.cysaria.vldl.report.VehicleReportMainViewModel

@Composable
fun VehicleReportPaymentSummaryStepScreen(
    chassisNumber: String,
    reportLanguage: String,
    parentViewModel: VehicleReportMainViewModel = hiltViewModel(),
    screenViewModel: VehicleReportPaymentSummaryViewModel = hiltViewModel(),
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {

    // Keyed on both chassis number and language, so the summary is fetched again only when one of
    // them changes, not on every recomposition.
    LaunchedEffectOneTime(key1 = arrayOf(chassisNumber, reportLanguage)) {
        screenViewModel.getPaymentSummary(chassisNumber, reportLanguage)
    }

    VehicleReportPaymentSummaryStepScreen(
        state = screenViewModel.uiState.collectAsState().value,
        onTermsAndConditionsChecked = { screenViewModel.onTermsAndConditionsChecked(it) },
        onResetIsShowErrorBottomSheet = { screenViewModel.resetIsShowErrorBottomSheet() },
        onRetryButtonClicked = { screenViewModel.onRetryRequest() },
        onClickBackButton = onClickBackButton,
        onClickNextButton = {
            updateParentWithPayloadForNextRouteScreen(parentViewModel, screenViewModel)
            onClickNextButton()
        }
    )

}


private fun updateParentWithPayloadForNextRouteScreen(
    parentViewModel: VehicleReportMainViewModel,
    screenViewModel: VehicleReportPaymentSummaryViewModel
) {
    // Reads the view model's current state at click time, not a snapshot from composition, so the
    // values are whatever the last loaded summary holds.
    val response = screenViewModel.uiState.value

    // Missing fields fall back to an empty string or 0.0, so the next screen always receives a
    // complete extra even if the summary lacked parts of it.
    parentViewModel.setVehicleReportSelectPaymentMethodScreenExtra(
        VehicleReportSelectPaymentMethodScreenExtra(
            applicationRefNo =
            response.data?.invoiceSummary?.applicationReferenceNo ?: "",
            rtaPaymentReference = response.data?.paymentDetails?.rtaPaymentReference ?: "",
            amount = response.data?.invoiceSummary?.totalAmountDue ?: 0.0,
            spTrn = response.data?.spTrn ?: "",
            userEmail = response.data?.payerDetails?.email ?: "",
            userMobileNumber = response.data?.payerDetails?.mobile ?: ""
        )
    )

}

@Composable
private fun VehicleReportPaymentSummaryStepScreen(
    state: VehicleReportPaymentSummaryUiState,
    onTermsAndConditionsChecked: (Boolean) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onRetryButtonClicked: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {

    val isLoading = state.isLoading
    val errorEntity = state.errorEntity

    // While loading, neither the content nor the full-screen error is composed.
    if (isLoading) {
        AppLoaderLayout(isLoading = true)
    } else {

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

            ContentLayout(
                state = state,
                onTermsAndConditionsChecked = onTermsAndConditionsChecked,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )

            // Drawn after the content inside the same box, so when an error exists it covers the
            // content full-screen and offers a retry.
            ManageErrorLayout(
                errorEntity = errorEntity, onRetryButtonClicked = onRetryButtonClicked
            )

        }

    }

    // Placed outside the loading branch so the error sheet can stay visible while a retry is
    // loading.
    ManageErrorBottomSheet(
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        errorEntity = errorEntity,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet
    )

}

@Composable
private fun ManageErrorLayout(
    errorEntity: ErrorEntity?,
    onRetryButtonClicked: () -> Unit
) {

    if (errorEntity == null) return

    GenericErrorComponent(
        modifier = Modifier.fillMaxSize(),
        onRetry = onRetryButtonClicked
    )

}

@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    GeneralErrorBottomSheet(
        showBottomSheet = isShowErrorBottomSheet,
        errorMessage = errorEntity?.errorMessage,
        dismissBottomSheet = onResetIsShowErrorBottomSheet
    )
}

@Composable
private fun ContentLayout(
    state: VehicleReportPaymentSummaryUiState,
    onTermsAndConditionsChecked: (Boolean) -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit

) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Nothing is shown until the payment summary has been received
        val data = state.data ?: return

        VehicleReportDetailsScrollableContentLayout(data)

        TermsAndConditionLayout(
            acceptTermsConditions = state.acceptTermsConditions,
            onTermsAndConditionsChecked = onTermsAndConditionsChecked
        )

        // Pay is enabled only after the terms are accepted; Back is always enabled.
        BottomActionsLayout(
            isPositiveButtonEnabled = state.acceptTermsConditions,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )

    }

}

@Composable
private fun ColumnScope.VehicleReportDetailsScrollableContentLayout(
    response: InvoiceSummaryResponse?
) {

    // Null means no summary, and nothing is drawn.
    if (response == null) return

    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {

        DetailedFeesCard(response)

        // The total comes from the invoice summary and is passed through as is, even when null; it
        // is not the sum of the rows above.
        FeesTotalAmountCardView(totalAmount = response.invoiceSummary?.totalAmountDue)

    }

}

@Composable
private fun DetailedFeesCard(
    response: InvoiceSummaryResponse
) {
    // A missing item list shows the header with no rows instead of failing.
    val articles = response.paymentItemDetails ?: emptyList()

    Column(
        modifier = Modifier
            .border(
                1.dp,
                color_Border,
                RoundedCornerShape(6.dp)
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        SubHeadRegularTitleWithTopRoundedBackgroundTextView(
            stringResource(R.string.step_payment_summary_details_fees)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 12.dp
                )
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {


            articles.forEach {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = 10.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // A missing description shows as blank text while the amount is still shown.
                    Text(
                        text = it.description ?: "",
                        style = RtaOneTheme.typography.caption1Regular
                    )

                    PayAmountTextView(
                        amount = it.amountDue,
                        style = RtaOneTheme.typography.captionBold,
                    )

                }

            }

        }

    }


}

@Composable
private fun TermsAndConditionLayout(
    acceptTermsConditions: Boolean,
    onTermsAndConditionsChecked: (Boolean) -> Unit,
) {

    // Whether the terms sheet is open is kept only in this composable and is not part of the
    // screen state, so it resets when this layout leaves composition.
    var showTermsAndConditionsBottomSheet by remember {
        mutableStateOf(false)
    }

    TermsAndConditionsCheckBoxComponent(
        isChecked = acceptTermsConditions,
        onTermsAndConditionsChecked = onTermsAndConditionsChecked,
        onClickTermsAndConditionsText = { showTermsAndConditionsBottomSheet = true }
    )

    ManageTermsAndConditionsBottomSheet(
        showBottomSheet = showTermsAndConditionsBottomSheet,
        dismissBottomSheet = { showTermsAndConditionsBottomSheet = false },
        onAccept = { onTermsAndConditionsChecked(true) }
    )

}

@Composable
private fun ManageTermsAndConditionsBottomSheet(
    showBottomSheet: Boolean,
    dismissBottomSheet: () -> Unit = {},
    onAccept: () -> Unit
) {

    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = showBottomSheet,
        dismissBottomSheet = dismissBottomSheet,
        onAccept = {
            dismissBottomSheet()
            onAccept()
        },
        stringList = listOf(
            stringResource(R.string.step_payment_summary_terms_text_1),
            stringResource(R.string.step_payment_summary_terms_text_2),
            stringResource(R.string.step_payment_summary_terms_text_3),
            stringResource(R.string.step_payment_summary_terms_text_4),
            stringResource(R.string.step_payment_summary_terms_text_5),
            stringResource(R.string.step_payment_summary_terms_text_6),
            stringResource(R.string.step_payment_summary_terms_text_7)
        )
    )

}

@Composable
private fun BottomActionsLayout(
    isPositiveButtonEnabled: Boolean,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        RtaOneTextButtonWeightedView {
            PrimaryOutlineButton(
                text = stringResource(com.cysaria.common.R.string.common_back),
                enabled = true,
                onClick = onClickBackButton
            )
        }

        RtaOneTextButtonWeightedView {
            PrimaryButton(
                text = stringResource(id = com.cysaria.common.R.string.common_button_pay),
                enabled = isPositiveButtonEnabled,
                onClick = onClickNextButton
            )
        }

    }

}

/**
 * Renders the stateless overload directly, so each state from the provider can be previewed
 * without view models.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun VehicleReportPaymentSummaryStepScreenPreview(
    @PreviewParameter(
        VehicleReportPaymentSummaryStepScreenPreviewParamProvider::class,
    ) state: VehicleReportPaymentSummaryUiState
) {

    VehicleReportPaymentSummaryStepScreen(
        state = state,
        onTermsAndConditionsChecked = {},
        onResetIsShowErrorBottomSheet = {},
        onRetryButtonClicked = {},
        onClickBackButton = {},
        onClickNextButton = {}
    )

}
