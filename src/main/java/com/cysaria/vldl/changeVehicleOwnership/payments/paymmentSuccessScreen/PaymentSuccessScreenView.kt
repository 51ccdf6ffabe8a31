/*
 * Shows the success screen after a vehicle ownership change payment, for either the buyer or the
 * seller. PaymentSuccessScreenView collects the view model's state, hands the view model the
 * NavController and screen extra, and turns the view model's remote error flag into a local flag
 * that opens a modal error sheet. ScreenContent splits the screen into a scrolling area, whose
 * items come from ScreenContentLazyColumnLambda, and a bottom Done button. SuccessViewCard shows
 * the success message, a reference number and the vehicle details, choosing the label and
 * reference from the user type, vehicle status and active phase. A receipt tap is routed to the
 * buyer or seller receipt call of the view model.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen

import android.content.Context
import android.util.Log

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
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
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleStatus
import com.cysaria.common.payment.common.component.PaymentReceiptDownloadButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.gray_color_20
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.color_4FAE5E
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PaymentSuccessScreenViewExtra

/**
 * Entry composable for the screen. It wires view model state to the error sheet, the loader and
 * the content, and turns receipt taps into view model calls chosen by user type.
 */
@Composable
fun PaymentSuccessScreenView(
    vm: PaymentSuccessScreenVM = hiltViewModel(),
    extra: PaymentSuccessScreenViewExtra,
    navController: NavController,
) {
    // Reading uiState.value below recomposes the screen on every new state the view model emits.
    val uiState = vm.uiState.collectAsState()

    val shape =
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // Saved through rememberSaveable, so an open error sheet stays open after a configuration
    // change.
    val isErrorSheetVisible = rememberSaveable {
        mutableStateOf(false)
    }

    // The key is Unit and never changes, so recompositions do not restart this block that passes
    // navigation and screen data to the view model.
    LaunchedEffectOneTime(Unit) {
        vm.setController(navController, extra)
    }

    // The sheet's visibility comes from the local flag, not from uiState; onDismiss writes back
    // whatever visibility the sheet reports. A null remote error flag is passed to
    // AlertErrorMessage as true.
    ModalSheet(shape = shape, onDismiss = { isErrorSheetVisible.value = it },
        backgroundColor = pure_white_color, content = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                uiState.value.isRemoteErrorSheetVisible ?: true,
                stringResource(id = R.string.common_something_wrong),
                uiState.value.errorMsg,
                null
            )
        }, isVisible = isErrorSheetVisible.value)

    val showAlertMessage = {
        isErrorSheetVisible.value = true
    }

    // Runs during composition: when the view model flag is true it opens the local sheet and then
    // asks the view model to reset the flag, so from then on the local flag alone keeps the sheet
    // visible.
    OpenErrorSheet(isVisible = uiState.value.isRemoteErrorSheetVisible, openSheet = showAlertMessage, reset = { vm.resetRemoteErrorState() })

    // Read here because LocalContext can only be read in composable code, and the click lambda
    // below is not composable.
    val context = LocalContext.current

    // Receipt taps map "SELLER" and "BUYER" to their own download calls; any other user type makes
    // the tap do nothing.
    ScreenContent(
        extra = extra,
        viewState = uiState.value,
        navController = navController,
        onPaymentReceiptButtonClicked = {
            when (extra.userType) {
                "SELLER" -> vm.getSellerReceiptForChangeVehicle(
                    context
                )

                "BUYER" -> vm.getBuyerReceiptForChangeVehicle(
                    context
                )
            }
        }
    )
    // Placed last in the composable so the loader is drawn over the content while uiState.loader
    // is true.
    AppLoaderLayout(isVisible = uiState.value.loader)
}

/**
 * Lays out the success page with a system back handler, a weighted scrolling list and a bottom
 * Done button.
 */
