/*
 * Shows a payment summary for fines. The entry composable asks a Hilt view model for the summary,
 * collects its UI state and passes it to a content composable inside the shared black-point fines
 * screen. The content shows grouped fee cards, any knowledge fee rows and the total due, plus a
 * pay button. That button converts the current state, along with ids from the extra, into payment
 * summary data for the caller. Dismissing the error sheet navigates back through a guard, while
 * private helpers at the end render the content with test data.
 */
package com.cysaria.services.fines.payment.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.cards.CommonHeaderPlateDetailsCard
import com.cysaria.common.cards.DetailedInvoiceSummaryFeesCard
import com.cysaria.common.cards.FeeSingleItemRow
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.services.dao.salik.Fine
import com.cysaria.services.dao.salik.blackpoints.FinesInvoiceSummaryModel
import com.cysaria.services.dao.salik.blackpoints.GroupedPaymentItemDetailsResponse
import com.cysaria.services.dao.salik.blackpoints.getFinesInvoiceSummaryResponseTestData
import com.cysaria.services.dao.salik.blackpoints.getFinesInvoiceSummaryResponseTestDataV2
import com.cysaria.services.dao.salik.getFineTestData
import com.cysaria.services.fines.blackpoint.common.BlackPointFinesCommonScreen

/*
This is common screen for common pending fines and payable black points fines
 */
@Composable
fun FinesPaymentSummaryScreen(
    extra: FinesPaymentSummaryScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (FinesPaymentSummaryData) -> Unit,
) {
    val model: FinesPaymentSummaryViewModel = hiltViewModel()
    // Requests the summary for the selected phase and application reference number, with
    // isBlackPointFines telling the view model which kind of fines to load, so that uiState can
    // fill in.
    LaunchedEffectOneTime(Unit) {
        model.getPaymentSummaryInfo(extra.selectedPhase, extra.appReferenceNo, extra.isBlackPointFines)
    }

    // The flag is held with rememberSaveable, so it survives configuration changes and back
    // navigation from the error sheet cannot fire twice when the sheet reports dismissal again.
    val navigatedBackWhenErrorSheetDismissed = rememberSaveable { mutableStateOf(false) }

    val uiState by model.uiState.collectAsState()
    // The first call sets the flag and navigates back, and every later call does nothing. The
    // toolbar back callback passed below calls onClickBackButton directly and skips this guard.
    fun onBack() {
        if (!navigatedBackWhenErrorSheetDismissed.value) {
            navigatedBackWhenErrorSheetDismissed.value = true
            onClickBackButton()
        }
    }

    // The next-click lambda reads uiState when it runs, so the data handed on comes from the
    // latest collected state and not the state of the first composition.
    FinesPaymentSummaryScreenContent(
        state = uiState,
        extra = extra,
        onResetIsShowErrorBottomSheet = { onBack() },
        onClickBackButton = {
            onClickBackButton()
        }, onClickNextButton = {
            onClickNextButton(uiState.toFinesPaymentSummaryData(extra.trafficFineId, extra.totalBlackPoint, extra.fineSourceDetails,extra.drivingLicenseNumber))
        }
    )
}

@Composable
private fun FinesPaymentSummaryScreenContent(
    state: FinesPaymentSummaryUiState,
    extra: FinesPaymentSummaryScreenExtra,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {

    BlackPointFinesCommonScreen(
        screenTitle = stringResource(com.cysaria.common.R.string.title_payment_summary),
        onClickBackButton = onClickBackButton,
        commonUiState = state.commonUiState,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet
    ) {
        ContentScreen(
            fine = extra.fine,
            model = state.data,
            onClickNextButton = onClickNextButton
        )
    }
}

@Composable
private fun ContentScreen(
    fine: Fine?,
    model: FinesInvoiceSummaryModel?,
    onClickNextButton: () -> Unit
) {

    // Until the view model supplies summary data, nothing is drawn inside the common screen's
    // content slot.
    if (model == null) return

    // rememberUpdatedState keeps the button calling the newest lambda, even when recomposition
    // passes a new one without restarting this composable.
    val currentOnClickNextButton by rememberUpdatedState(onClickNextButton)

    Column() {
        // The plate card appears only when isPlateInfoAvailable returns true. A null fine or a
        // false result skips it, and the fee list moves up.
        if (fine?.isPlateInfoAvailable() == true) {
            CommonHeaderPlateDetailsCard(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                carDetails = fine.carDetails,
                plateNumber = fine.plateNo.orEmpty(),
                plateCodeName = fine.plateCode.orEmpty(),
                plateCategoryCode = fine.plateCategory.orEmpty()
            )
        }
        // weight(1f) gives the scrollable fee list the height left over in the outer Column, so
        // the pay button stays at the bottom and long lists scroll above it.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f)
                .verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            // Each group becomes one card in order. A null group list adds no cards.
            model.groupedPaymentItemDetails?.forEach { fees ->
                FeesDetailsCardContentLayout(fees)
            }

            // No view if there's no knowledge fees
            model.knowledgeFees?.forEach {
                Box(
                    Modifier.padding(horizontal = 11.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    FeeSingleItemRow(it)
                }
            }

            Column() {
                // The 12dp spacer adds to the 16dp spacedBy gap, so the total card sits further
                // from the last fee row than the rows sit from each other.
                Spacer(modifier = Modifier.height(12.dp))
                FeesTotalAmountCardView(
                    totalAmount = model.totalAmountDue,
                )
            }
        }
        RtaPrimaryButtonLayout(
            onClicked = currentOnClickNextButton,
            text = stringResource(com.cysaria.common.R.string.common_button_pay)
        )
    }
}

@Composable
private fun FeesDetailsCardContentLayout(
    fees: GroupedPaymentItemDetailsResponse,
) {
    // A group with null item details is skipped entirely, title included. A null description with
    // items present still shows the card with an empty title.
    fees.paymentItemDetails?.let {
        DetailedInvoiceSummaryFeesCard(
            title = fees.description.orEmpty(),
            paymentItemDetails = it
        )
    }
}

@Composable
private fun ScreenTest_BlackPoints_Preview() {
    // The raw test response is converted with the flag false and the localized fines fees label,
    // then shown with the default test fine.
    ScreenTest(getFinesInvoiceSummaryResponseTestData().toFinesInvoiceSummaryModel(false, stringResource(id = com.cysaria.common.R.string.label_fines_fees)))
}

@Composable
private fun ScreenTest_PayableFines_Preview() {
    // The second test data set is passed straight in as a model with no fine, so this case renders
    // without the plate card.
    ScreenTest(getFinesInvoiceSummaryResponseTestDataV2(), null)
}

@Composable
private fun ScreenTest(model: FinesInvoiceSummaryModel, fine: Fine? = getFineTestData()) {
    // Wraps the model in a UI state, supplies fixed extra values and uses no-op callbacks, so the
    // content can render without the view model.
    FinesPaymentSummaryScreenContent(
        state = FinesPaymentSummaryUiState(
            model
        ),
        onClickNextButton = { },
        onResetIsShowErrorBottomSheet = { },
        onClickBackButton = { },
        extra = FinesPaymentSummaryScreenExtra(
            fine = fine,
            appReferenceNo = "PCVJ-344249",
            trafficFineId = "12312",
            fineSourceDetails = "86006580",
            drivingLicenseNumber = "4",
            selectedPhase = "Dubai Police",
            totalBlackPoint = "12312",
            isBlackPointFines = true,
        ),
    )
}
