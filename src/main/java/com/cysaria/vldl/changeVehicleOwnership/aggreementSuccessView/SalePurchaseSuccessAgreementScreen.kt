/*
 * Shows the success screen after a sale-purchase agreement, with a card of vehicle and reference
 * details, a download button for the agreement and a Done button. The screen composable reads UI
 * state from a Hilt view model and gives it the NavController once. It passes a download callback,
 * which calls the view model, down through ScreenContent and SuccessViewCard to the download
 * button. Remote errors reach the user in two steps: OpenErrorSheet sees the state flag, sets a
 * local saveable flag that shows the modal sheet, then asks the view model to clear its flag.
 * SelectServiceView separately builds follow-up action rows for buyers and sellers.
 */
package com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.DownloadButtonComponent
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleStatus
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.gray_color_20
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.color_4FAE5E
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SalePurchaseAgreementScreenViewExtra

/**
 * Entry composable that ties the view model's state to the sheet, content and loader; the extra is
 * the navigation payload with the vehicle and party details shown in the card.
 */
@Composable
fun SalePurchaseSuccessAgreementScreen(
    vm: SalePurchaseSuccessAgreementVM = hiltViewModel(),
    extra: SalePurchaseAgreementScreenViewExtra,
    navController: NavController,
) {

    // Collected as Compose state, so each new uiState value from the view model recomposes this
    // screen, including the sheet, the error trigger and the loader.
    val state by vm.uiState.collectAsState()

    val context = LocalContext.current

    val shape =
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // Held apart from the view model's error flag and kept across configuration changes, so an
    // open sheet stays open even after that flag has been reset.
    var isErrorSheetVisible by rememberSaveable {
        mutableStateOf(false)
    }

    // Runs once rather than on every recomposition, so the view model receives the NavController a
    // single time when the screen first enters composition.
    LaunchedEffectOneTime(Unit) {
        vm.setController(navController)
    }

    // The sheet's visibility comes only from the local flag; on dismissal the sheet reports the
    // new value, which is written back so it can close.
    ModalSheet(
        showSheet = isErrorSheetVisible,
        onDismissClick = { isErrorSheetVisible = it },
        modalSheetContent = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(isError = state.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
                messageAlert = state.errorMsg)
        }, sheetShape = shape, sheetBackgroundColor = pure_white_color
    )
    // Runs during composition: when the state reports an error it opens the sheet and then calls
    // the reset lambda, so the view model's flag is cleared.
    OpenErrorSheet(openSheet = {
        isErrorSheetVisible = true
    }, isVisible = state.isRemoteErrorSheetVisible) {
        vm.resetRemoteErrorState()
    }

    // The trailing lambda is the download action; it needs the current Context, so the call is
    // wrapped here rather than passed as a plain function reference.
    ScreenContent(extra, navController) {
        vm.getSpaDetailsForChangeVehicle(context = context)
    }

    // Loader visibility follows state.loader only; the other arguments keep the layout's
    // defaults, with a semi-transparent backdrop.
    AppLoaderLayout(
        isSemiTransparent = true, showLoader = state.loader
    )
}

/**
 * Lays out the scrolling details card over a fixed bottom button bar; it holds no state of its own
 * and only forwards the download callback.
 */