@Composable
private fun ScreenContent(
    extra: PaymentSuccessScreenViewExtra,
    viewState: PaymentSuccessScreenViewState,
    navController: NavController,
    onPaymentReceiptButtonClicked: () -> Unit
) {
    // True only for a buyer whose vehicle status equals the LICENSED name, for example userType
    // "BUYER" with vehicleStatus "LICENSED". A seller, or any other status, gives false.
    val displayInfo =
        extra.userType == "BUYER" && extra.vehicleStatus == VehicleStatus.LICENSED.name
    // Replaces the default back action, so system back opens the services screen instead of
    // returning to the payment flow.
    BackHandler {
        navController.let { navigateBack(it) }
    }

    Scaffold(backgroundColor = color_F6F6F6
    ) {
        Column(modifier = Modifier
            .fillMaxSize(),
            verticalArrangement = Arrangement.Top) {
            // The weights 0.87 and 0.13 split the column's height, so the list takes about 87% and
            // the button row the rest, whatever the list's length.
            LazyColumn(
                modifier = Modifier.weight(0.87f),
                content = ScreenContentLazyColumnLambda(extra, viewState, onPaymentReceiptButtonClicked, displayInfo, navController)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    ).wrapContentHeight().weight(0.13f).align(
                        Alignment.CenterHorizontally
                    ),
                verticalAlignment = Alignment.Bottom
            ) {
                Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    RtaOneTextButton(
                        data = PrimaryButton(
                            onClick = NavigateBackLambda(navController),
                            true,
                            text = stringResource(id = R.string.common_done_button)
                        ))
                }
            }
        }
    }
}

/**
 * Shared exit from this screen. It leaves through ServicesDirection to the services screen, not
 * through a plain back-stack pop.
 */
internal fun navigateBack(
    navController: NavController
) {
    ServicesDirection.navigateToServicesScreen(navController)
}

/**
 * Card with the success icon and message, the reference row, five vehicle detail rows and, except
 * in seller view, a receipt download button.
 */
@Composable
internal fun SuccessViewCard(
    extra: PaymentSuccessScreenViewExtra,
    state: PaymentSuccessScreenViewState,
    onPaymentReceiptButtonClicked: () -> Unit,
) {
    val context = LocalContext.current
    Card(
        modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ),
        shape = RoundedCornerShape(6.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.success_spr_icon),
                contentDescription = "",
                modifier =
                Modifier
                    .padding(top = 24.dp)
                    .height(116.dp)
                    .width(87.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
            // The message depends on the active phase loaded into the view state, while the
            // reference row below tests extra.activePhase. The two can differ if those values
            // disagree.
            Text(
                text = getPaymentSuccessMessage(extra, context, state),
                modifier =
                Modifier.padding(
                    start = 24.dp,
                    top = 24.dp,
                    end = 24.dp
                ),
                color = color_4FAE5E,
                textAlign = TextAlign.Center,
                style =
                RtaOneTheme.typography.subheadBold.copy(
                    fontSize = 14.sp
                )
            )

            Spacer(Modifier.height(10.dp))

            Box(
                modifier = Modifier
                    .height(1.dp)
                    .background(gray_color_100)
            )

            Spacer(Modifier.height(20.dp))

            // seller view while the vehicle is not licensed
            val isSellerView = extra.vehicleStatus != VehicleStatus.LICENSED.name && extra.userType == "SELLER"

            // Default label. The seller branches below overwrite it with the application reference
            // number label.
            var label = R.string.spr_reference_no

            // The branches are tested in order. First, a seller whose vehicle is not LICENSED gets
            // referenceNo. Otherwise, in phase "PLATE_DELIVERY", a buyer gets
            // buyerPaymentReferenceNo, a seller gets sellerPaymentReferenceNo with the application
            // label, and any other user type gets an empty string. Any other phase gets
            // paymentReferenceNo. Example: a SELLER with a LICENSED vehicle in PLATE_DELIVERY is
            // not in seller view, so the sellerPaymentReferenceNo branch is taken.
            val refNo = if (isSellerView) {
                label = R.string.spr_common_application_reference_number
                extra.referenceNo
            }
            // if buyer or seller in plate delivery journey
            else{
                if(extra.activePhase == "PLATE_DELIVERY"){
                    if(extra.userType=="BUYER"){
                        extra.buyerPaymentReferenceNo.toString()
                    }else if(extra.userType=="SELLER"){
                        label = R.string.spr_common_application_reference_number
                        extra.sellerPaymentReferenceNo.toString()
                    }else{
                        ""
                    }
                }else{
                    //else normal pay
                    extra.paymentReferenceNo.toString()
                }
            }

            // Each detail row puts the title and the value at opposite ends through SpaceBetween.
            // The vehicle rows below show the extra's make, model, year, color and chassis number
            // unchanged.
            RowText(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 26.dp,
                        end = 16.dp
                    )
                    .fillMaxWidth(),
                value = refNo,
                title = stringResource(id = label),
                rowArrangement = Arrangement.SpaceBetween
            )

            RowText(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 26.dp,
                        end = 16.dp
                    )
                    .fillMaxWidth(),
                value = extra.make,
                title = stringResource(id = R.string.spr_make),
                rowArrangement = Arrangement.SpaceBetween
            )

            RowText(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 26.dp,
                        end = 16.dp
                    )
                    .fillMaxWidth(),
                value = extra.model,
                title = stringResource(id = R.string.spr_model),
                rowArrangement = Arrangement.SpaceBetween
            )

            RowText(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 26.dp,
                        end = 16.dp
                    )
                    .fillMaxWidth(),
                value = extra.year,
                title = stringResource(id = R.string.spr_year),
                rowArrangement = Arrangement.SpaceBetween
            )

            RowText(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 26.dp,
                        end = 16.dp
                    )
                    .fillMaxWidth(),
                value = extra.color,
                title = stringResource(id = R.string.spr_color),
                rowArrangement = Arrangement.SpaceBetween
            )

            // Only this last detail row has bottom padding, which separates the details from the
            // receipt area or the card's edge.
            RowText(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 26.dp,
                        end = 16.dp,
                        bottom = 20.dp
                    )
                    .fillMaxWidth(),
                value = extra.chassisNumber,
                title = stringResource(id = R.string.spr_chassis_no),
                rowArrangement = Arrangement.SpaceBetween
            )

            // The receipt download appears for everyone except a seller whose vehicle is not
            // licensed, matching the case that shows the application reference number.
            if (!isSellerView) {
                //SPR receipt
                Row(
                    modifier = Modifier
                        .heightIn(min = 82.dp)
                        .background(gray_color_20)
                        .padding(end = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(Modifier) {
                        Box(Modifier.padding(start = 16.dp, top = 10.dp), contentAlignment = Alignment.TopStart) {
                            PaymentReceiptDownloadButton(onPaymentReceiptButtonClicked = onPaymentReceiptButtonClicked)
                        }
                    }.let {
                        Spacer(Modifier.weight(1f))
                    }
                }

            }
        }
    }
}

