/*
 * Renders the final booking summary step of driving test scheduling and hands the pay or confirm
 * action back to BookingSummaryViewModel. The route composable gives the view model the nav
 * controller and route extra once, then reads its uiState to drive a stateless content tree. Fee
 * rows, the total, the booking details and the bottom action all come from the same
 * submitResponse, so they stay mostly empty until it arrives. The pay button is enabled only once
 * the terms checkbox is accepted, and a terms bottom sheet can also set that acceptance. Errors
 * recorded in uiState show a bottom sheet until the view model resets the flag.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingSummary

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RowTextItemWithWeights
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SubHeadRegularTitleWithTopRoundedBackgroundTextView
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.payment.common.component.PayAmountTextView
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.blue_color_10
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.PaymentDetail
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.drivingTestScheduling.BookingSummaryScreenRouteExtra

@Composable
fun BookingSummaryScreen(navController: NavController, extra: BookingSummaryScreenRouteExtra) {
    // Hilt scopes the view model to the current navigation back stack entry, so recompositions
    // reuse the same instance and uiState.
    val model = hiltViewModel<BookingSummaryViewModel>()
    val uiState = model.uiState


    // Runs once for this composition so the view model receives the controller and extra before
    // any user action, and is not re-initialised on recomposition.
    LaunchedEffectOneTime {
        model.setController(navController, extra)
    }

    // Keyed on nothing, so the phase is read from extra only on first composition; a new extra for
    // the same composition would not update it.
    val isKnowledgeTest = remember {
        extra.currentPhase == DrivingTestAppointmentPhase.KNOWLEDGE_TEST
    }

    // Pay and summary both take the exam language from the request, falling back to an empty
    // string when the request or its language is null.
    BookingDetailsScreenContent(
        onActionPay = {
            model.navigateToSuccess(extra.request?.examLanguage.orEmpty())
        },
        onActionBack = {
            navController.navigateUp()
        },
        acceptTermsConditions = uiState.acceptTermsConditions.value,
        onTermsAndConditionsChecked = model::onChangeTermsAndConditionStatus,
        isLoading = uiState.isLoading.value,
        toolbarTitle = extra.toolbarTitle,
        uiState = uiState,
        isTheoryTest = isKnowledgeTest,
        examLanguage = extra.request?.examLanguage.orEmpty()
    )

    // The sheet stays visible while the flag is true; dismissing calls the view model to clear it,
    // and a null errorEntity yields an empty message and a null code.
    if (model.uiState.isShowErrorMessage.value) {
        GeneralErrorBottomSheet(model.uiState.errorEntity.value?.errorMessage.orEmpty(), onDismissRequest = {
            model.resetIsShowErrorBottomSheet()
        }, code = model.uiState.errorEntity.value?.errorHttpCode)
    }
}

@Composable
private fun BookingDetailsScreenContent(
    onActionPay: () -> Unit,
    onActionBack: () -> Unit = {},
    acceptTermsConditions: Boolean,
    onTermsAndConditionsChecked: (Boolean) -> Unit = {},
    isLoading: Boolean = false,
    toolbarTitle: String,
    uiState: BookingSummaryUiState,
    isTheoryTest: Boolean = false,
    examLanguage: String
) {
    // Column content is split vertically into the stepper, a 0.8-weighted summary area, a spacer
    // and a 0.2-weighted bottom action, so the two weighted parts share the leftover height 4 to
    // 1.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = toolbarTitle,
                onNavigationUp = onActionBack
            )
        },
        containerColor = color_F6F6F6
    ) { innerPadding ->
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)) {
            Stepper()
            Column(modifier = Modifier.fillMaxWidth().weight(0.8f)) {
                // Before submitResponse arrives all three values are null, so the card shows only
                // its title, an empty booking section and no fee or total rows.
                val details = uiState.submitResponse.value?.payment?.details
                val totalAmount = uiState.submitResponse.value?.payment?.totalAmount?.toString()
                val imp = uiState.submitResponse.value?.toBookingDetailsSection(examLanguage)
                    CardSection(details, totalAmount, imp, isTheoryTest)
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Enabled only when terms are accepted and a submit response exists; the cached value
            // is recomputed only when the skipPay flag or the acceptance changes.
            val isEnabledPay = remember(uiState.submitResponse.value?.skipPay ?: false, acceptTermsConditions) {
                acceptTermsConditions && uiState.submitResponse.value != null
            }

            BottomAction(
                onActionPay,
                acceptTermsConditions,
                isEnabledPay,
                onTermsAndConditionsChecked,
                uiState.submitResponse.value?.skipPay
            )
        }
        // Emitted after the column so that, while isLoading is true, the full-screen loader draws
        // over the whole content.
        AppLoaderLayout(
            isFullScreen = true,
            isLoading = isLoading
        )
    }
}

/**
 * Scrolls inside the card so long fee lists never push the bottom action off screen; weight(1f)
 * makes the card fill the 0.8-weighted parent column.
 */
