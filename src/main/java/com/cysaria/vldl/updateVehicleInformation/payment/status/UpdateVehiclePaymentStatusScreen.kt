/*
 * Shows the outcome of a vehicle-information update payment, and on success builds a summary with
 * delivery, courier, payment and license-card sections. The entry composable gets two Hilt view
 * models, collects their state flows, and passes the values plus click callbacks down to
 * MainPaymentResultScreen. MainPaymentResultScreen wraps the shared generic result screen with
 * that summary. Loading, the license card model, courier data and the error sheet come from the
 * payment-status view model's state. Wallet support comes from the wallet view model, and the
 * wallet button shows only when the wallet is supported and the user is logged in.
 */
package com.cysaria.vldl.updateVehicleInformation.payment.status

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.AppConstants
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.cards.VehicleLicenseCard
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.courier.getFullAddress
import com.cysaria.common.dao.vldl.VehicleLicenseCardModel
import com.cysaria.common.happiness.HappinessMeterHelper
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.RowTextItemLayout
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.FeePaidTextView
import com.cysaria.common.payment.common.component.PaymentReceiptDownloadButton
import com.cysaria.common.payment.paymentMethods.ByPaymentMethodTextView
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.loadWebPage
import com.cysaria.common.utils.toCurrencyAnnotatedString
import com.cysaria.common.utils.toFormattedString
import com.cysaria.common.wallet.WalletScreenUiState
import com.cysaria.docs.ui_new.vehicle.wallet.WalletViewModel
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra

@Composable
fun UpdateVehiclePaymentStatusScreen(
    navController: NavController,
    extra: UpdateVehicleInformationExtra
) {

    // Owns this screen's state: loading, login flag, card model, delivery response and error
    // sheet. All button actions except the kiosk link and the wallet request are delegated to it.
    val vm: UpdateVehiclePaymentStatusScreenVM = hiltViewModel()
    // Separate view model used only for wallet support detection and the add-to-wallet request.
    val model: WalletViewModel = hiltViewModel()
    // collectAsState makes each emission recompose the screen, so later reads of state.value see
    // the latest loaded card.
    val state = vm.uiState.collectAsState()
    val walletState = model.uiState.collectAsState()
    val context = LocalContext.current

    // Only perform this when the success card is to be shown.
    LaunchedEffectOneTime(Unit) {
        if (extra.paymentResultStatus == PaymentResultStatus.SUCCESS) {
            // Fills vehicleLicenseCardModel in the state, which LicenseCardBox draws and
            // onGetVehicleWallet reads. This check uses the raw field, so a null status renders
            // the success sections without this fetch, and the card box falls back to an empty
            // model.
            vm.getVehicleCardDetails(extra)
        }
    }

    // Callbacks are built here so the lower composables stay stateless and previews can pass no-op
    // lambdas. A null payment reference is passed to the receipt download as an empty string.
    MainPaymentResultScreen(
        state.value,
        walletState.value,
        extra,
        onPaymentReceiptDownloadButtonClicked = {
            vm.downloadPaymentReceiptPdfFile(
                extra.rtaPaymentReference ?: ""
            )
        },
        onResetBottomSheet = {
            vm.resetBottomSheet()
        },
        onNavigateToDashboard = {
            vm.navigateToDashboard(navController)
        },
        onClickInfo = {
            context.loadWebPage(AppConstants.KIOSKS_LOCATION_URL)
        },
        onDownloadCard = {
            vm.downloadCard(extra)
        },
        onViewCard = {
            vm.navigateToVehicleLicense(navController)
        },
        onGetVehicleWallet = {
            val plateNumber = state.value.vehicleLicenseCardModel?.plateNumber.orEmpty()
            val plateCategory = state.value.vehicleLicenseCardModel?.plateCategory.orEmpty()
            val plateCode = state.value.vehicleLicenseCardModel?.plateCode.orEmpty()
            model.getVehicleWallet(context, plateNumber, plateCategory, plateCode)
        }
    )
}

/**
 * Picks which content goes into the generic result screen based on payment status, and always adds
 * the error bottom sheet, whose visibility follows the state flag.
 */
