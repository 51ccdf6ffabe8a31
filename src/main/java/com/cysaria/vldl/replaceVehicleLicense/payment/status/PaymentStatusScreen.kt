/*
 * Shows the outcome of a vehicle licence replacement payment. The route entry pulls two view
 * models, one for payment status and one for wallet support, turns their state flows into Compose
 * state and passes their values and wrapped actions down to stateless composables.
 * MainPaymentResultScreen picks the header text from the payment status and draws the detailed
 * sections only on SUCCESS. SuccessStatusUi then stacks delivery, courier, payment, info and card
 * sections, choosing among them by the extra's deliveryType, courierDetails and totalAmount. An
 * error bottom sheet and the rating sheet are drawn after the main screen.
 */
package com.cysaria.vldl.replaceVehicleLicense.payment.status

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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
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
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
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
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.RenewVLDeliveryType

/**
 * Route-level composable: it owns the view models and the NavController, and everything below it
 * receives only plain state and lambdas.
 */
@Composable
fun ReplaceVehiclePaymentStatusScreen(navController: NavController, extra: ReplaceVehicleExtra) {

    // Both view models come from Hilt scoped to the current navigation entry, so recompositions
    // reuse the same instances.
    val paymentViewModel = hiltViewModel<PaymentStatusViewModel>()
    val viewModel = hiltViewModel<WalletViewModel>()
    // collectAsState makes every emission of either uiState recompose this function and re-run
    // MainPaymentResultScreen with the new values.
    val vehiclePaymentResultUiState = paymentViewModel.uiState.collectAsState()
    val uiState = viewModel.uiState.collectAsState()
    val mContext = LocalContext.current

    // The card lookup is started at most once per screen entry and only when the status in the
    // extra is exactly SUCCESS; for every other status vehicleLicenseCardModel is left as the view
    // model sets it by default.
    LaunchedEffectOneTime(Unit) {
        if (extra.paymentResultStatus == PaymentResultStatus.SUCCESS) {
            paymentViewModel.getVehicleCardDetails(extra)
        }
    }

    // The wallet lambda reads the plate fields when it is tapped, not when it is built, so it uses
    // whatever card the lookup has loaded by then; if nothing has loaded, all three values go to
    // getVehicleWallet as empty strings.
    MainPaymentResultScreen(
        uiState = vehiclePaymentResultUiState.value,
        uiStateWallet = uiState.value,
        extra = extra,
        onPaymentReceiptDownloadButtonClicked = { paymentViewModel.downloadPaymentReceiptPdfFile(extra) },
        onResetBottomSheet = {
            paymentViewModel.resetBottomSheet()
        },
        onNavigateToService = {
            paymentViewModel.navigateToService(navController)
        },

        onClickInfo = {
            mContext.loadWebPage(AppConstants.KIOSKS_LOCATION_URL)
        }, onDownloadCard = {
            paymentViewModel.downloadCard(extra)
        },
        onViewCard = {
            paymentViewModel.navigateToVehicleLicense(navController)
        }, onGetVehicleWallet = {

            val vehicle = vehiclePaymentResultUiState.value.vehicleLicenseCardModel

            val plateNumber: String = vehicle?.plateNumber ?: ""
            val plateCategory: String = vehicle?.plateCategory ?: ""
            val plateCode: String = vehicle?.plateCode ?: ""

            viewModel.getVehicleWallet(
                mContext,
                plateNumber,
                plateCategory,
                plateCode
            )

        }
    )
}

/**
 * Stateless body of the screen, also used by the previews below with default states and no-op
 * lambdas.
 */