@Composable
private fun ColumnScope.CardSection(
    paymentItemDetails: List<PaymentDetail?>?, totalAmountDue: String? = null,
    bookingSummaryContentImp: BookingSummaryContentImp?,
    isTheoryTest: Boolean = false
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .weight(1f)
            .verticalScroll(rememberScrollState()),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        colors = CardDefaults.cardColors(containerColor = pure_white_color),
        elevation = CardDefaults.elevatedCardElevation(1.dp)
    ) {
        Column(modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)) {
            Text(
                text = stringResource(id = R.string.book_inspection_step_summary),
                fontSize = 16.sp,
                style = RtaOneTheme.typography.body2Bold
            )

            BookingDetailsSectionWithCard(bookingSummaryContentImp, isTheoryTest)

            KnowledgeTestTranslationFeesSection(paymentItemDetails)
            Spacer(modifier = Modifier.height(20.dp))

            // The total card is skipped for a null or blank amount, so FeesTotalAmountCardView's
            // "0" fallback is not reached from here.
            if (!totalAmountDue.isNullOrBlank()) {
                FeesTotalAmountCardView(totalAmountDue)
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

@Composable
private fun Stepper() {
    // Shows the last of two steps as current; there is no following step, so the next-step title
    // is empty.
    RtaOneStepsProgressBar(
        modifier = Modifier
            .padding(start = 14.dp, end = 14.dp, top = 22.dp)
            .fillMaxWidth(),
        numberOfSteps = 2,
        currentStep = 2,
        nextStepTitle = ""
    )
}

@Composable
private fun KnowledgeTestTranslationFeesSection(paymentItemDetails: List<PaymentDetail?>?) {

    // A null list hides the whole fees card, whereas an empty list still shows the card with its
    // heading and no rows.
    if (paymentItemDetails == null) {
        return
    }
    val context = LocalContext.current
    // The currency label is read from resources once and cached for the life of this composition.
    val aedStr = remember {
        context.getString(com.cysaria.common.R.string.common_aed)
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = pure_white_color),
        elevation = CardDefaults.elevatedCardElevation(1.dp)
    ) {
        Column {
            SubHeadRegularTitleWithTopRoundedBackgroundTextView(
                stringResource(
                    id = com.cysaria.common.R.string.dta_service_label,
                )
            )
            Column(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                paymentItemDetails.forEach {
                    // Each entry becomes one row of description and currency plus amount; a null
                    // entry gives an empty description.
                    RowTextItemWithWeights(it?.description.orEmpty(), aedStr.plus(" ${it?.amountDue}"))
                }

                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

}

@Composable
private fun ColumnScope.BottomAction(
    onActionPay: () -> Unit,
    acceptTermsConditions: Boolean = false,
    isEnabledPay: Boolean = false,
    onTermsAndConditionsChecked: (Boolean) -> Unit,
    skipPay: Boolean?
) {
    // With skipPay true the content is centred in the white area, otherwise it is placed at the
    // top.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(pure_white_color)
                .weight(0.2f),
        verticalArrangement = if (skipPay == true) Arrangement.Center else Arrangement.Top,
    ) {
        // Until skipPay is known the white 0.2-weighted area stays empty, with no checkbox and no
        // button.
        if(skipPay == null){
            return
        }
        // A skipPay of true shows a confirm label instead of pay; both labels trigger the same
        // onActionPay callback.
        val buttonTextRes = remember(skipPay) {
            if (skipPay) {
                com.cysaria.common.R.string.common_confirm
            } else {
                com.cysaria.common.R.string.common_button_pay
            }
        }
        TermsAndConditionLayout(acceptTermsConditions, onTermsAndConditionsChecked, skipPay)
        Box(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
            RtaOneTextButton(
                data = PrimaryButton(
                    onClick = onActionPay,
                    enabled = isEnabledPay,
                    text = stringResource(buttonTextRes)
                )
            )
        }
    }
}

@Composable
private fun TermsAndConditionLayout(
    acceptTermsConditions: Boolean,
    onTermsAndConditionsChecked: (Boolean) -> Unit,
    isSkipPay: Boolean = false
){
    // Local UI state, owned here and not in the view model, so the sheet's open flag resets if
    // this layout leaves the composition.
    val openBottomSheet = remember { mutableStateOf(false) }

    TermsAndConditionsCheckBoxComponent(
        isChecked = acceptTermsConditions,
        onTermsAndConditionsChecked = onTermsAndConditionsChecked,
        onClickTermsAndConditionsText = {
            openBottomSheet.value = true
        },
        optionalText = if (isSkipPay) {
            // The extra description is shown only on the skip-pay path; on the pay path
            // optionalText is null.
            stringResource(id = com.cysaria.common.R.string.spr_terms_and_condition_description)
        } else {
            null
        }
    )

    // Tapping the terms text sets this to true; dismissing or accepting in the sheet sets it back
    // to false.
    val showBottomSheet = openBottomSheet.value
    ManageTermsAndConditionsBottomSheet(
        showBottomSheet = showBottomSheet,
        dismissBottomSheet = {
            openBottomSheet.value = false
        },
        onAccept = remember(acceptTermsConditions,onTermsAndConditionsChecked) {
            {
            // Acceptance from the sheet only ever sets the checkbox to true; if the user had
            // already checked it, nothing is sent, so it is never toggled off.
            if (!acceptTermsConditions) {
                onTermsAndConditionsChecked(true)
            }
            }
        }
    )
}

@Composable
private fun ManageTermsAndConditionsBottomSheet(
    showBottomSheet: Boolean,
    dismissBottomSheet: () -> Unit = {},
    onAccept: () -> Unit
) {
    // Accepting dismisses the sheet first and then reports acceptance; the wrapper is remembered
    // against both callbacks so a new lambda is built only when one of them changes.
    GenericTermsAndConditionsBottomSheet(
        showBottomSheet, dismissBottomSheet, onAccept = remember(dismissBottomSheet,onAccept) { {
            dismissBottomSheet()
            onAccept()
        } }, stringList = listOf(
            stringResource(com.cysaria.common.R.string.dtbc_terms_condition_1),
            stringResource(com.cysaria.common.R.string.dtbc_terms_condition_2),
            stringResource(com.cysaria.common.R.string.dtbc_terms_condition_3),
            stringResource(com.cysaria.common.R.string.dtbc_terms_condition_4),
            stringResource(com.cysaria.common.R.string.dtbc_terms_condition_5),
            stringResource(com.cysaria.common.R.string.dtbc_terms_condition_6),
            stringResource(com.cysaria.common.R.string.dtbc_terms_condition_7),
            stringResource(com.cysaria.common.R.string.dtbc_terms_condition_8),
            stringResource(com.cysaria.common.R.string.dtbc_terms_condition_9),
            stringResource(com.cysaria.common.R.string.dtbc_terms_condition_10),
        )
    )
}

@Composable
private fun FeesTotalAmountCardView(amount: String?) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(blue_color_10, RoundedCornerShape(6.dp))
                .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(com.cysaria.common.R.string.common_total),
            style = RtaOneTheme.typography.bodyBold,
        )
        // A null amount is shown as "0" so the total row always has a value.
        PayAmountTextView(
            style = RtaOneTheme.typography.bodyBold,
            amount = amount ?: "0"
        )
    }
}

@Preview
@Composable
private fun PreviewBookingDetailsScreenContent() {
    // The preview uses a default uiState with no submit response, so it shows the empty summary
    // and an empty bottom action.
    BookingDetailsScreenContent(
        onActionPay = {  },
        acceptTermsConditions = false,
        toolbarTitle = "Determine on Run time",
        uiState = BookingSummaryUiState(),
        examLanguage = ""
    )
}
