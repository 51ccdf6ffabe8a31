/*
 * Shows the result screen after a plate payment, reading ReceiptStates from a Hilt-provided
 * ReceiptPaymentViewModel and rendering it. PaymentStatusScreen wires the view model in: it hands
 * over the NavController once, opens an error sheet whenever errorEntity becomes non-null, wraps
 * the content in a loader driven by isLoading, and forwards download taps to handleAction.
 * StatusContent then switches its whole layout on isPaymentRequestPaid, with ServiceSection and
 * ReceiptCard filling in transaction rows and download buttons. Both the Done button and system
 * back leave through navigateToService, which opens service details and then calls
 * PurchaseServiceManager.reset().
 */
package com.cysaria.vldl.plates.purchasePlateNumber.payment.receipt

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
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
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.components.vldl.plates.PlateNumberSection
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
import com.cysaria.common.utils.getFormatDateString
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.PlateCertificateScreen
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.RowTextItemData
import com.cysaria.vldl.plates.constants.transferServiceConstants.DownloadType
import com.cysaria.vldl.plates.transferPlateNumber.payment.receipt.DownloadButton
import com.cysaria.vldl.plates.utils.PurchaseServiceManager

@Composable
fun PaymentStatusScreen(navController: NavController) {
    // hiltViewModel scopes the view model to the nearest ViewModelStoreOwner, so recompositions
    // reuse the same instance instead of creating a new one.
    val model = hiltViewModel<ReceiptPaymentViewModel>()
    // The value is read through state.value at each use, so every read in this composable sees the
    // latest emitted ReceiptStates.
    val state = model.uiState.collectAsState()

    // rememberSaveable keeps the sheet's open or closed state across configuration changes and
    // process recreation. It is set to true when an error entity arrives; dismissing the sheet
    // clears the error, so the next one opens it again.
    val isErrorSheetVisible = rememberSaveable {
        mutableStateOf(false)
    }
    // Keyed on errorEntity, so the effect reruns only when the entity changes; a null value never
    // closes the sheet here, because closing is left to the sheet's dismiss callback.
    LaunchedEffect(state.value.errorEntity) {
        if (state.value.errorEntity != null) isErrorSheetVisible.value = true
    }

    // Only the top corners are rounded, so the sheet sits flush against the bottom edge.
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )

    // Hand the controller to the view model once
    LaunchedEffectOneTime {
        model.setController(navController)
    }

    // System back goes to service details like the Done button instead of popping back into the
    // payment steps, so both exits also run the PurchaseServiceManager reset.
    BackPressHandler {
        navigateToService(navController)
    }

    // dismiss receives the new visibility; when it is false the view model's error is cleared, so
    // the next error is a change of key for the LaunchedEffect above and reopens the sheet.
    ModalSheet(
        isVisible = isErrorSheetVisible.value,
        dismiss = {
            isErrorSheetVisible.value = it
            if (!it) model.resetErrorState()
        },
        shape = shape,
        sheetColor = pure_white_color
    ) {
        // The body draws only while errorEntity is non-null; once resetErrorState clears it, the
        // sheet content is empty.
        state.value.errorEntity?.let {
            AlertErrorMessage(
                isError = it.isApiError,
                titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
                messageAlert = state.value.errorEntity!!.errorMessage
            )
        }
    }
    CustomLoaderComponent(
        showLoader = state.value.isLoading
    ) {
        Scaffold(
            modifier = Modifier.background(color_F6F6F6)
        ) {
            // The lambda adapts the two-argument callback to model.handleAction, keeping the child
            // composables free of the view model so the previews can pass a no-op.
            StatusContent(
                uiState = state.value,
                navController = navController,
                onAction = { action, downloadType -> model.handleAction(action, downloadType) }
            )
        }
    }
}

@Composable
fun StatusContent(
    uiState: ReceiptStates,
    navController: NavController,
    onAction: (PlateServiceActions, DownloadType) -> Unit
) {
    // Padding is applied before verticalScroll, so the padded frame stays fixed and the content
    // scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(COLOR_BACKGROUND_GRAY)
            .padding(horizontal = 16.dp, vertical = 32.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isPaymentRequestPaid selects between two flows: true shows the deposit-paid message,
        // false shows the congratulations text formatted with plateCount.
        if (uiState.isPaymentRequestPaid) {
            PaymentResultStatusTopCardView(
                paymentStatus = PaymentResultStatus.SUCCESS,
                stringResource(id = R.string.purchase_service_successfully_paid_deposit)
            )
        } else {
            PaymentResultStatusTopCardView(
                paymentStatus = PaymentResultStatus.SUCCESS,
                stringResource(
                    R.string.purchase_special_plate_congratulations_text,
                    uiState.plateCount
                )
            )
        }
        if (uiState.isPaymentRequestPaid) {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The isNotEmpty guard keeps first() from throwing NoSuchElementException on an
                // empty list; only the first plate is shown in this flow.
                if (uiState.plateNumber.isNotEmpty())
                    PlateNumberSection(
                        uiState.plateNumber.first()
                    )
            }
        } else {
            // The non-paid flow passes the whole plate list, so every purchased plate appears in
            // the certificate view.
            PlateCertificateScreen(
                uiState.plateNumber
            )
        }
        ServiceSection(uiState)
        ReceiptCard(onAction, uiState)
        // A paid request gets a note naming uiState.email as the receipt recipient; otherwise an
        // info snackbar with the next-steps message is shown instead.
        if (uiState.isPaymentRequestPaid) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = color_DDDDDE)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(
                        id = R.string.purchase_special_plate_receipt_sent,
                        uiState.email
                    ),
                    style = RtaOneTheme.typography.caption1Regular
                )
            }
        } else {
            AlertSnackbarBoxLayout(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
                showSnackbar = true,
                alertSnackbarType = AlertSnackbarType.INFO,
                message = stringResource(
                    id = R.string.transfer_service_whats_next_msg
                )
            )
        }
        Spacer(Modifier.weight(1f))
        // Done performs the same exit as system back, so it also clears the purchase manager
        // state.
        RtaOneTextButton(
            data = PrimaryButton(
                onClick = { navigateToService(navController) },
                enabled = true,
                stringResource(id = com.cysaria.common.R.string.common_done_button)
            )
        )
    }
}