@Composable
private fun MainPaymentResultScreen(
    uiState: UpdateVehiclePaymentStatusState,
    uiStateWallet: WalletScreenUiState,
    extra: UpdateVehicleInformationExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onResetBottomSheet: () -> Unit,
    onNavigateToDashboard: () -> Unit,
    onClickInfo: () -> Unit,
    onDownloadCard: () -> Unit,
    onViewCard: () -> Unit,
    onGetVehicleWallet: () -> Unit
) {
    // A missing status is treated as SUCCESS, so the title, success sections and happiness sheet
    // all follow the success branch.
    val paymentResultStatus = extra.paymentResultStatus ?: PaymentResultStatus.SUCCESS

    // The subtitle is always empty. Only the title changes per status, via message().
    UpdateVIGenericPaymentResultStatusScreen(
        status = paymentResultStatus,
        title = message(paymentResultStatus),
        message = "",
        reference = extra.rtaPaymentReference,
        isLoading = uiState.isLoading,
        onNavigateToDashboard = onNavigateToDashboard
    ) {
        // Only SUCCESS gets the summary sections. SUCCESS_GENERIC, PENDING and FAILED show just
        // the generic screen with title and reference.
        if (paymentResultStatus == PaymentResultStatus.SUCCESS) {
            SuccessStatusUi(
                uiState,
                uiStateWallet,
                extra,
                onPaymentReceiptDownloadButtonClicked,
                onClickInfo,
                onDownloadCard,
                onViewCard,
                onGetVehicleWallet
            )
        }
    }

    // Composed for every status, so a failed card or receipt download can raise the sheet even on
    // the failure screen. Dismissing it calls onResetBottomSheet.
    ManageErrorBottomSheet(
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        entity = uiState.errorEntity,
        onResetBottomSheet
    )
    // Show Happiness sheet when SUCCESS
    if (paymentResultStatus == PaymentResultStatus.SUCCESS) {
        // The happiness-meter sheet is requested only on the success branch, using the
        // RENEW_VEHICLE_CARD service key.
        HappinessMeterHelper.HandleHappinessMeterSheet(
            HappinessService.RENEW_VEHICLE_CARD,
            paymentResultStatus
        )
    }
}

/**
 * Maps the status to a string resource id with an exhaustive when, then resolves it once with
 * stringResource.
 */
@Composable
private fun message(status: PaymentResultStatus): String {
    val successMessage = when (status) {
        // SUCCESS and SUCCESS_GENERIC resolve to the same update_vi_success_payment_title
        // resource, so both show an identical title.
        PaymentResultStatus.SUCCESS ->
            successMessage()

        PaymentResultStatus.PENDING -> com.cysaria.common.R.string.payment_pending_description
        PaymentResultStatus.FAILED -> com.cysaria.common.R.string.payment_failure_message
        PaymentResultStatus.SUCCESS_GENERIC -> com.cysaria.vldl.R.string.update_vi_success_payment_title
    }
    return stringResource(id = successMessage)
}

@Composable
private fun successMessage() = com.cysaria.vldl.R.string.update_vi_success_payment_title

/**
 * Runs inside the generic screen's ColumnScope content, so the sections below stack vertically in
 * this order: delivery method, optional courier rows, payment box, kiosk info, then the card.
 */
@Composable
private fun SuccessStatusUi(
    state: UpdateVehiclePaymentStatusState,
    walletState: WalletScreenUiState,
    extra: UpdateVehicleInformationExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onClickInfo: () -> Unit,
    onDownloadCard: () -> Unit,
    onViewCard: () -> Unit,
    onGetVehicleWallet: () -> Unit
) {

    DeliveryMethodSection(extra)

    // Courier rows appear only when the response's deliveryOption equals "PDS". This is the same
    // test DeliveryMethodSection uses to pick the courier label.
    if (extra.updateVehicleInfoResponse?.applicationCriteria?.deliveryOption == "PDS"){
        CourierDetailsSectionLayout(state)
    }

    PaymentDetailsSectionLayout(extra, onPaymentReceiptDownloadButtonClicked)

    Space()

    InfoToast(onClickInfo)

    Space()

    // Placed last so the card and its actions sit below the payment and info sections.
    LicenseCardBox(state, walletState, onDownloadCard, onViewCard, onGetVehicleWallet)
}

/**
 * A null response, null criteria or any option other than "PDS" falls to the digital delivery
 * label.
 */
@Composable
private fun DeliveryMethodSection(extra: UpdateVehicleInformationExtra) {
    RowTextItemLayout(
        title = stringResource(com.cysaria.vldl.R.string.delivery_method_text),
        value =
        if (extra.updateVehicleInfoResponse?.applicationCriteria?.deliveryOption == "PDS") {
            stringResource(com.cysaria.vldl.R.string.courier_text)
        } else {
            stringResource(com.cysaria.common.R.string.delivery_method_digital_tab)
        })
}

/**
 * Draws the license card with action icons overlaid at its top-end corner, then an optional wallet
 * button underneath.
 */
