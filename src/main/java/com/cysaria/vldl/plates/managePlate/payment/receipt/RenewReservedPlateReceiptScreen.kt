/*
 * Shows the receipt screen that appears after a reserved plate renewal has been paid. The entry
 * composable gets a Hilt view model, collects its ui state, hands it the NavController, and passes
 * the state down to private composables. Those composables draw the success banner, the plate
 * card, the transaction rows, the amount card with a receipt download button, and a Done button.
 * Download presses travel back through a callback to viewModel.handleAction. A non-null error in
 * the state opens a bottom sheet, and closing the sheet clears the error in the view model.
 */
package com.cysaria.vldl.plates.managePlate.payment.receipt

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.cysaria.common.components.vldl.plates.PlateTypeSection
import com.cysaria.common.dao.platesFeature.fakePlateInfo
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
import com.cysaria.common.utils.getFormatDateString
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.RowTextItemData
import com.cysaria.vldl.plates.constants.transferServiceConstants.DownloadType
import com.cysaria.vldl.plates.transferPlateNumber.payment.receipt.DownloadButton
import com.cysaria.vldl.plates.utils.PurchaseServiceManager
import com.cysaria.vldl.plates.utils.getReservationPeriodFromCode

@Composable
fun RenewReservedPaymentReceiptScreen(navController: NavController) {
    // rememberSaveable keeps the sheet's open state across configuration changes. The state can
    // still be recreated from uiState.errorEntity, because the effect below sets it again.
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }

    val viewModel = hiltViewModel<RenewReservedPlateReceiptViewModel>()
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on errorEntity, so this only reruns when the error value changes. A null error leaves
    // the flag alone, so hiding the sheet is done only through onVisibleChange.
    LaunchedEffect(uiState.errorEntity) {
        if (uiState.errorEntity != null) {
            isErrorSheetVisible = true
        }
    }

    val sheetShape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )

    LaunchedEffectOneTime {
        viewModel.setController(navController)
    }

    // System back takes the same route as the Done button: it goes to service details and resets
    // PurchaseServiceManager, rather than popping back into the payment flow.
    BackPressHandler {
        navigateToService(navController)
    }

    // When the sheet closes, resetErrorState is called. That lets errorEntity return to null, so
    // the next error changes the effect key again and reopens the sheet.
    ModalSheet(
        isVisible = isErrorSheetVisible,
        onVisibleChange = { isVisible: Boolean ->
            isErrorSheetVisible = isVisible
            if (!isVisible) viewModel.resetErrorState()
        },
        shape = sheetShape,
        containerColor = pure_white_color
    ) {
        // The sheet body is empty while errorEntity is null.
        uiState.errorEntity?.let {
            AlertErrorMessage(
                it.isApiError,
                stringResource(com.cysaria.common.R.string.common_something_wrong),
                uiState.errorEntity!!.errorMessage
            )
        }
    }

    // The loader wraps the whole Scaffold and is driven only by uiState.isLoading.
    CustomLoaderComponent(
        showLoader = uiState.isLoading
    ) {
        Scaffold(modifier = Modifier.background(color_F6F6F6), content = {
            RenewReservedStatusContent(uiState, navController) { action, downloadType ->
                viewModel.handleAction(action, downloadType)
            }
        })
    }
}