@Composable
private fun ScreenContent(
    extra: SalePurchaseAgreementScreenViewExtra,
    navController: NavController,
    onPurchaseReceiptButtonClicked: () -> Unit
) {

    Scaffold(backgroundColor = color_F6F6F6) {

        // The two children share the height by weight, 0.87 for the list and 0.13 for the button
        // row, so the Done button keeps its place however long the card is.
        Column(
            modifier = Modifier
                .fillMaxSize(), verticalArrangement = Arrangement.Top
        ) {
            // A LazyColumn with a single item, used so the card can scroll when it is taller than
            // its 87% share.
            LazyColumn(
                modifier = Modifier.weight(0.87F)
            ) {
                item {
                    SuccessViewCard(
                        extra = extra,
                        onPurchaseReceiptButtonClicked = onPurchaseReceiptButtonClicked
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .wrapContentHeight()
                    .weight(0.13F)
                    .align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Bottom
            ) {
                // Weight 1 lets the button fill the row's width after the 16dp side padding.
                Box(modifier = Modifier.weight(1F)) {
                    RtaOneTextButton(
                        PrimaryButton(
                            { navController.popBackStack() },
                            true,
                            stringResource(R.string.common_done_button)
                        )
                    )
                }
            }
        }
    }
}

/**
 * Builds the details card from the navigation extra: a status message chosen from vehicle status
 * and user type, six label and value rows, and a download row at the bottom.
 */
@Composable
internal fun SuccessViewCard(
    extra: SalePurchaseAgreementScreenViewExtra,
    onPurchaseReceiptButtonClicked: () -> Unit
) {
    // True only when the vehicleStatus string equals the LICENSED enum's name; any other text,
    // including an unknown status, counts as not licensed.
    val displayInfo = when (extra.vehicleStatus) {
        VehicleStatus.LICENSED.name -> {
            true
        }

        else -> {
            false
        }
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(6.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painter = painterResource(R.drawable.success_spr_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 24.dp)
                    .size(115.dp),
                contentScale = ContentScale.Crop
            )
            // userType is compared as raw strings ("SELLER", "BUYER"), so any other text takes the
            // fallback branches below.
            val userType = extra.userType
            // Message choice: a non-licensed vehicle always gets the possessed-vehicle message,
            // whatever the user type. A licensed vehicle gets the signed-agreement text for a
            // SELLER, and the buyer plate-return title for every other user type.
            Text(
                text = if (!displayInfo) {
                    stringResource(R.string.spr_success_message_possessed_vehicle)
                } else if (userType == "SELLER") {
                    stringResource(id = R.string.spr_signed_agreement_desp)
                } else {
                    stringResource(id = R.string.spr_buyer_return_plate_success_title)
                },
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 24.dp),
                color = color_4FAE5E,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize =
                    16.sp
                )
            )

            Spacer(modifier = Modifier.height(10.dp))

            Box(
                modifier = Modifier
                    .height(1.dp)
                    .background(gray_color_100)
            )


            Spacer(modifier = Modifier.height(20.dp))

            // The reference shown depends on the party: the buyer's payment reference for BUYER,
            // the seller's for SELLER, and an empty value for any other user type.
            RowText(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 26.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth(),
                value = when (userType) {
                    "BUYER" -> {
                        extra.buyerPaymentReferenceNo.toString()
                    }

                    "SELLER" -> {
                        extra.sellerPaymentReferenceNo.toString()
                    }
                    else -> ""
                },
                title = stringResource(R.string.spr_reference_no),
                rowArrangement = Arrangement.SpaceBetween,
            )

            RowText(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 26.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth(),
                value = extra.make,
                title = stringResource(R.string.spr_make),
                rowArrangement = Arrangement.SpaceBetween,
            )

            RowText(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 26.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth(),
                value = extra.model,
                title = stringResource(R.string.spr_model),
                rowArrangement = Arrangement.SpaceBetween
            )

            RowText(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 26.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth(),
                value = extra.year,
                title = stringResource(R.string.spr_year),
                rowArrangement = Arrangement.SpaceBetween
            )

            RowText(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 26.dp,
                        end = 16.dp,
                    )
                    .fillMaxWidth(),
                value = extra.color,
                title = stringResource(R.string.spr_color),
                rowArrangement = Arrangement.SpaceBetween
            )

            // Only the last details row adds 20dp of bottom padding, which separates the rows from
            // the grey download strip below.
            RowText(
                modifier = Modifier
                    .padding(start = 16.dp, top = 26.dp, end = 16.dp, bottom = 20.dp)
                    .fillMaxWidth(),
                value = extra.chassisNumber,
                title = stringResource(R.string.spr_chassis_no),
                rowArrangement = Arrangement.SpaceBetween
            )
            // The grey strip is at least 82dp tall; the weighted Spacer after the button takes the
            // leftover width, so the button stays at the start of the strip.
            Row(
                modifier = Modifier
                    .heightIn(min = 82.dp)
                    .background(gray_color_20)
                    .padding(end = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Box(
                        modifier =
                        Modifier
                            .padding(start = 16.dp, top = 10.dp)
                    ) {
                        PurchaseReceiptDownloadButton(
                            onPurchaseReceiptButtonClicked = onPurchaseReceiptButtonClicked
                        )
                    }
                }
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * Maps this screen's callback onto the shared download component's onPaymentReceiptButtonClicked
 * parameter, with the agreement title as its label.
 */
@Composable
private fun PurchaseReceiptDownloadButton(
    onPurchaseReceiptButtonClicked: () -> Unit
) {
    DownloadButtonComponent(
        title = stringResource(R.string.spr_sales_purchase_agreement),
        onPaymentReceiptButtonClicked = onPurchaseReceiptButtonClicked
    )
}

/**
 * Builds follow-up action rows for the given user type: BUYER gets two rows (registration and
 * inspection), SELLER gets one (refund). Any other value gives an empty padded Column.
 */
@Composable
internal fun SelectServiceView(
    onclickOnApplyRegistration: () -> Unit,
    onclickOnApplyInspection: () -> Unit,
    onclickApplyOnRefundInsurance: () -> Unit,
    userType: String,
) {
    Column(
        modifier = Modifier
            .padding(16.dp)
    ) {
        if (userType == "BUYER") {
            // noRippleClickable comes before the size and padding modifiers, so the tap area
            // covers the whole 52dp row, including the 4dp vertical padding around the white
            // rounded background.
            Row(
                modifier = Modifier
                    .noRippleClickable {
                        onclickOnApplyRegistration()
                    }
                    .fillMaxWidth(1.0f)
                    .height(52.dp)
                    .padding(top = 4.dp, bottom = 4.dp)
                    .background(
                        color = pure_white_color,
                        shape = RoundedCornerShape(6.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 0.8 and 0.2 weights split the row between the label and the arrow icon; the
                // icon has no content description, so only the text is announced.
                Text(
                    text = stringResource(R.string.spr_apply_vehicle_registration),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp)
                        .weight(0.8f),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp,
                        lineHeight = 0.sp
                    )
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .wrapContentSize()
                        .weight(0.2f),
                    tint = pure_black_color
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier
                    .noRippleClickable {
                        onclickOnApplyInspection()
                    }
                    .fillMaxWidth(1.0f)
                    .height(52.dp)
                    .padding(top = 4.dp, bottom = 4.dp)
                    .background(
                        color = pure_white_color,
                        shape = RoundedCornerShape(6.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.spr_apply_vehicle_inspection),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp)
                        .weight(0.8f),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp,
                        lineHeight = 0.sp
                    )
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .wrapContentSize()
                        .weight(0.2f),
                    tint = pure_black_color
                )
            }

        } else if (userType == "SELLER") {

            // The seller's only action is the refund row, built the same way as the buyer rows.
            Row(
                modifier = Modifier
                    .noRippleClickable {
                        onclickApplyOnRefundInsurance()
                    }
                    .fillMaxWidth(1.0f)
                    .height(52.dp)
                    .padding(top = 4.dp, bottom = 4.dp)
                    .background(
                        color = pure_white_color,
                        shape = RoundedCornerShape(6.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.spr_apply_for_refund),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp)
                        .weight(0.8f),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp,
                        lineHeight = 0.sp
                    )
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .wrapContentSize()
                        .weight(0.2f),
                    tint = pure_black_color
                )
            }
        }
    }
}

/**
 * Both lambdas default to no-ops. A null or false isVisible does nothing, so the sheet opens only
 * on an explicit true.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {}, isVisible: Boolean?, reset: () -> Unit = {}
) {
    if (isVisible == true) {
        // openSheet runs before reset. The flag cleared by reset is the one that triggers this
        // block, so the next recomposition with the cleared state does not open the sheet again.
        openSheet()
        reset()
    }
}

/**
 * The preview passes a LICENSED vehicle and a BUYER user, so it renders the buyer plate-return
 * title and the buyer reference row; the empty trailing lambda makes the download button do
 * nothing.
 */
@Preview
@Composable
private fun ScreenContent_Preview() {
    ScreenContent(
        SalePurchaseAgreementScreenViewExtra(
            userType = "BUYER",
            activePhase = null,
            make = "Toyota",
            model = "Prius",
            year = "2020",
            color = "White",
            chassisNumber = "23456789",
            vehicleStatus = "LICENSED"
        ), navController = rememberNavController()
    ) {

    }
}