@Composable
private fun MainPaymentResultScreen(
    uiState: PaymentStatusState,
    uiStateWallet: WalletScreenUiState,
    extra: ReplaceVehicleExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onResetBottomSheet: () -> Unit,
    onNavigateToService: () -> Unit,
    onClickInfo: () -> Unit,
    onDownloadCard: () -> Unit,
    onViewCard: () -> Unit,
    onGetVehicleWallet: () -> Unit
) {
    // A missing status is treated as SUCCESS here, so the header, the success sections and the
    // rating sheet all follow the success path.
    val status = extra.paymentResultStatus ?: PaymentResultStatus.SUCCESS

    // The description argument is passed as an empty string, so the generic screen receives only
    // the status message and the payment reference as text.
    ReplaceVLGenericPaymentResultStatusScreen(
        status,
        status.message(),
        "",
        extra.rtaPaymentReference,
        uiState.isLoading,
        onNavigateToService,
    ) {
        // successfull
        when (status) {
            // Only SUCCESS adds content under the generic header; PENDING, FAILED and
            // SUCCESS_GENERIC show the header and reference only.
            PaymentResultStatus.SUCCESS -> {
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

            else -> {}
        }
    }
    // Drawn for every status; visibility is driven entirely by isShowErrorBottomSheet, and
    // dismissing calls resetBottomSheet so the flag is cleared in the view model.
    ManageErrorBottomSheet(
        uiState.isShowErrorBottomSheet,
        uiState.errorEntity,
    ) {
        onResetBottomSheet()
    }

    // show rating meter only on success
    if (status == PaymentResultStatus.SUCCESS) {
        // The rating sheet is keyed to the replace-vehicle-card service and is shown only when the
        // resolved status is SUCCESS.
        HappinessMeterHelper.HandleHappinessMeterSheet(HappinessService.REPLACE_VEHICLE_CARD, status)
    }
}

@Composable
private fun PaymentResultStatus.message() = when (this) {
    PaymentResultStatus.PENDING -> {
        stringResource(id = com.cysaria.common.R.string.payment_pending_description)
    }

    // SUCCESS and SUCCESS_GENERIC share the same replacement title, while PENDING and FAILED use
    // messages from the common module's resources.
    PaymentResultStatus.SUCCESS -> {
        stringResource(id = R.string.success_vl_replace_title)
    }

    PaymentResultStatus.SUCCESS_GENERIC -> {
        stringResource(id = R.string.success_vl_replace_title)
    }

    PaymentResultStatus.FAILED -> {
        stringResource(id = com.cysaria.common.R.string.payment_failure_message)
    }
}

/**
 * Fixed order of the success body. For example, deliveryType "DIGITAL_CARD" skips the courier rows
 * and shows the kiosk info box, while the PDS code shows courier rows and skips the info box.
 * "COURIER", as in the previews, is neither, so it gets no courier rows and an info box with empty
 * text.
 */
@Composable
private fun SuccessStatusUi(
    uiState: PaymentStatusState,
    uiWalletState: WalletScreenUiState,
    extra: ReplaceVehicleExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onClickInfo: () -> Unit,
    onDownloadCard: () -> Unit,
    onViewCard: () -> Unit,
    onGetVehicleWallet: () -> Unit
) {

    DeliveryMethodSection(extra)

    // The two deliveryType checks are exact opposites, so exactly one of the courier section and
    // the info box appears.
    if (extra.deliveryType == RenewVLDeliveryType.PDS.code) {
        CourierDetailsSectionLayout(extra)
    }

    PaymentDetailsSectionLayout(extra, onPaymentReceiptDownloadButtonClicked)

    Space()

    if (extra.deliveryType != RenewVLDeliveryType.PDS.code) {
        GenericInfo(extra, onClickInfo)
    }

    Space()

    LicenseCardBox(
        uiState,
        uiWalletState,
        onDownloadCard,
        onViewCard,
        onGetVehicleWallet,
    )
}

/**
 * The label depends only on whether courierDetails is present, not on deliveryType, so a PDS order
 * with null courierDetails still reads as digital.
 */
@Composable
fun DeliveryMethodSection(data: ReplaceVehicleExtra) {
    val deliveryMethod = if (data.courierDetails != null) {
        stringResource(id = R.string.courier_text)
    } else {
        stringResource(id = com.cysaria.common.R.string.delivery_method_digital_tab)
    }
    RowTextItemLayout(stringResource(id = R.string.delivery_method_text), deliveryMethod)
}

@Composable
private fun GenericInfo(extra: ReplaceVehicleExtra, onClickInfo: () -> Unit) {
    // Both texts stay empty unless deliveryType equals the DIGITAL_CARD code, in which case the
    // kiosk link and the collection note are filled in.
    var info = ""
    var infoDescription = ""
    if (extra.deliveryType == RenewVLDeliveryType.DIGITAL_CARD.code) {
        info = stringResource(id = R.string.explore_kiosk_centres_text)
        infoDescription = stringResource(id = R.string.success_screen_kiosk_collect)
    }

    GenericInfoBoxComponent(
        modifier = Modifier.fillMaxWidth(),
        info = infoDescription,
    ) {
        // The whole row is the tap target and opens the kiosk locations web page through
        // onClickInfo, even when its text is empty.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.End)
                .clickableWithRipple(onClickInfo),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = info,
                style = RtaOneTheme.typography.caption1Regular.copy(color = RtaOneTheme.colors.primary),
            )
            // Compares against the literal "PDS", so the arrow is hidden only when deliveryType is
            // exactly that string.
            AnimatedVisibility(visible = extra.deliveryType != "PDS") {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_forward),
                    contentDescription = null,
                    tint = RtaOneTheme.colors.onBackground,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}

/**
 * Shows the licence card with its action icons and, when allowed, the add-to-wallet button below
 * it.
 */
@Composable
fun LicenseCardBox(
    uiState: PaymentStatusState,
    uiWalletState: WalletScreenUiState,
    downloadCard: () -> Unit, viewCard: () -> Unit,
    getVehicleWallet : () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // A null model falls back to a default VehicleLicenseCardModel, so the card is drawn
            // while the lookup is running or when it was never started.
            VehicleLicenseCard(uiState.vehicleLicenseCardModel ?: VehicleLicenseCardModel())

            Column(
                modifier = Modifier
                    .padding(top = 10.dp, end = 20.dp)
                    .align(Alignment.TopEnd),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The download icon is shown in every case; the view-card icon below it needs
                // isLoggedIn.
                Image(painter = painterResource(id = com.cysaria.common.R.drawable.ic_download),
                    contentDescription = null, modifier = Modifier
                        .size(32.dp)
                        .clickable {
                            downloadCard.invoke()
                        }
                )

                AnimatedVisibility(visible = uiState.isLoggedIn) {
                    Image(painter = painterResource(id = com.cysaria.common.R.drawable.ic_payment_history),
                        contentDescription = null, modifier = Modifier
                            .padding(top = 16.dp)
                            .size(32.dp)
                            .clickable {
                                viewCard.invoke()
                            }
                    )
                }
            }
        }

        // The wallet button requires both the device wallet-support flag from WalletViewModel and
        // isLoggedIn from the payment state.
        AnimatedVisibility(visible = uiWalletState.isSupportingSamsungWallet && uiState.isLoggedIn) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    contentAlignment = Alignment.TopStart,
                ) {
                    Box {
                        Image(
                            painter = painterResource(id = com.cysaria.common.R.drawable.add_to_samsung_wallet),
                            contentDescription = "samsung wallet",
                            modifier = Modifier
                                .width(125.dp)
                                .height(44.dp)
                                .noRippleClickable {
                                    getVehicleWallet()
                                })
                    }

                }
            }
        }
    }
}