@Composable
private fun LicenseCardBox(
    state: UpdateVehiclePaymentStatusState,
    walletState: WalletScreenUiState,
    onDownloadCard: () -> Unit,
    onViewCard: () -> Unit,
    onGetVehicleWallet: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Falls back to a default VehicleLicenseCardModel until getVehicleCardDetails has
            // loaded one.
            VehicleLicenseCard(vehicleLicenseCardModel = state.vehicleLicenseCardModel ?: VehicleLicenseCardModel())
            Column(
                modifier = Modifier
                    .padding(top = 10.dp, end = 20.dp)
                    .align(Alignment.TopEnd),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The download icon is always shown. Tapping it calls onDownloadCard, which the
                // entry composable routes to vm.downloadCard(extra).
                Image(
                    painter = painterResource(id = com.cysaria.common.R.drawable.ic_download),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .clickable { onDownloadCard() })
                // The view-card icon is shown only to logged-in users and animates in when
                // isLoggedIn flips to true.
                AnimatedVisibility(visible = state.isLoggedIn) {
                    Image(
                        painter = painterResource(id = com.cysaria.common.R.drawable.ic_payment_history),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .size(32.dp)
                            .clickable { onViewCard() })
                }
            }

        }
        // Both conditions must hold. For example, a supported wallet with isLoggedIn false hides
        // the button entirely.
        AnimatedVisibility(visible = walletState.isSupportingSamsungWallet && state.isLoggedIn) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top

            ) {
               Box(contentAlignment = Alignment.TopStart) {
                    Box(contentAlignment = Alignment.TopStart) {
                        Image(
                            painter = painterResource(com.cysaria.common.R.drawable.add_to_samsung_wallet),
                            contentDescription = "samsung wallet",
                            modifier = Modifier
                                .width(width = 125.dp)
                                .height(height = 44.dp)
                                .noRippleClickable { onGetVehicleWallet() },
                        )
                    }
                }
            }
        }
    }

}

/**
 * Grey box with rounded bottom corners. It holds the receipt button on the left and, for a paid
 * amount, the fee label, formatted total and payment method.
 */
@Composable
private fun PaymentDetailsSectionLayout(
    extra: UpdateVehicleInformationExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit
) {
    // Read once so the null and zero checks below and the text share one value.
    val totalAmount = extra.totalAmount
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    bottomEnd = 6.dp,
                    bottomStart = 6.dp
                )
            )
            .background(color = color_EDEEEE)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
            // Both non-null and non-zero are required. 520.0 shows the "fee paid" label and the
            // amount column, while 0.0 or null leaves only the receipt download button.
            if (totalAmount != 0.0 && totalAmount != null) {
                FeePaidTextView()
            }
            PaymentReceiptDownloadButton(
                onPaymentReceiptButtonClicked = onPaymentReceiptDownloadButtonClicked
            )
        }
        if(totalAmount != 0.0 && totalAmount != null){
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.End) {
                // The amount is formatted first, then turned into an annotated currency string
                // whose label is drawn at 13sp.
                Text(
                    text = totalAmount?.toFormattedString().toString().toCurrencyAnnotatedString(
                        labelFontSize = 13.sp
                    ), style = RtaOneTheme.typography.caption1Bold
                )
                // The payment method line is omitted when no method was passed in the extra.
                extra.paymentMethod?.let {
                    ByPaymentMethodTextView(method = it)
                }
            }
        }
    }
}

/**
 * Adapts this screen's arguments to GenericPaymentResultStatusUiState and forwards the
 * status-specific content into the shared result screen.
 */
@Composable
private fun UpdateVIGenericPaymentResultStatusScreen(
    status: PaymentResultStatus,
    title: String,
    message: String,
    reference: String?,
    isLoading: Boolean,
    onNavigateToDashboard: () -> Unit,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // remember has no keys, so the state is built once from the first status, title, message and
    // reference. Later changes to those arguments are not reflected. The fifth argument is true
    // only for PENDING.
    val state = remember {
        GenericPaymentResultStatusUiState(
            status,
            title,
            message,
            reference,
            status == PaymentResultStatus.PENDING
        )
    }

    // isLoading is not part of the constructor above, so the incoming flag is written into the
    // remembered state's mutable isLoading value here, keyed on the flag.
    LaunchedEffectOneTime(isLoading) {
        state.isLoading.value = isLoading
    }

    // The generic screen's positive button calls onNavigateToDashboard, which goes to the
    // dashboard through the view model.
    GenericPaymentResultStatusScreen(
        uiState = state,
        onPositiveButtonClicked = onNavigateToDashboard
    ) {
        // Invoking content with this places the caller's sections inside the generic screen's
        // column.
        content.invoke(this)
    }
}

@Composable
private fun Space() {
    // Fixed 24dp vertical gap used between the payment, info and card sections.
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    entity: ErrorEntity?,
    onResetBottomSheet: () -> Unit
) {
    // The title is the entity's errorMessage, or null when there is no error entity.
    GeneralErrorBottomSheet(
        isShow = isShowErrorBottomSheet,
        errorTitle = entity?.errorMessage,
        onDismiss = onResetBottomSheet
    )
}

