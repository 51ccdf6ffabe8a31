/*
 * Renders the receipt screen shown after an auction subscription has been paid for.
 * ReceiptAuctionScreen gets its view model from Hilt, collects uiState and hands it to
 * StatusContent. StatusContent stacks a success header, the transaction rows (ServiceSection), the
 * paid-amount card (ReceiptCard) and the e-mailed-receipt note above a Done button. An error
 * entity in the state opens a modal sheet, and closing that sheet asks the view model to clear the
 * error. Download clicks go back to the view model through onAction, while Done and system back
 * both go through navigateToService.
 */
package com.cysaria.vldl.plates.subscribeToAuction.payment.receipt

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
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.platesFeature.fakeEntertainmentMotorcyclePlate
import com.cysaria.common.dao.platesFeature.fakePrivatePlate
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.PaymentResultStatusTopCardView
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.formatAmountWithComma
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.common.utils.getFormatDateString
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.RowTextItemData
import com.cysaria.vldl.plates.constants.transferServiceConstants.DownloadType
import com.cysaria.vldl.plates.transferPlateNumber.payment.receipt.DownloadButton
import com.cysaria.vldl.plates.utils.PurchaseServiceManager

@Composable
fun ReceiptAuctionScreen(
    navController: NavController,
) {
    val viewModel = hiltViewModel<ReceiptAuctionViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    // rememberSaveable keeps the flag across configuration changes. The effect below sets it only
    // to true, and only when errorEntity changes to a non-null value. Hiding the sheet happens
    // solely through onChangeSheetState.
    var isErrorSheetVisible by
        rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(uiState.errorEntity) {
        if (uiState.errorEntity != null) isErrorSheetVisible = true
    }
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // Gives the view model the NavController a single time, not on every recomposition.
    LaunchedEffectOneTime { viewModel.setController(navController) }
    // System back takes the same path as the Done button, so it clears the back stack instead of
    // stepping back into the payment flow.
    BackPressHandler { navigateToService(navController) }
    // When the sheet reports itself hidden, the flag is set to false and resetErrorState is
    // called. This lets a later error change the effect key at 72 and reopen the sheet.
    ModalSheet(
        isSheetVisible = isErrorSheetVisible,
        onChangeSheetState = {
            isErrorSheetVisible = it
            if (!it) viewModel.resetErrorState()
        },
        shape = shape,
        sheetBackgroundColor = pure_white_color,
    ) {
        // The sheet shows nothing while there is no error entity, even when it is marked visible.
        // isApiError is passed through as isError.
        uiState.errorEntity?.let {
            AlertErrorMessage(
                isError = it.isApiError,
                titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
                messageAlert = uiState.errorEntity!!.errorMessage,
            )
        }
    }

    // The loader wraps the whole Scaffold and is driven only by uiState.isLoading.
    CustomLoaderComponent(showLoader = uiState.isLoading) {
        Scaffold(Modifier.background(color_F6F6F6)) {
            // Each action and download type from the content is forwarded unchanged to
            // handleAction.
            StatusContent(
                navController = navController,
                onAction = { action, downloadType -> viewModel.handleAction(action, downloadType) },
                uiState = uiState,
            )
        }
    }
}

@Composable
fun StatusContent(
    uiState: ReceiptAuctionStates,
    navController: NavController,
    onAction: (PlateServiceActions, DownloadType) -> Unit,
) {
    // The padding comes before verticalScroll, so the 16dp/32dp insets stay outside the scrolled
    // content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(COLOR_BACKGROUND_GRAY)
            .padding(
                horizontal = 16.dp,
                vertical = 32.dp,
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val title = stringResource(R.string.auction_successfully_subscribe_to, uiState.auctionName)
        // The status is fixed to SUCCESS, so this screen only ever shows the success header.
        PaymentResultStatusTopCardView(
            PaymentResultStatus.SUCCESS,
            title,
        )
        ServiceSection(uiState)
        ReceiptCard(
            onAction = onAction,
            uiState = uiState,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color_DDDDDE)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The receipt e-mail address from the state is filled into the string resource's
            // placeholder.
            Text(
                text = stringResource(id = R.string.purchase_special_plate_receipt_sent, uiState.email),
                style = RtaOneTheme.typography.caption1Regular,
            )
        }
        Spacer(Modifier.weight(1f))
        RtaOneTextButton(
            data = PrimaryButton(
                onClick = {
                    navigateToService(navController)
                },
                true,
                text = stringResource(com.cysaria.common.R.string.common_done_button),
            ),
        )
    }
}