/**
 * Grey box with rounded bottom corners: receipt download on the left and, when a fee was charged,
 * the amount and payment method on the right.
 */
@Composable
private fun PaymentDetailsSectionLayout(
    extra: ReplaceVehicleExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp))
            .background(color_EDEEEE)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The same condition guards both columns: null or 0.0 hides the fee label and amount.
            // For example, 520.0 shows both, and null leaves only the receipt button, which is
            // always present.
            if (extra.totalAmount != 0.0 && extra.totalAmount != null) {
                FeePaidTextView()
            }
            PaymentReceiptDownloadButton(onPaymentReceiptDownloadButtonClicked)
        }

        if (extra.totalAmount != 0.0 && extra.totalAmount != null) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.End
            ) {
                // Runs only when totalAmount is non-null. The formatted value goes through
                // toString before toCurrencyAnnotatedString, which styles it at 12.5sp, bold, with
                // tightened letter spacing.
                androidx.compose.material.Text(
                    text = extra.totalAmount?.toFormattedString().toString().toCurrencyAnnotatedString(
                        fontSize = 12.5.sp,
                        letterSpacing = -0.08f,
                        isBold = true
                    ),
                    style = RtaOneTheme.typography.caption1Bold,
                )

                // The "paid by" line is omitted when paymentMethod is null.
                extra.paymentMethod?.let { ByPaymentMethodTextView(it) }
            }
        }
    }
}

