/*
 * Renders the payment summary step of a vehicle license replacement. PaymentScreen gets a
 * Hilt-provided PaymentViewModel, hands it the ReplaceVehicleExtra for summary details, and
 * observes its uiState. That state drives an error bottom sheet, a loader and the
 * PaymentMainScreen content. PaymentMainScreen lays out vehicle info, the summary cards, a total
 * row and a pay button whose click goes back to the view model along with the NavController. For
 * PDS delivery only, the cards are followed by ShippingDetailsBox with courier contact and address
 * rows; state changes here happen only through view model calls.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.paymentStep

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.vldl.VehicleBoxInfo
import com.cysaria.common.courier.getFullAddress
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.toCurrencyAnnotatedString
import com.cysaria.common.utils.toFormattedString
import com.cysaria.vldl.R
import com.cysaria.vldl.common.paymentsummary.PaymentSummaryDetailsBox
import com.cysaria.vldl.dao.RenewVLDeliveryType
import com.cysaria.vldl.plates.components.CustomBlueRow
import com.cysaria.vldl.transferringDrivingProfile.common.Space

@Composable
fun PaymentScreen(navController: NavController, replaceVehicleExtra: ReplaceVehicleExtra) {
    val viewModel = hiltViewModel<PaymentViewModel>()
    // collectAsState recomposes this screen on each new state emission, so reading payState.value
    // inside the lambdas below always sees the latest state.
    val payState = viewModel.uiState.collectAsState()

    // The summary request sits in an effect block rather than the composable body, because the
    // body re-runs on every recomposition and would repeat the call.
    LaunchedEffectOneTime {
        viewModel.setSummaryDetails(replaceVehicleExtra)
    }

    // Sheet visibility and message both come from state, so showing an error means the view model
    // sets isShowErrorBottomSheet and errorEntity together.
    GeneralErrorBottomSheet(
        stringResource(R.string.replace_vehicle_header_title),
        payState.value.isShowErrorBottomSheet,
        payState.value.errorEntity?.errorMessage)
    {
        // Dismissing resets the error to null and the flag to false; without this the flag stays
        // true and the sheet would show again on the next recomposition.
        viewModel.updateErrorState(null, false)
    }

    // The isLoading flag from state decides whether the loader is shown over the main content.
    CustomLoaderComponent(showLoader = payState.value.isLoading) {
        // This trailing lambda becomes onPayButtonClicked; the navigation decision is left to the
        // view model, which receives both the controller and the extra.
        PaymentMainScreen(payState.value, replaceVehicleExtra) {
            viewModel.navigateToPaymentMethodScreen(
                navController, replaceVehicleExtra
            )
        }
    }
}


@Composable
fun PaymentMainScreen(
    uiState: PaymentState,
    replaceVehicleExtra: ReplaceVehicleExtra,
    onPayButtonClicked: () -> Unit
) {
    Column {
        // Weights 0.9 and 0.1 split the outer column's height between content and button area, for
        // example 800dp gives 720dp and 80dp.
        Column(modifier = Modifier.weight(.9f)) {
            // Scrolling is applied inside the weighted area so long summaries scroll while the pay
            // button stays fixed below.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {

                Column(modifier = Modifier.padding(16.dp)) {
                    // A null vehicleLicenseResponse falls back to a default-constructed one so the
                    // vehicle box still renders.
                    VehicleBoxInfo(vehicleLicenseResponse = replaceVehicleExtra.vehicleLicenseResponse ?: VehicleLicenseResponse())
                }

                SummaryDetailsCards(uiState, replaceVehicleExtra)

                Column(modifier = Modifier.padding(16.dp)) {
                    // A null totalAmount becomes an empty string before currency formatting, so
                    // the row is drawn even before totals arrive.
                    CustomBlueRow(
                        stringResource(com.cysaria.common.R.string.common_total),
                        null,
                        (uiState.totalAmount?.toFormattedString() ?: "")
                            .toCurrencyAnnotatedString(
                                aedFontSize = 14.5.sp,
                                letterSpacing = -0.1f,
                                applyLetterSpacing = true
                            ),
                        RoundedCornerShape(6.dp)
                    )
                }
            }
        }
        Column(
            modifier = Modifier
                .weight(.1f)
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
        ) {
            RtaOneTextButton {
                // The button's state comes from uiState, so the view model controls it, not this
                // layout.
                PrimaryButton(
                    onPayButtonClicked,
                    uiState.payButtonState,
                    stringResource(com.cysaria.common.R.string.common_button_pay)
                )
            }
        }
    }
}

@Composable
fun SummaryDetailsCards(
    uiState: PaymentState,
    replaceVehicleExtra: ReplaceVehicleExtra
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // A null list draws nothing. Null groups and groups whose paymentSummaryItems are null or
        // empty are skipped, because the comparison to true fails for null.
        uiState.paymentSummaryData?.forEach {
            if (it?.paymentSummaryItems?.isNotEmpty() == true) {
                // Both weight modifiers are built in this Column's scope and handed to the box in
                // a 2 to 1 ratio.
                PaymentSummaryDetailsBox(
                    it,
                    Modifier.weight(2f),
                    Modifier.weight(1f)
                )
            }
        }

        // The shipping card appears only when the delivery code equals the PDS code.
        if (replaceVehicleExtra.deliveryType == RenewVLDeliveryType.PDS.code)
            ShippingDetailsBox(replaceVehicleExtra)
    }
}

@Composable
fun ShippingDetailsBox(replaceVehicleExtra: ReplaceVehicleExtra) {
    // The only caller in this file already checks for PDS, so the owner-details title applies only
    // when the box is called from elsewhere with another delivery type.
    val title =
        if (replaceVehicleExtra.deliveryType == RenewVLDeliveryType.PDS.code)
            com.cysaria.common.R.string.shipping_details_title
        else
            com.cysaria.common.R.string.common_owner_details_text

    // Maps the raw delivery code back to its enum entry; the result is null when no entry has that
    // code.
    val deliveryType = RenewVLDeliveryType.values().firstOrNull { it.code == replaceVehicleExtra.deliveryType }

    RtaCardWithTitle(modifier = Modifier
        .padding(bottom = 16.dp, end = 16.dp, start = 16.dp)
        .fillMaxWidth()
        .wrapContentHeight(),
        title = stringResource(title)) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {

            // The shipping type's description is the value placed into the courier details format
            // string below.
            val shippingAddress = replaceVehicleExtra.courierDetails?.shippingType?.description
            // Each contact row is shown only when its field is non-null and non-empty; the
            // empty-string fallback only satisfies the non-null text parameter.
            AnimatedVisibility(visible = !replaceVehicleExtra.courierDetails?.userFullName.isNullOrEmpty()) {
                RowText(
                    modifier = Modifier.height(42.dp),
                    text1 = replaceVehicleExtra.courierDetails?.userFullName ?: "",
                    text2 = stringResource(id = com.cysaria.common.R.string.common_name),
                    weight1 = Modifier.weight(1f),
                    weight2 = Modifier.weight(1f),
                )
            }
            AnimatedVisibility(visible = !replaceVehicleExtra.courierDetails?.userMobileNumber.isNullOrEmpty()) {
                RowText(
                    modifier = Modifier.height(42.dp),
                    text1 = replaceVehicleExtra.courierDetails?.userMobileNumber ?: "",
                    text2 = stringResource(id = com.cysaria.common.R.string.common_mobile_number),
                    weight1 = Modifier.weight(1f),
                    weight2 = Modifier.weight(1f),
                )
            }
            AnimatedVisibility(visible = !replaceVehicleExtra.courierDetails?.userEmail.isNullOrEmpty()) {
                RowText(
                    modifier = Modifier.height(42.dp),
                    text1 = replaceVehicleExtra.courierDetails?.userEmail ?: "",
                    text2 = stringResource(id = com.cysaria.common.R.string.common_email),
                    weight1 = Modifier.weight(1f),
                    weight2 = Modifier.weight(1f),
                )
            }

            // Falls back to the collect-at-service-center text when the code matches no enum entry
            // or the entry has no title.
            val collectDeliveryAddress = deliveryType?.title?.let { stringResource(id = it) } ?: stringResource(com.cysaria.common.R.string.pr_delivery_method_collect_service_center)
            val deliveryMethod = String.format(stringResource(id = com.cysaria.common.R.string.shipping_courier_details), shippingAddress)
            // Inside the PDS-only block below this always takes the courier branch; the other
            // branch matters only if that visibility condition changes.
            val deliveryMethodText =
                if (replaceVehicleExtra.deliveryType == RenewVLDeliveryType.PDS.code)
                    deliveryMethod else collectDeliveryAddress

            Log.e("deliveryMethod" ,"$deliveryType ${replaceVehicleExtra.deliveryType}")

            // Delivery method, expected delivery and address rows are shown only for PDS delivery.
            AnimatedVisibility(visible = replaceVehicleExtra.deliveryType == RenewVLDeliveryType.PDS.code) {
                Column(modifier = Modifier) {
                    RowText(
                        modifier = Modifier.height(42.dp),
                        text1 = deliveryMethodText,
                        text2 = stringResource(id = R.string.delivery_method_text),
                        weight1 = Modifier.weight(1f),
                        weight2 = Modifier.weight(1f),
                    )
                    Space()
                    RowText(
                        modifier = Modifier.height(42.dp),
                        text1 = stringResource(id = com.cysaria.common.R.string.shipping_fee_same_day),
                        text2 = stringResource(id = R.string.expected_delivery_text),
                        weight1 = Modifier.weight(1f),
                        weight2 = Modifier.weight(1f),
                    )
                    Space()
                    // A minimum height, instead of the fixed 42dp of the other rows, lets a
                    // multi-line address grow, and top alignment keeps the label beside its first
                    // line.
                    RowText(
                        modifier = Modifier.heightIn(min = 42.dp),
                        text1 = replaceVehicleExtra.courierDetails?.selectedAddress.getFullAddress(),
                        text2 = stringResource(id = R.string.address_text),
                        weight1 = Modifier.weight(1f),
                        weight2 = Modifier.weight(1f),
                        verticalAlignmentSpaceBy = Alignment.Top,
                        horizontalSpaceBy = Arrangement.Start,
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PaymentSummaryMainScreen_Preview() {
    // Previews with default state and extra and a no-op pay callback, so it renders without a view
    // model or navigation.
    PaymentMainScreen(uiState = PaymentState(), ReplaceVehicleExtra()) {}
}