@Composable
private fun CourierDetailsSectionLayout(state: UpdateVehiclePaymentStatusState) {
    // Renders nothing until the delivery response is present in state. deliveryDate is shown
    // through toString, and the address through getFullAddress.
    state.aramexDeliveryResponse?.let { aramex ->
        RowTextItemLayout(
            title = stringResource(com.cysaria.vldl.R.string.expected_delivery_text),
            value = aramex.deliveryDate.toString()
        )
        RowTextItemLayout(
            title = stringResource(com.cysaria.vldl.R.string.address_text),
            value = aramex.address.getFullAddress()
        )
    }
}

@Composable
private fun InfoToast(onClickInfo: () -> Unit) {
    // Resolved here and captured by the otherContent lambda below.
    val infoDescription = stringResource(com.cysaria.vldl.R.string.explore_kiosk_centres_text)
    // Shows the kiosk-collection notice with a tappable link row aligned to the end. onClickInfo
    // opens AppConstants.KIOSKS_LOCATION_URL in the entry composable.
    GenericInfoBoxComponent(
        modifier = Modifier.fillMaxWidth(),
        alertText = stringResource(id = com.cysaria.vldl.R.string.success_screen_kiosk_collect),
        otherContent = {
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.End)
                    .clickableWithRipple { onClickInfo() },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                androidx.compose.material3.Text(
                    text = infoDescription,
                    style = RtaOneTheme.typography.caption1Regular.copy(
                        color = RtaOneTheme.colors.primary
                    )
                )
                Icon(
                    painter = painterResource(com.cysaria.common.R.drawable.ic_arrow_right),
                    contentDescription = "Arrow Right",
                    tint = RtaOneTheme.colors.primary,
                )
            }
        }
    )

}

/**
 * Each preview passes empty state and wallet objects and no-op callbacks. FAILED renders only the
 * generic screen with the failure title and the reference.
 */
@Preview(device = Devices.PIXEL_4)
@Composable
private fun GenericPaymentResultStatusScreen_Preview_Failure() {
    val paymentStatus = PaymentResultStatus.FAILED
    MainPaymentResultScreen(
        UpdateVehiclePaymentStatusState(),
        WalletScreenUiState(),
        UpdateVehicleInformationExtra(
            paymentResultStatus = paymentStatus,
            rtaPaymentReference = "12344444"
        ),
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

/**
 * Amount and method are set, but PENDING skips SuccessStatusUi, so only the pending title and
 * reference appear.
 */
@Preview(device = Devices.PIXEL_4)
@Composable
private fun MainPaymentResultScreen_Preview_Pending() {
    val paymentStatus = PaymentResultStatus.PENDING
    val paymentMethod = PaymentMethod.DUBAI_PAY
    val totalamount = 520.0
    MainPaymentResultScreen(
        UpdateVehiclePaymentStatusState(),
        WalletScreenUiState(),
        UpdateVehicleInformationExtra(
            paymentMethod = paymentMethod,
            paymentResultStatus = paymentStatus,
            rtaPaymentReference = "123444555",
            totalAmount = totalamount
        ),
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

/**
 * No update response is set, so the delivery label shows the digital option, no courier rows
 * appear, and the card box uses the default model.
 */
@Preview(device = Devices.PIXEL_4)
@Composable
private fun MainPaymentResultScreen_Preview_Success_Aramex() {
    val paymentStatus = PaymentResultStatus.SUCCESS
    val paymentMethod = PaymentMethod.DUBAI_PAY
    val totalamount = 520.0
    MainPaymentResultScreen(
        UpdateVehiclePaymentStatusState(),
        WalletScreenUiState(),
        UpdateVehicleInformationExtra(
            paymentMethod = paymentMethod,
            paymentResultStatus = paymentStatus,
            rtaPaymentReference = "123444555",
            totalAmount = totalamount
        ),
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

/**
 * Delivery rows here also follow updateVehicleInfoResponse, which this preview leaves unset, so
 * the digital label is shown.
 */
@Preview(device = Devices.PIXEL_4)
@Composable
private fun MainPaymentResultScreen_Preview_Success_DIGITAL() {
    val paymentStatus = PaymentResultStatus.SUCCESS
    val paymentMethod = PaymentMethod.DUBAI_PAY
    val totalAmount = 520.0
    MainPaymentResultScreen(
        UpdateVehiclePaymentStatusState(),
        WalletScreenUiState(),
        UpdateVehicleInformationExtra(
            paymentMethod = paymentMethod,
            paymentResultStatus = paymentStatus,
            rtaPaymentReference = "123444555",
            totalAmount = totalAmount,
            deliveryType = "DIGITAL_CARD"
        ),
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}