/**
 * Thin adapter that maps ErrorEntity to the shared error sheet; a null entity passes a null
 * description.
 */
@Composable
private fun ManageErrorBottomSheet(
    isShow: Boolean,
    errorEntity: ErrorEntity?,
    onDismiss: () -> Unit
) {
    GeneralErrorBottomSheet(
        isShowErrorBottomSheet = isShow,
        errorDescription = errorEntity?.errorMessage,
        onDismiss = { onDismiss.invoke() }
    )
}

@Composable
private fun ReplaceVLGenericPaymentResultStatusScreen(
    status: PaymentResultStatus,
    message: String,
    description: String,
    reference: String?,
    isLoading: Boolean,
    onNavigateToService: () -> Unit,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // remember has no keys, so status, message and reference are captured on first composition and
    // later changes to these arguments do not reach the generic screen.
    val genericUiState = remember {
        GenericPaymentResultStatusUiState(
            success = status,
            statusMessage = message,
            statusDescription = description,
            rtaPaymentReference = reference,
            isPending = status == PaymentResultStatus.PENDING,
        )
    }
    // isLoading is the only field of the remembered state updated here after creation; it is
    // copied into the state's isLoading holder so the generic screen can show progress while the
    // card lookup runs.
    LaunchedEffectOneTime(isLoading) {
        genericUiState.isLoading.value = isLoading
    }
    GenericPaymentResultStatusScreen(
        uiState = genericUiState,
        onPositiveButtonClicked = onNavigateToService,
        otherContent = content
    )
}

/**
 * Standard 24dp vertical gap between success sections.
 */
