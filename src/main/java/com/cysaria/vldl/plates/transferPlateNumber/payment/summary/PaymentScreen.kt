/*
 * Renders the payment summary step of plate number transfer with Jetpack Compose.
 * PaymentPlateScreen collects the view model's state, wraps PaymentContent in the common screen
 * shell that handles the loader and error sheet, and adds a terms sheet and an info sheet on top.
 * User input goes back to the view model as plain action strings through onClickAction, such as
 * "OnCheckTermsAndConditions" or "OnContinueClicked", so the view model decides every state
 * change. PaymentContent builds the plates, fees, total, checkbox and continue button from the
 * PaymentSummaryArgument held in the state.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.summary

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.components.vldl.plates.CardPlateInProgress
import com.cysaria.common.dao.platesFeature.PaymentItemDetail
import com.cysaria.common.dao.platesFeature.PaymentSummaryArgument
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.dao.platesFeature.fakePlateInfo
import com.cysaria.common.dao.platesFeature.fakePlateInfoClassical
import com.cysaria.common.dao.platesFeature.fakePlateInfoEntertainmentMotorcycle
import com.cysaria.common.dao.platesFeature.fakePlateInfoMotorcycle
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.plates.components.CustomBlueRow
import com.cysaria.vldl.plates.components.TransferPlateInfoSheet
import com.cysaria.vldl.plates.utils.getOwnedTermsAndConditionsStrings
import com.cysaria.vldl.plates.utils.getReservedTermsAndConditionsStrings

@Composable
fun PaymentPlateScreen(
    navController: NavController,
    viewModel: PaymentScreenViewModel
) {

    // Each new value emitted by uiState recomposes the whole screen, and both sheets below read
    // from this same snapshot.
    val state by viewModel.uiState.collectAsState()
    // The info sheet's visibility lives here and not in the view model, and rememberSaveable keeps
    // it across configuration changes.
    var showWebViewSheet by rememberSaveable {
        mutableStateOf(false)
    }
    // The NavController is passed inside an effect rather than during composition, and the empty
    // key array gives the effect no key that could relaunch it.
    LaunchedEffectOneTime(key1 = arrayOf<Any>()) {
        viewModel.setController(navController)
    }
    // Back navigation pops the stack directly without calling the view model, while error and
    // loader display come entirely from the state.
    CommonScreen(
        screenTitle = stringResource(com.cysaria.common.R.string.plate_number_transfer),
        toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = {
            showWebViewSheet = true
        },
        onClickBackButton = {
            navController.popBackStack()
        },
        errorEntity = state.errorEntity,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = viewModel::resetErrorState,
        showLoader = state.isLoading,
    ) {
        // Every interaction inside the content goes through this single string-based callback.
        PaymentContent(
            state = state,
            onAction = viewModel::onClickAction
        )
    }

    // Whether this sheet shows depends only on state, so dismissing or accepting just sends an
    // action string, and the view model must clear showTermsAndConditionsBottomSheet for the sheet
    // to close. The terms text switches between reserved and owned versions based on
    // isReservedPayment.
    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = state.showTermsAndConditionsBottomSheet,
        dismissBottomSheet = { viewModel.onClickAction("OnDismissTermsAndConditions") },
        onAccept = { viewModel.onClickAction("OnAcceptTermsAndConditions") },
        stringList = if (state.isReservedPayment)
            getReservedTermsAndConditionsStrings()
        else {
            getOwnedTermsAndConditionsStrings()
        })



    // Closing the info sheet only resets the local flag and never reaches the view model.
    TransferPlateInfoSheet(
        isVisible = showWebViewSheet,

    ) {
        showWebViewSheet = false
    }

}

@Composable
fun PaymentContent(
    state: PaymentScreenStates,
    onAction: (String) -> Unit
) {
    // Every section below reads from this one argument, so plates, fees and total always come from
    // the same object.
    val paymentSummaryArgument = state.paymentSummaryArgument

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {


        // An empty nextStepTitle is passed, so the bar shows only the step count and position from
        // state.
        RtaOneStepsProgressBar(
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp, top = 22.dp)
                .fillMaxWidth(),
            numberOfSteps = state.numberOfSteps,
            currentStep = state.currentStep,
            nextStepTitle = ""
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .background(color_white)
                .verticalScroll(rememberScrollState())

        ) {
            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = stringResource(com.cysaria.vldl.R.string.payment_summary_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color_white)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                style = RtaOneTheme.typography.bodyBold
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            ) {

                // A non-empty listPlate takes priority over platesInfo. Nulls are filtered out
                // only after this check, so listOf(null) passes it, renders no card and still
                // skips the single platesInfo fallback.
                if (!paymentSummaryArgument.listPlate.isNullOrEmpty()) {
                    paymentSummaryArgument.listPlate?.filterNotNull()?.forEach { plateInfo ->
                        CardPlateInProgress(plateInfo = plateInfo, enableBorder = true)
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                } else {
                    // This branch runs only when listPlate is null or empty, and it draws nothing
                    // if platesInfo is also null.
                    paymentSummaryArgument.platesInfo?.let { plateInfo ->
                        CardPlateInProgress(plateInfo = plateInfo, enableBorder = true)
                    }
                }
            }

            // The fees card is left out only when items is null. An empty list still draws the
            // titled card, but with no rows in it.
            paymentSummaryArgument.items?.let { items ->
                FeesCard(items)
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // The amount is the currency string plus a space and totalAmount's string form.
                // For example, a total of 150 appears as the resource text followed by " 150".
                CustomBlueRow(
                    text = stringResource(id = com.cysaria.vldl.R.string.total_text),
                    text2 = stringResource(id = com.cysaria.common.R.string.common_aed) + " " + paymentSummaryArgument.totalAmount,
                    shape = RoundedCornerShape(10.dp)
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // The checkbox has no local state. Tapping it sends an action, and the tick changes
            // only when the view model updates isTermsAndConditionsChecked.
            TermsAndConditionsCheckBoxComponent(
                isChecked = state.isTermsAndConditionsChecked,
                onTermsAndConditionsChecked = { onAction("OnCheckTermsAndConditions") },
                onClickTermsAndConditionsText = { onAction("OnClickTermsAndConditionsText") },
                optionalText = stringResource(id = com.cysaria.vldl.R.string.transfer_plate_i_hereby_approve_the),
                optionalText2 = stringResource(id = com.cysaria.vldl.R.string.transfer_plate_of_the_service),
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            ) {
                // Continue stays disabled until the terms are checked, so "OnContinueClicked" can
                // only be sent once the state shows acceptance.
                RtaOneTextButton(
                    PrimaryButton(
                        onClick = { onAction("OnContinueClicked") },
                        enabled = state.isTermsAndConditionsChecked,
                        text = stringResource(com.cysaria.common.R.string.common_continue),
                    )
                )
            }

        }
    }
}

/**
 * Draws one row per entry, with the description on one side and amountDue as text on the other. A
 * null entry, or missing fields, still produces a row but with empty strings, so the number of
 * rows always matches the list size.
 */