@Composable
fun ReceiptCard(onAction: (PlateServiceActions, DownloadType) -> Unit, uiState: ReceiptAuctionStates) {
    // totalAmount is a String in the state and is formatted by formatAmountWithComma before
    // display.
    val totalAmountText = uiState.totalAmount.formatAmountWithComma()
    // The price reads as the currency string, two spaces, then the formatted amount. It is turned
    // into plain text with toString when passed to RowText.
    val priceText = buildAnnotatedString {
        append(
            stringResource(com.cysaria.common.R.string.common_aed),
        )
        append("  ")
        append(totalAmountText)
    }

    Column(
        modifier = Modifier
            .background(color_EDEEEE)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RowText(
            modifier = Modifier
                .fillMaxWidth(),
            value = priceText.toString(),
            title = stringResource(R.string.auction_service_fee_paid),
            rowArrangement = Arrangement.SpaceBetween,
        )
        // The payment-method line is right-aligned and held 24dp from the end edge.
        Text(
            text = stringResource(com.cysaria.common.R.string.common_by_credit_card),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 8.dp,
                    end = 24.dp,
                ),
            style = RtaOneTheme.typography.caption2RegularGray.copy(
                textAlign = TextAlign.End,
            ),
        )
        Spacer(Modifier.height(8.dp))
        // The button is tagged DownloadType.Receipt and gets the same onAction that reaches the
        // view model's handleAction.
        DownloadButton(onAction = onAction, type = DownloadType.Receipt, buttonText = stringResource(R.string.transfer_plate_download_receipt))
        // Together with the next spacer, this leaves 26dp of space below the download button.
        Spacer(Modifier.height(8.dp))
        Spacer(Modifier.height(18.dp))
    }
}

@Composable
fun ServiceSection(state: ReceiptAuctionStates) {
    // The rows are built in a composable helper because their titles come from stringResource.
    // Each row gets 16dp of padding on every side.
    val transactionItems = getTransactionTextItems(state)
    Column(
        modifier = Modifier
            .padding(horizontal = 2.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        transactionItems.forEach { data ->
            RowText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                value = data.value,
                title = data.titleResId,
                rowArrangement = Arrangement.SpaceBetween,
            )
        }
    }
}

/**
 * Goes to the service details destination. popUpTo(0) with inclusive = true pops the existing back
 * stack entries, so that destination is left at the root. PurchaseServiceManager.reset() is called
 * after the navigation request.
 */
fun navigateToService(navController: NavController) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(0) { inclusive = true }
    }
    PurchaseServiceManager.reset()
}

/**
 * Returns exactly two rows, transaction id first and then date/time. The titleResId field receives
 * already resolved text, not a resource id.
 */
@Composable
private fun getTransactionTextItems(uiState: ReceiptAuctionStates): List<RowTextItemData> {
    // The raw dateTime string, for example "2024-09-13T13:42:58.569361" as in the preview, is
    // reformatted by getFormatDateString before display.
    val formattedString = getFormatDateString(uiState.dateTime)
    return listOf(
        RowTextItemData(
            value = uiState.transactionId,
            titleResId = stringResource(R.string.purchase_special_plate_transaction_id),
        ),
        RowTextItemData(
            value = formattedString,
            titleResId = stringResource(R.string.purchase_special_plate_date_time),
        ),
    )
}

/**
 * Previews StatusContent with placeholder text, a no-op onAction and a throwaway NavController.
 * The two fake plates fill plateNumber, which no composable in this file reads.
 */
@Preview
@Composable
private fun PaymentStatusScreenPreview() {
    StatusContent(
        uiState = ReceiptAuctionStates(
            auctionName = generateLoremIpsum(2),
            transactionId = generateLoremIpsum(1),
            email = generateLoremIpsum(1),
            totalAmount = generateLoremIpsum(1),
            dateTime = "2024-09-13T13:42:58.569361",
            plateNumber = listOf(
                fakePrivatePlate,
                fakeEntertainmentMotorcyclePlate,
            ),
        ),
        navController = rememberNavController(),
        onAction = { _, _ -> },
    )
}