@Composable
private fun Space() {
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
private fun CourierDetailsSectionLayout(extra: ReplaceVehicleExtra) {
    val courierDetails = extra.courierDetails
    // Nothing is drawn without courierDetails; a null expected delivery date shows as an empty
    // value, and the address is built by getFullAddress from selectedAddress.
    courierDetails?.let {
        // expected delivery date
        val expectedDeliveryDate = it.expectedDeliveryDate.orEmpty()
        RowTextItemLayout(stringResource(id = R.string.expected_delivery_text), expectedDeliveryDate)

        // Address
        val address = getFullAddress(it.selectedAddress)
        RowTextItemLayout(stringResource(id = R.string.address_text), address)
    }
}

/**
 * Success with a "COURIER" delivery type and a 520.0 fee: no courier rows, plus an info box whose
 * text is empty.
 */
@Preview(showBackground = true)
@Composable
private fun MainPaymentResultScreen_Preview_Success_Aramex_RECEIVE_PLATE_FROM_CUSTOMER() {
    val status = PaymentResultStatus.SUCCESS
    MainPaymentResultScreen(
        PaymentStatusState(),
        WalletScreenUiState(),
        extra = ReplaceVehicleExtra(
            deliveryType = "COURIER",
            totalAmount = 520.0,
            paymentMethod = PaymentMethod.DUBAI_PAY,
            rtaPaymentReference = "123444555",
            paymentResultStatus = status
        ),
        onPaymentReceiptDownloadButtonClicked = {},
        onResetBottomSheet = {},
        onNavigateToService = {},
        onClickInfo = {},
        onDownloadCard = {},
        onViewCard = {},
        onGetVehicleWallet = {}
    )
}

/**
 * Same inputs as the preview above, so it renders the same success layout.
 */
@Preview(showBackground = true)
@Composable
private fun MainPaymentResultScreen_Preview_Success_Aramex() {
    val status = PaymentResultStatus.SUCCESS
    MainPaymentResultScreen(
        PaymentStatusState(),
        WalletScreenUiState(),
        extra = ReplaceVehicleExtra(
            deliveryType = "COURIER",
            totalAmount = 520.0,
            paymentMethod = PaymentMethod.DUBAI_PAY,
            rtaPaymentReference = "123444555",
            paymentResultStatus = status
        ),
        onPaymentReceiptDownloadButtonClicked = {},
        onResetBottomSheet = {},
        onNavigateToService = {},
        onClickInfo = {},
        onDownloadCard = {},
        onViewCard = {},
        onGetVehicleWallet = {}
    )
}

/**
 * The DIGITAL_CARD delivery type brings up the kiosk info box with its text and arrow.
 */
@Preview(showBackground = true)
@Composable
private fun MainPaymentResultScreen_Preview_Success_DIGITAL() {
    val status = PaymentResultStatus.SUCCESS
    MainPaymentResultScreen(
        PaymentStatusState(),
        WalletScreenUiState(),
        extra = ReplaceVehicleExtra(
            deliveryType = "DIGITAL_CARD",
            totalAmount = 520.0,
            paymentMethod = PaymentMethod.DUBAI_PAY,
            rtaPaymentReference = "123444555",
            paymentResultStatus = status
        ),
        onPaymentReceiptDownloadButtonClicked = {},
        onResetBottomSheet = {},
        onNavigateToService = {},
        onClickInfo = {},
        onDownloadCard = {},
        onViewCard = {},
        onGetVehicleWallet = {}
    )
}


/**
 * PENDING status: pending message and reference only, with no success sections and no rating
 * sheet.
 */
@Preview(showBackground = true)
@Composable
private fun MainPaymentResultScreen_Preview_Pending() {
    val status = PaymentResultStatus.PENDING
    MainPaymentResultScreen(
        PaymentStatusState(),
        WalletScreenUiState(),
        extra = ReplaceVehicleExtra(
            totalAmount = 520.0,
            paymentMethod = PaymentMethod.DUBAI_PAY,
            rtaPaymentReference = "123444555",
            paymentResultStatus = status
        ),
        onPaymentReceiptDownloadButtonClicked = {},
        onResetBottomSheet = {},
        onNavigateToService = {},
        onClickInfo = {},
        onDownloadCard = {},
        onViewCard = {},
        onGetVehicleWallet = {}
    )
}

/**
 * FAILED status with no amount or method; only the failure message and reference are drawn.
 */
@Preview(showBackground = true)
@Composable
private fun ReplaceVLGenericPaymentResultStatusScreen_Preview_Failure() {
    val status = PaymentResultStatus.FAILED
    MainPaymentResultScreen(
        PaymentStatusState(),
        WalletScreenUiState(),
        extra = ReplaceVehicleExtra(
            rtaPaymentReference = "12344444",
            paymentResultStatus = status
        ),
        onPaymentReceiptDownloadButtonClicked = {},
        onResetBottomSheet = {},
        onNavigateToService = {},
        onClickInfo = {},
        onDownloadCard = {},
        onViewCard = {},
        onGetVehicleWallet = {}
    )
}
