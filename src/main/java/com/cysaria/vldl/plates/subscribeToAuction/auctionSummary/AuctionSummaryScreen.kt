/*
 * Builds the auction payment summary screen in Compose: it lists the basket's payment items, shows
 * the total, asks for terms acceptance and offers a pay button. State flows one way, from the view
 * model's uiState into CommonScreen and ScreenContent, while every user action flows back as a
 * plain string event name passed to viewModel.onClick. The auction type decides which terms text
 * the bottom sheet shows. The service info sheet's visibility is the only state held locally in
 * the screen.
 */
package com.cysaria.vldl.plates.subscribeToAuction.auctionSummary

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.R as CommonR
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.dao.platesFeature.PaymentItemDetail
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.formatAmountWithComma
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.CustomBlueRow
import com.cysaria.vldl.plates.utils.getAuctionETypeTermsAndConditionsStrings
import com.cysaria.vldl.plates.utils.getAuctionHallTypeTermsAndConditionETypesStrings

/**
 * Entry composable for the screen; it wires the view model, the navigation controller and the
 * basket reference together, and delegates all layout below the toolbar to ScreenContent.
 */
@Composable
fun AuctionSummaryScreen(
    viewModel: AuctionSummaryViewModel, navController: NavController,
    basketRefNo: String, auctionType: String
) {

    // Collecting the flow as state makes every new uiState emission recompose the screen, so
    // loader, error sheet, terms sheet and content all follow the same snapshot.
    val uiState by viewModel.uiState.collectAsState()
    // Held in the composable rather than the view model; the toolbar icon sets it and the sheet's
    // dismiss callback clears it, and it is lost if the screen leaves composition.
    var showServiceInfoBottomSheet by remember { mutableStateOf(false) }

    // Runs once instead of on every recomposition, so the controller and basket reference reach
    // the view model a single time.
    LaunchedEffectOneTime {
        viewModel.setController(navController, basketRefNo)
    }

    // Only the exact value "E_AUCTION" selects the e-auction terms; any other auction type,
    // including a differently cased one, falls through to the hall-type terms.
    val auctionETypeTermsAndConditionsStrings = if (auctionType == "E_AUCTION") {
        getAuctionETypeTermsAndConditionsStrings()
    } else {
        getAuctionHallTypeTermsAndConditionETypesStrings()
    }

    // The sheet only reports dismiss and accept as event names; it hides again only when the view
    // model sets showTermsAndConditions back to false.
    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = uiState.showTermsAndConditions,
        dismissBottomSheet =
        { viewModel.onClick("OnDismissTermsAndConditions") },
        onAccept =
        { viewModel.onClick("OnAcceptTermsAndConditions") },
        stringList = auctionETypeTermsAndConditionsStrings
    )

    // The loader follows the view model's loading state.
    CommonScreen(
        screenTitle = stringResource(R.string.auction_service_title),

        toolbarEndIcon = CommonR.drawable.ic_info_with_background,
        onToolbarEndIconClicked = { showServiceInfoBottomSheet = true },

        onClickBackButton = { navController.popBackStack() },

        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        errorEntity = uiState.errorEntity,
        onResetIsShowErrorBottomSheet = { viewModel.resetErrorState() },

        showLoader = uiState.isLoading,
        otherBottomSheetContent = {

            ServiceInfoBottomSheet(
                InfoSheetType.TransferPlate,
                showServiceInfoBottomSheet
            ) { showServiceInfoBottomSheet = false }

        },

        content = {
            ScreenContent(uiState, viewModel::onClick)
        })


}

/**
 * Stateless body of the screen: it reads everything from states and reports taps through onAction
 * using the same event-name strings that viewModel.onClick receives.
 */
@Composable
private fun ScreenContent(
    states: AuctionSummaryStates,
    onAction: (String) -> Unit
) {

    // With no payment items the whole body is skipped, so an empty list shows a blank area under
    // the toolbar instead of a zero total.
    if (states.paymentItemDetails.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = color_white)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text("Summary",
                modifier = Modifier.padding(16.dp, 16.dp), color = Color.Black,
                style =
                    RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 16.sp))
            ServiceSection(states.paymentItemDetails)
            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The total reads as the currency label, a space, then the comma-formatted amount,
                // taken from the same totalAmount used in the pay button title.
                CustomBlueRow(
                    text = stringResource(id = CommonR.string.common_total),
                    text2 = stringResource(id = CommonR.string.common_aed) +
                            " ${states.totalAmount.formatAmountWithComma()}",
                    shape = RoundedCornerShape(6.dp)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The checkbox does not toggle itself; tapping only sends an event, and the tick
            // changes only when the view model flips isTermsAndConditionsChecked.
            TermsAndConditionsCheckBoxComponent(
                isChecked = states.isTermsAndConditionsChecked,
                onTermsAndConditionsChecked = { onAction.invoke("OnCheckTermsAndConditions") },
                onClickTermsAndConditionsText = {
                    onAction.invoke("OnClickTermsAndConditionsText")
                })
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The formatted total is passed as the format argument of the pay string resource,
                // so the button title changes with totalAmount.
                val title = stringResource(
                    CommonR.string.common_button_pay,
                    states.totalAmount.formatAmountWithComma()
                )
                RtaOneTextButton {
                    // Enabled only while terms are checked, so this button cannot send
                    // "OnPayActionClicked" before the user accepts.
                    PrimaryButton(
                        {
                            onAction.invoke("OnPayActionClicked")
                        }, enabled = states.isTermsAndConditionsChecked, text = title
                    )
                }


            }
        }
    }


}

/**
 * Public so it can be used elsewhere; renders one row per payment item, in list order, inside a
 * titled card.
 */
@Composable
fun ServiceSection(feesList: List<PaymentItemDetail>) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RtaCardWithTitle(
            title = stringResource(CommonR.string.services_list_title)
        ) {
            // Each payment item becomes one row; a missing description or amount is left blank.
            feesList.forEach { paymentItem ->
                RowText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    title = paymentItem?.description.orEmpty(),
                    value = paymentItem?.amountDue?.toString().orEmpty(),
                    rowArrangement = Arrangement.Absolute.SpaceBetween
                )

            }
        }
    }
}

/**
 * Sample content: three items with amounts 20, 100 and 5000 and a no-op action handler;
 * totalAmount is lorem text, so the formatter receives a non-numeric string here.
 */
@Composable
private fun PurchasesScreenPreview() {

    val generateLoreIpsum = listOf(
        PaymentItemDetail(description = generateLoremIpsum(3), amountDue = 20),
        PaymentItemDetail(description = generateLoremIpsum(3), amountDue = 100),
        PaymentItemDetail(description = generateLoremIpsum(3), amountDue = 5000),
    )

    // Calls ScreenContent directly, bypassing the view model and CommonScreen, so no toolbar,
    // loader or bottom sheets appear.
    ScreenContent(
        states = AuctionSummaryStates(
            totalAmount = generateLoremIpsum(1),
            paymentItemDetails = generateLoreIpsum,
        ),
        {

        }
    )
}
