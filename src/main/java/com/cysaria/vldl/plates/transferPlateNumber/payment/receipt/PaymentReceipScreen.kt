/*
 * Renders the receipt screen shown after a plate transfer payment succeeds, using a Hilt-provided
 * PaymentReceiptViewModel. PaymentReceiptScreen collects the model's state, gives the nav
 * controller to the model once, and wraps StatusContent in a loader and a scaffold. StatusContent
 * stacks a success card, ServiceSection with transaction rows and plate cards, ReceiptCard with
 * the paid amount and download buttons, an info banner and a done button. Download taps go back up
 * as PlateServiceActions.Download plus a DownloadType into model.handleAction. The back press and
 * the done button both use navigateToService, and the isReserved flag switches the heading, the
 * banner text and which downloads appear.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.receipt

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RowText
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.components.vldl.plates.PlateTypeSection
import com.cysaria.common.dao.platesFeature.fakePlateInfo
import com.cysaria.common.dao.platesFeature.fakePlateInfoMotorcycle
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.PaymentResultStatusTopCardView
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.formatAmountWithComma
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.constants.transferServiceConstants.DownloadType
import com.cysaria.vldl.plates.utils.TransferServiceManager
import com.cysaria.vldl.plates.utils.getTransactionTextItems

@Composable
fun PaymentReceiptScreen(navController: NavController) {

    val model = hiltViewModel<PaymentReceiptViewModel>()
    // collectAsState recomposes the screen on each new state the model emits; the loading flag,
    // error and receipt fields are all read from this one value.
    val uiState by model.uiState.collectAsState()

    // rememberSaveable keeps the sheet's open flag across configuration changes, so an error sheet
    // that is open stays open after the screen is recreated.
    val isErrorSheetVisible = rememberSaveable {
        mutableStateOf(false)
    }
    // A new error entity in the state opens the sheet so its message is shown.
    LaunchedEffect(uiState.errorEntity) {
        if (uiState.errorEntity != null) {
            isErrorSheetVisible.value = true
        }
    }
    val shape = RoundedCornerShape(20.dp, 20.dp)
    // Runs setController once rather than on every recomposition, so the model receives the
    // controller a single time for this screen.
    LaunchedEffectOneTime {
        model.setController(navController)
    }
    // System back leads to the same destination as the done button, with the same
    // TransferServiceManager reset.
    BackPressHandler {
        navigateToService(navController)
    }

    // Closing the sheet also calls resetErrorState. The effect above is keyed on errorEntity, so
    // an error left in state would not reopen the sheet if an equal error arrived later, because
    // the key would not change.
    ModalSheet(
        isSheetVisible = isErrorSheetVisible.value,
        onSheetVisible = {
            isErrorSheetVisible.value = it
            if (!it) model.resetErrorState()
        },
        containerColor = pure_white_color,
        sheetShape = shape,
    ) {
        // Nothing is drawn inside the sheet while errorEntity is null.
        uiState.errorEntity?.let {
            AlertErrorMessage(
                isError = it.isApiError,
                titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
                messageAlert = it.errorMessage
            )
        }
    }

    // While isLoading is true the loader is shown along with the whole scaffold content.
    CustomLoaderComponent(showLoader = uiState.isLoading) {
        Scaffold(
            modifier = Modifier
                .background(color_F6F6F6)
        ) {
            StatusContent(
                uiState = uiState,
                navController = navController,
                onAction = { action, type -> model.handleAction(action, type) }
            )
        }
    }
}

/**
 * launchSingleTop keeps a second copy of the services destination off the back stack when it is
 * already on top. reset() runs after the navigate call, so whatever transfer state the manager
 * holds is cleared when this flow is left.
 */
fun navigateToService(navController: NavController) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        launchSingleTop = true
    }
    TransferServiceManager.reset()
}

@Composable
fun StatusContent(
    uiState: PaymentReceiptStates,
    navController: NavController,
    onAction: (PlateServiceActions, DownloadType) -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = COLOR_BACKGROUND_GRAY)
            .padding(horizontal = 16.dp, vertical = 32.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // The status is always SUCCESS on this screen. Only the heading text varies: the
        // reservation-complete string when isReserved is true, and the new-plate congratulations
        // otherwise.
        PaymentResultStatusTopCardView(
            paymentStatus = PaymentResultStatus.SUCCESS,
            stringResource(if (uiState.isReserved) R.string.plate_transfer_reservation_complete else R.string.transfer_plate_congratulations_new_plate_number)
        )
        ServiceSection(uiState)
        ReceiptCard(onAction, uiState)
        Spacer(modifier = Modifier.height(8.dp))
        // showSnackbar is fixed to true, so the banner always appears. isReserved only chooses
        // which message it shows.
        AlertSnackbarBoxLayout(
            modifier = Modifier.padding(vertical = 16.dp),
            message = if (!uiState.isReserved) stringResource(R.string.transfer_service_whats_next_msg) else stringResource(R.string.transfer_plate_reservation_info_Message),
            showSnackbar = true,
            alertSnackbarType = AlertSnackbarType.INFO,
            customAlignment = Alignment.Top
        )
        Spacer(modifier = Modifier.weight(1F))
        // The done button takes the same exit path as the back handler.
        RtaOneTextButton(PrimaryButton(onClick = {
            navigateToService(navController)
        }, enabled = true, text = stringResource(id = com.cysaria.common.R.string.common_done_button)))
    }
}