@Composable
fun FeesCard(
    feesList: List<PaymentItemDetail?>,
    title: String = stringResource(id = com.cysaria.vldl.R.string.transfer_plate_vehicle_ownership_transfer_fees)
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp)
    ) {
        RtaCardWithTitle(title = title) {
            feesList.forEach { item ->
                RowText(
                    title = item?.description.orEmpty(),
                    value = item?.amountDue?.toString().orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    rowArrangement = Arrangement.Absolute.SpaceBetween
                )
            }
        }


    }
}


/**
 * Preview of the content alone, using fixed device dimensions and no view model.
 */
@Preview(name = "PrCard_Middle_Mask", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true, device = "spec:width=411dp,height=820dp")
@Composable
private fun PrCardMiddleMask() {
    // Because listPlate here is non-empty, the preview shows the three fake plates and never the
    // classical platesInfo. The single default PaymentItemDetail gives one fee row.
    PaymentContent(
        onAction = {},
        state = PaymentScreenStates(
            paymentSummaryArgument = PaymentSummaryArgument(
                platesInfo = fakePlateInfoClassical,
                items = listOf(PaymentItemDetail()),
                listPlate = listOf(
                    fakePlateInfoEntertainmentMotorcycle,
                    fakePlateInfoMotorcycle,
                    fakePlateInfo,
                )
            ),

            )
    )

}