/**
 * Has no UI of its own. When isVisible is exactly true it calls openSheet and then reset, in that
 * order; null and false do nothing.
 */
@Composable
private fun OpenErrorSheet(openSheet: () -> Unit = {}, isVisible: Boolean?, reset: () -> Unit = {}) {
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

/**
 * Builds the headline from the loaded active phase. In "PLATE_DELIVERY", BUYER and SELLER each get
 * their own signing title and any other type gets an empty string. In any other phase, including a
 * null phase, the buyer title is shown whatever the user type.
 */
fun getPaymentSuccessMessage(
    extra: PaymentSuccessScreenViewExtra,
    context: Context,
    viewState: PaymentSuccessScreenViewState
): String {
    // Debug logs of the phase and user type used to pick the message. They run each time the
    // message is computed.
    Log.d("activePhaseCheckView", viewState.activePhaseFromLoadJourney.toString())
    Log.d("userTypeCheck", extra.userType)

    return if(viewState.activePhaseFromLoadJourney == "PLATE_DELIVERY") {
        when (extra.userType) {
            "BUYER" -> context.getString(R.string.spr_buyer_signing_success_title)
            "SELLER" -> context.getString(R.string.spr_seller_signing_success_title)
            else -> ""
        }
    }else{
        context.getString(R.string.spr_buyer_signing_success_title)
    }
}
/**
 * Design preview with a buyer and a default view state. The Done button and back handler get a
 * NavController created just for the preview, and the receipt tap does nothing.
 */
@Preview
@Composable
private fun ScreenContent_Preview(
) {
    ScreenContent(
        extra = PaymentSuccessScreenViewExtra(
            userType = "BUYER",
            make = "Toyota",
            model = "Prius",
            year = "2020",
            color = "White",
            chassisNumber = "23456789",
            referenceNo = "123456789",
        ),
        viewState = PaymentSuccessScreenViewState(),
        navController = rememberNavController(),
        onPaymentReceiptButtonClicked = {}
    )
}
