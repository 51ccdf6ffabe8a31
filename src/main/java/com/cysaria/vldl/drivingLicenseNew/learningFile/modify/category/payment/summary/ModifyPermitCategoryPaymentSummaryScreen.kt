/*
 * Shows the payment summary for changing a learning permit category: the fee breakdown, the total
 * due, a note naming the driving school where payment can be made, a terms checkbox and a pay
 * button. The invoice summary comes from the navigation extra when present; otherwise the view
 * model fetches it. The view model's uiState feeds the common screen frame, which handles the
 * title, back navigation and error sheet. A ScreenCallbacks object joins the user's actions to the
 * caller's navigation lambdas. Pay stays disabled until the terms are accepted, either with the
 * checkbox or from the terms sheet.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.cards.DetailedInvoiceSummaryFeesCard
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.getDrivingLicenseInvoiceSummaryResponseTestData
import com.cysaria.common.payment.common.CommonPaymentSummaryData
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common.ModifyLearningPermitCommonScreen

@Composable
fun ModifyPermitCategoryPaymentSummaryScreen(
    extra: ModifyPermitCategoryPaymentSummaryScreenExtra,
    navController: NavController,
    onClickBackButton: () -> Unit,
    onClickNextButton: (data: CommonPaymentSummaryData) -> Unit,
) {
    val viewModel = hiltViewModel<ModifyPermitCategoryPaymentSummaryViewModel>()

    // Runs once on entry. A summary already in the extra is pushed straight into the view model's
    // success state. With no summary, the invoice is requested using the guest auth, reference
    // number and journey type.
    LaunchedEffectOneTime(Unit) {
        if (extra.invoiceSummaryResponse == null) {
            viewModel.getPaymentSummaryInfo(
                extra.guestLicensingAuth,
                extra.appReferenceNo,
                extra.journeyType
            )
        } else {
            viewModel.updateSuccessDataState(extra.invoiceSummaryResponse)
        }
    }
    // This is saveable, so a recreated screen remembers that it already went back and does not
    // call onClickBackButton again.
    val isErrorBottomSheetShown = rememberSaveable { mutableStateOf(false) }

    // The lambdas below read this delegated state when they run, so they see the latest uiState.
    val uiState by viewModel.uiState.collectAsState()
    // This object is rebuilt on every recomposition, so each instance wraps the current caller
    // lambdas.
    val screenCallbacks = object : ScreenCallbacks {
        override val onClickBackButton = onClickBackButton

        // Navigates back only the first time the error sheet is dismissed
        override val onResetIsShowErrorBottomSheet: () -> Unit = {
            if (!isErrorBottomSheetShown.value) {
                isErrorBottomSheetShown.value = true
                onClickBackButton()
            }
        }

        // Builds the payment data from the uiState at the moment of the click, tagged with the
        // journey type from the extra.
        override val onClickNextButton: () -> Unit =
            { onClickNextButton(uiState.toPaymentSummaryData(extra.journeyType)) }

    }
    ScreenContent(
        uiState,
        extra.drivingSchoolName,
        screenCallbacks
    )
}

@Composable
private fun ScreenContent(
    uiState: ModifyPermitCategoryPaymentSummaryUiState,
    drivingSchoolName: String,
    screenCallbacks: ScreenCallbacks
) {
    // The common frame shows the loading and error states from commonUiState. The content below
    // only fills its body.
    ModifyLearningPermitCommonScreen(
        title = stringResource(id = com.cysaria.common.R.string.title_payment_summary),
        onClickBackButton = screenCallbacks.onClickBackButton,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet
    ) {
        MainScreenContent(uiState, uiState.data, drivingSchoolName, screenCallbacks)
    }
}

@Composable
private fun MainScreenContent(
    state: ModifyPermitCategoryPaymentSummaryUiState,
    response: DrivingLicenseInvoiceSummaryResponse?,
    drivingSchoolName: String,
    callbacks: ScreenCallbacks
) {
    // While the response is still null, for example during loading or after a failure, nothing is
    // drawn inside the frame.
    response.let {
        if (it == null) return@let
        // weight(1f) gives the scrolling fees area all the height that is left. The terms row and
        // the pay button therefore stay fixed at the bottom.
        Column(Modifier) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
            ) {
                // Each fee card appears only when its section exists, so a response with no fines
                // shows only the application fees card.
                if (it.certificateDetails != null) {
                    DetailedInvoiceSummaryFeesCard(
                        com.cysaria.common.R.string.label_driving_license_application_fees,
                        it.certificateDetails!!
                    )
                }
                if (it.finesDetails != null) {
                    DetailedInvoiceSummaryFeesCard(
                        com.cysaria.common.R.string.common_fines_label,
                        it.finesDetails!!
                    )
                }
                // The total and the info box are always shown, even when neither fee section is
                // present.
                FeesTotalAmountCardView(Modifier.padding(top = 12.dp), it.totalAmountDue)
                GenericInfoBoxComponent(Modifier.fillMaxWidth(), alertTextContent = {
                    Text(
                        text = stringResource(
                            id = com.cysaria.common.R.string.info_you_can_make_payment_at,
                            drivingSchoolName
                        ),
                    )
                })
            }
            // The checkbox writes into the MutableState held by uiState. The pay button below
            // reads that same state to decide whether it is enabled.
            TermsAndConditionLayout(state.acceptTermsConditions)
            // Pay stays disabled until acceptTermsConditions is true.
            RtaPrimaryButtonLayout(
                onClicked = callbacks.onClickNextButton,
                isEnable = state.acceptTermsConditions.value,
                text = stringResource(id = com.cysaria.common.R.string.common_button_pay),
            )
        }
    }
}

@Composable
private fun TermsAndConditionLayout(
    state: MutableState<Boolean>
) {
    // Sheet visibility is plain remember, so an open sheet closes when the screen is recreated.
    var showBottomSheet = remember { mutableStateOf(false) }
    TermsAndConditionsCheckBoxComponent(
        isChecked = state.value,
        onTermsAndConditionsChecked = {
            state.value = it
        },
        onClickTermsAndConditionsText = {
            showBottomSheet.value = true
        }
    )
    // Accepting in the sheet ticks the checkbox. Dismissing the sheet leaves the checkbox as it
    // was.
    ManageTermsAndConditionsBottomSheet(
        showSheet = showBottomSheet.value,
        onDismiss = { showBottomSheet.value = false }
    ) {
        state.value = true
    }
}

@Composable
private fun ManageTermsAndConditionsBottomSheet(
    showSheet: Boolean,
    onDismiss: () -> Unit = {},
    onAccept: () -> Unit
) {
    // Acceptance first hides the sheet and then runs the caller's accept action, so both happen
    // from a single tap.
    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = showSheet,
        dismissBottomSheet = onDismiss,
        onAccept = {
            onDismiss()
            onAccept()
        },
        stringList = getTermsAndConditionsStrings()
    )
}

@Composable
private fun getTermsAndConditionsStrings(): List<String> {
    // The five clauses are shown in this order in the sheet.
    return listOf(
        stringResource(com.cysaria.common.R.string.label_terms_modify_permit_category_1),
        stringResource(com.cysaria.common.R.string.label_terms_modify_permit_category_2),
        stringResource(com.cysaria.common.R.string.label_terms_modify_permit_category_3),
        stringResource(com.cysaria.common.R.string.label_terms_modify_permit_category_4),
        stringResource(com.cysaria.common.R.string.label_terms_modify_permit_category_5)
    )
}

/**
 * The preview builds the UI state directly from test invoice data and test callbacks, with no view
 * model and no loading step.
 */
@Preview
@Composable
private fun ScreenTest_Preview() {
    val state = ModifyPermitCategoryPaymentSummaryUiState(
        data = getDrivingLicenseInvoiceSummaryResponseTestData()
    )
    ScreenContent(
        state,
        "Sunrise Motor Academy",
        CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}