@Composable
private fun RenewReservedStatusContent(
    states: RenewReservedPlateReceiptStates,
    navController: NavController,
    onAction: (PlateServiceActions, DownloadType) -> Unit
) {

    Column(
        modifier = Modifier.fillMaxSize().background(COLOR_BACKGROUND_GRAY).padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Turns the stored period code into display text. The preview, for example, passes the
        // code "Months_12".
        val reservePeriod = getReservationPeriodFromCode(states.reservationPeriod)

        // The status is always SUCCESS on this screen. The message joins four pieces with no
        // separators: the renew text, the period, the expiry phrase and the expiry date. With the
        // preview values it ends in "10/12/2023", so any spacing has to come from the string
        // resources themselves.
        PaymentResultStatusTopCardView(
            paymentStatus = PaymentResultStatus.SUCCESS,
            statusMessage = buildAnnotatedString {
                append(stringResource(id = R.string.manare_plate_success_renew_message))
                append(reservePeriod)
                append(stringResource(id = R.string.manage_plates_with_expiry_date_on))
                append(states.expiryDate)
            }.toString()
        )

        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PlateTypeSection(cardDetail = states.platesInfo)
        }

        ServiceSection(states)

        RenewReservedStatusReceiptCard(onAction, states)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color_DDDDDE)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The email from the state is passed as a format argument into the "receipt sent"
            // string.
            Text(
                text = stringResource(R.string.purchase_special_plate_receipt_sent, states.email),
                style = RtaOneTheme.typography.caption1Regular
            )

        }

        // The outer Column fills the screen, so this weighted spacer takes the leftover height and
        // pushes the Done button to the bottom.
        Spacer(Modifier.weight(1f))

        RtaOneTextButton(
            PrimaryButton(
                { navigateToService(navController) },
                true,
                stringResource(com.cysaria.common.R.string.common_done_button)
            )
        )
    }
}

@Composable
private fun RenewReservedStatusReceiptCard(
    onAction: (PlateServiceActions, DownloadType) -> Unit,
    states: RenewReservedPlateReceiptStates
) {
    // The total is formatted once and then reused in the amount row below.
    val formattedPrice = states.totalAmount.formatAmountWithComma()

    Column(
        modifier = Modifier
            .background(color_EDEEEE)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The value is the currency label, two spaces, and then the formatted price.
        RowText(
            modifier = Modifier.fillMaxWidth(),
            value = buildString {
                append(stringResource(com.cysaria.common.R.string.common_aed))
                append("  ")
                append(formattedPrice)
            },
            title = stringResource(id = R.string.purchase_special_plate_amount_paid),
            rowArrangement = Arrangement.SpaceBetween
        )
        Text(
            text = stringResource(id = com.cysaria.common.R.string.common_by_credit_card),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, end = 24.dp),
            style = RtaOneTheme.typography.caption2RegularGray.copy(textAlign = TextAlign.End)
        )
        // Pressing this sends PlateServiceActions together with DownloadType.Receipt to the
        // callback, which the screen forwards to viewModel.handleAction.
        DownloadButton(
            onAction = onAction,
            type = DownloadType.Receipt,
            buttonText = stringResource(id = R.string.transfer_plate_download_receipt)
        )
        // Adds a gap below the download button inside the grey card.
        Spacer(modifier = Modifier.height(8.dp))
    }
}


@Composable
private fun ServiceSection(states: RenewReservedPlateReceiptStates) {
    // The rows are built inside composition because their titles are resolved with stringResource.
    val rowItems = getTransactionTextItems(states)

    Column(
        modifier = Modifier.padding(horizontal = 2.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        rowItems.forEach {
            RowText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                value = it.value,
                title = it.titleResId,
                rowArrangement = Arrangement.SpaceBetween
            )
        }
    }
}


/**
 * Clears the back stack with popUpTo(0) while moving to service details. PurchaseServiceManager is
 * reset only after navigate has been called, and both the Done button and back press depend on
 * this.
 */
private fun navigateToService(navController: NavController) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(0)
    }
    PurchaseServiceManager.reset()
}

@Composable
private fun getTransactionTextItems(states: RenewReservedPlateReceiptStates): List<RowTextItemData> {
    val dateTime = getFormatDateString(states.dateTime)

    return listOf(
        RowTextItemData(
            value = states.transactionId,
            titleResId = stringResource(R.string.purchase_special_plate_transaction_id)
        ),
        RowTextItemData(
            value = dateTime,
            titleResId = stringResource(R.string.purchase_special_plate_date_time)
        )
    )
}

/**
 * Renders the content with fakePlateInfo, a fixed expiry date and period code, a throwaway
 * NavController and a no-op action callback, so no view model is needed.
 */
@Preview
@Composable
private fun PaymentStatusScreenPreview() {
    RenewReservedStatusContent(
        RenewReservedPlateReceiptStates().copy(
            platesInfo = fakePlateInfo,
            expiryDate = "10/12/2023",
            reservationPeriod = "Months_12"
        ),
        rememberNavController(), { _, _ -> }
    )
}