@Composable
fun ReceiptCard(
    onAction: (PlateServiceActions, DownloadType) -> Unit,
    uiState: PaymentReceiptStates
) {
    val amount = uiState.totalAmount.formatAmountWithComma()

    // The label and the formatted amount are joined with two spaces. Only the plain text is used,
    // because RowText is given containerText.toString().
    val containerText = buildAnnotatedString {
        append(stringResource(com.cysaria.common.R.string.common_aed))
        append("  ")
        append(amount)
    }

    Column(
        modifier = Modifier
            .background(color = color_EDEEEE)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        RowText(
            modifier = Modifier.fillMaxWidth(),
            value = containerText.toString(),
            title = stringResource(R.string.purchase_special_plate_amount_paid),
            rowArrangement = Arrangement.SpaceBetween,
        )
        Text(
            text = stringResource(id = com.cysaria.common.R.string.common_by_credit_card),
            style = RtaOneTheme.typography.caption2RegularGray.copy(textAlign = TextAlign.End),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.End)
                .padding(top = 8.dp)
        )

        // The receipt button is always shown. Document and certificate downloads appear only when
        // the plate is not reserved, so a reserved result shows one button and any other result
        // shows three.
        DownloadButton(
            onAction,
            DownloadType.Receipt,
            stringResource(R.string.transfer_plate_download_receipt)
        )

        Spacer(modifier = Modifier.height(16.dp))
        if (!uiState.isReserved) {
            DownloadButton(
                onAction,
                DownloadType.Document,
                stringResource(R.string.transfer_plate_download_sales_agreement)
            )
            Spacer(modifier = Modifier.height(16.dp))
            DownloadButton(
                onAction,
                DownloadType.Certificate,
                stringResource(R.string.transfer_plate_download_certificate)
            )
        }
    }
}

@Composable
fun DownloadButton(
    onAction: (PlateServiceActions, DownloadType) -> Unit,
    type: DownloadType,
    buttonText: String,
) {
    // The context is read during composition because LocalContext cannot be read inside the click
    // lambda. It travels with the Download action to handleAction.
    val context = LocalContext.current
    // The modifier chain is built first and handed to Box through let. Background, border and
    // click come before padding, so the 8dp/16dp padding sits inside the border and the whole
    // padded area responds to taps.
    Modifier
        .background(color_white, RoundedCornerShape(4.dp))
        .border(1.dp, color_171C8F, RoundedCornerShape(4.dp))
        .noRippleClickable { onAction(PlateServiceActions.Download(context), type) }
        .let {
            Box(
                modifier = it.padding(vertical = 8.dp, horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(R.drawable.download_receipt),
                        tint = Color.Unspecified,
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = buttonText,
                        style = RtaOneTheme.typography.caption1Regular.copy(color = color_171C8F)
                    )
                }
            }
        }
}


@Composable
fun ServiceSection(state: PaymentReceiptStates) {
    // getTransactionTextItems turns the state into title/value pairs. Each pair is drawn as a
    // spaced-apart row with 16dp padding on all sides.
    val textItems = getTransactionTextItems(state)
    Column(
        modifier = Modifier.padding(
            horizontal = 2.dp,
            vertical = 8.dp
        )
    ) {
        textItems.forEach { item ->
            RowText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        16.dp
                    ),
                value = item.value, title = item.titleResId,
                rowArrangement = Arrangement.SpaceBetween
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = stringResource(id = R.string.transfer_plate_plate_number))
            Column {
                val listPlateInfo = state.listPlateInfo
                // A single plateInfo card is the fallback when listPlateInfo is null or empty. If
                // plateInfo is also null, the plate column stays empty under its label.
                if (listPlateInfo.isNullOrEmpty()) {
                    state.plateInfo?.let { PlateTypeSection(cardDetail = it) }
                } else {
                    // This LazyColumn sits inside a vertically scrolled Column, and Compose does
                    // not allow a lazy list with unbounded height there. heightIn(max = 250.dp)
                    // gives it a bound, and longer lists scroll inside that 250dp box.
                    LazyColumn(
                        modifier = Modifier.heightIn(max = 250.dp)
                    ) {
                        items(listPlateInfo) { plateInfo ->
                            PlateTypeSection(cardDetail = plateInfo)
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun PaymentStatusScreenPreview() {
    // The preview passes three fake plates, so listPlateInfo is not empty and the LazyColumn path
    // is rendered. With isReserved false, all three download buttons appear. The NavController is
    // built from the preview context only to fill the parameter.
    val plateInfo = fakePlateInfo
    StatusContent(
        uiState = PaymentReceiptStates(
            isReserved = false,
            plateInfo = plateInfo,
            listPlateInfo = listOf(fakePlateInfo, fakePlateInfo, fakePlateInfoMotorcycle),
        ),
        navController = LocalContext.current.let { NavController(it) },
        onAction = { _, _ -> }
    )
}