@Composable
fun ReceiptCard(
    onAction: (PlateServiceActions, DownloadType) -> Unit,
    uiState: ReceiptStates
) {
    // The amount is built as the currency label, two spaces, then totalAmount passed through
    // formatAmountWithComma; only its plain text is used below.
    val amount = buildAnnotatedString {
        append(stringResource(com.cysaria.common.R.string.common_aed))
        append("  ")
        append(
            uiState.totalAmount.formatAmountWithComma()
        )
    }
    Column(
        modifier = Modifier
            .background(color_EDEEEE)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RowText(
            modifier = Modifier.fillMaxWidth(),
            value = amount.text,
            title = stringResource(R.string.purchase_special_plate_amount_paid),
            rowArrangement = Arrangement.SpaceBetween
        )

        // The caption is right-aligned and inset 24 dp from the end so that it sits under the
        // amount value.
        Text(
            text = stringResource(id = com.cysaria.common.R.string.common_by_credit_card),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 8.dp,
                    end = 24.dp,
                    bottom = 0.dp
                ),
            style = RtaOneTheme.typography.caption2RegularGray.copy(textAlign = TextAlign.End)
        )
        // The receipt download appears in both flows, while the certificate button below is added
        // only when isPaymentRequestPaid is false.
        DownloadButton(
            onAction = onAction,
            DownloadType.Receipt,
            stringResource(R.string.transfer_plate_download_receipt)
        )
        Spacer(Modifier.height(8.dp))
        if (!uiState.isPaymentRequestPaid) {
            DownloadButton(
                onAction = onAction,
                DownloadType.Certificate,
                stringResource(R.string.transfer_plate_download_certificate)
            )
        }
    }
}

@Composable
fun ServiceSection(
    state: ReceiptStates
) {
    // The items are built during composition because getTransactionTextItems resolves string
    // resources, which needs a composable context.
    val transactionTextItems = getTransactionTextItems(state)
    Column(
        modifier = Modifier.padding(2.dp, 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each item becomes one row; titleResId already holds a resolved string from
        // getTransactionTextItems, not a resource id.
        transactionTextItems.forEach { data ->
            RowText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                value = data.value,
                title = data.titleResId,
                rowArrangement = Arrangement.SpaceBetween
            )
        }
    }
}

/**
 * launchSingleTop keeps a repeated Done or back tap from stacking a second service-details
 * destination when it is already on top.
 */
fun navigateToService(navController: NavController) {
    navController.navigate(
        ServicesDirection.serviceDetails.destination
    ) {
        launchSingleTop = true
    }
    // reset() runs right after the navigate request on both exit paths of this screen.
    PurchaseServiceManager.reset()
}

@Composable
private fun getTransactionTextItems(states: ReceiptStates): List<RowTextItemData> {
    // The raw dateTime string from the state is formatted by getFormatDateString before display;
    // the ISO-style value in the previews is an example of its input.
    val formatDateString = getFormatDateString(states.dateTime)
    return listOf(
        RowTextItemData(
            states.transactionId,
            stringResource(R.string.purchase_special_plate_transaction_id)
        ),
        RowTextItemData(
            formatDateString,
            stringResource(R.string.purchase_special_plate_date_time)
        )
    )
}

/**
 * Preview of the purchase flow with two plates: congratulations text, the certificate view, the
 * info snackbar and both download buttons.
 */
@Composable
private fun PaymentStatusScreenPreview() {
    val list = listOf(
        fakePrivatePlate,
        fakeEntertainmentMotorcyclePlate
    )
    val uiState = ReceiptStates(
        totalAmount = "300000",
        email = "243434355",
        transactionId = "23223423",
        plateNumber = list,
        dateTime = "2024-09-13T13:42:58.569361",
        isPaymentRequestPaid = false
    )
    StatusContent(
        uiState = uiState, navController = rememberNavController(),
        onAction = { _, _ -> }
    )
}

/**
 * Preview of the paid-request flow with the same two plates: only the first plate is drawn, only
 * the receipt button appears, and the email note replaces the snackbar.
 */
@Composable
private fun PaymentStatusScreenRequestPreview() {
    val list = listOf(
        fakePrivatePlate,
        fakeEntertainmentMotorcyclePlate
    )
    val uiState = ReceiptStates(
        totalAmount = "300000",
        email = "243434355",
        transactionId = "23223423",
        plateNumber = list,
        dateTime = "2024-09-13T13:42:58.569361",
        isPaymentRequestPaid = true
    )
    StatusContent(
        uiState = uiState, navController = rememberNavController(),
        onAction = { _, _ -> }
    )
}
