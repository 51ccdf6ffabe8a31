/*
 * Shows the payment summary step of vehicle license renewal with Jetpack Compose.
 * PaymentSummaryScreen gets PaymentSummaryVM from Hilt, collects its state and passes the incoming
 * RenewVehicleExtra to init. Every user action, such as dismissing a sheet, ticking the terms box
 * or paying, goes back to the view model as a call, and the new state recomposes the screen. An
 * error sheet and a terms sheet sit beside a loader that wraps PaymentSummaryMainScreen. That
 * screen lays out the vehicle box and the scrolling summary cards with the total and terms
 * checkbox, and pins the pay button below them.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.payment

import android.util.Log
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.components.vldl.VehicleBoxInfo
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.dao.vldl.renewVehicle.VehicleInfoDetails
import com.cysaria.common.payment.common.component.PayAmountTextView
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.blue_color_10
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.toFormattedString
import com.cysaria.vldl.R
import com.cysaria.vldl.common.paymentsummary.PaymentSummaryDetailsBox

@Composable
fun PaymentSummaryScreen(navController: NavController, renewVehicleExtra: RenewVehicleExtra) {
    // collectAsState is called without an initial value, so uiPaymentSummaryState must be a
    // StateFlow, and its current value is read as uiState.value on each recomposition.
    val vm: PaymentSummaryVM = hiltViewModel()
    val uiState = vm.uiPaymentSummaryState.collectAsState()
    // init is called from an effect rather than directly from the composable body, so the
    // recompositions caused by state updates do not run it again through this line.
    LaunchedEffectOneTime {
        vm.init(renewVehicleExtra)
    }
    /**
     * show error bottom sheet
     */
    GeneralErrorBottomSheet(
        titleHeader = stringResource(R.string.title_renew_vehicle_service),
        showBottomSheet = uiState.value.isShowErrorBottomSheet,
        errorMessage = uiState.value.errorEntity?.errorMessage,
        onCancel = {
            vm.updateErrorState(null, false)
        }
    )
    /**
     * show terms and conditions bottom sheet
     */

    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = uiState.value.showTermsAndConditions,
        dismissBottomSheet = {
            vm.showTermsAndConditions(false)
        },
        onAccept = {
            vm.showTermsAndConditions(false)
            vm.onTermsAndConditionChecked(true)
        },
        stringList = listOf(
            stringResource(R.string.terms_condition_p2),
            stringResource(R.string.terms_condition_p3),
            stringResource(R.string.terms_condition_p4),
            stringResource(R.string.terms_condition_p5),
            stringResource(R.string.terms_condition_p6),
            stringResource(R.string.terms_condition_p7),
            stringResource(R.string.terms_condition_p8),
            stringResource(R.string.terms_condition_p9),
            stringResource(R.string.terms_condition_p10),
            stringResource(R.string.terms_condition_p11),
            stringResource(R.string.terms_condition_p12)
        )
    )
    // The loader wraps the whole main screen while isLoading is true. Accepting in the terms sheet
    // above first hides the sheet and then ticks the checkbox, so the user does not need to tick
    // it by hand.
    CustomLoaderComponent(
        showLoader = uiState.value.isLoading
    ) {
        // uiState.value is read inside the click lambda, so the pay action uses the latest state
        // at tap time. It passes the view model's renewVehicleExtra when that is set, and
        // otherwise the extra this screen was opened with.
        PaymentSummaryMainScreen(
            uiState = uiState.value,
            renewVehicleExtra = renewVehicleExtra,
            onPayButtonClicked = {
                vm.navigateToPaymentMethodScreen(
                    navController,
                    uiState.value.renewVehicleExtra ?: renewVehicleExtra
                )
            },
            onTermsAndConditionChecked = {
                vm.onTermsAndConditionChecked(it)
            },
            showTermsAndConditions = {
                vm.showTermsAndConditions(it)
            })
    }
}

/**
 * main UI component to show payment summary details
 */
@Composable
fun PaymentSummaryMainScreen(
    uiState: PaymentSummaryState,
    renewVehicleExtra: RenewVehicleExtra,
    onPayButtonClicked: () -> Unit,
    onTermsAndConditionChecked: (Boolean) -> Unit,
    showTermsAndConditions: (Boolean) -> Unit
) {
    // Weights 0.9 and 0.1 split the available height 9:1, so the summary area gets most of it and
    // the pay button area keeps a fixed share at the bottom.
    Column {
        Column(
            modifier = Modifier.weight(0.9f)
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            ) {
                // Picks vehicle info from the first basket application, then from the current
                // application, then falls back to an empty VehicleInfoDetails, so VehicleBoxInfo
                // always gets a non-null value. For example, with a null basket and a current
                // application that has vehicle info, the second source is used.
                val vehicleDetails =
                    renewVehicleExtra.basket?.applications?.firstOrNull()?.applicationCriteria?.vehicleInfo
                        ?: renewVehicleExtra.currentApplication?.applicationCriteria?.vehicleInfo
                        ?: VehicleInfoDetails()
                // Expiry information is turned off here, so beforeExpiryDate is passed as 0.
                VehicleBoxInfo(
                    vehicleInfoDetails = vehicleDetails,
                    beforeExpiryDate = 0,
                    showExpireInfo = false
                )
            }

            Spacer(Modifier.height(24.dp))
            SummaryDetailsCards(
                uiState = uiState,
                renewVehicleExtra = renewVehicleExtra,
                showTermsAndConditions = showTermsAndConditions,
                onTermsAndConditionChecked = onTermsAndConditionChecked
            )
        }
        Column(
            modifier = Modifier
                .weight(0.1f)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        ) {
            // The enabled flag comes only from payButtonState; this screen does not link it to the
            // checkbox.
            RtaOneTextButton(
                data =
                    PrimaryButton(
                        onClick = {
                            onPayButtonClicked()
                        },
                        enabled = uiState.payButtonState,
                        text = stringResource(com.cysaria.common.R.string.common_button_pay)
                    )
            )
        }
    }
}

@Composable
fun SummaryDetailsCards(
    uiState: PaymentSummaryState,
    renewVehicleExtra: RenewVehicleExtra,
    showTermsAndConditions: (Boolean) -> Unit,
    onTermsAndConditionChecked: (Boolean) -> Unit
) {
    // Scrolling applies only inside the weighted upper column, so the cards, total and checkbox
    // scroll while the pay button stays in place.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = 18.dp
            )
            .verticalScroll(
                rememberScrollState()
            )
    ) {
        // A null list draws no cards. Null entries are skipped by the safe call, and groups with
        // no items are skipped by the isNotEmpty check.
        uiState.paymentSummaryData?.forEach { paymentSummary ->
            paymentSummary?.apply {
                if (this.paymentSummaryItems.isNotEmpty()) {
                    // The two modifiers carry weights 2f and 1f, a 2:1 ratio between the title
                    // modifier and the value modifier.
                    PaymentSummaryDetailsBox(
                        paymentSummaryData = this,
                        titleModifier = Modifier.weight(2f),
                        valueModifier = Modifier.weight(1f),
                    )
                }
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        blue_color_10,
                        RoundedCornerShape(6.dp)
                    )
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(com.cysaria.common.R.string.common_total),
                    style = RtaOneTheme.typography.bodyBold
                )
                // Logs both totals at error level on every recomposition of this row. Only
                // uiState.totalAmount is displayed.
                Log.e("Amount", "${renewVehicleExtra.totalAmount} ${uiState.totalAmount}")
                PayAmountTextView(
                    style = RtaOneTheme.typography.bodyBold,
                    amount = uiState.totalAmount
                )
            }
        }
        Spacer(Modifier.height(24.dp))
        // The checkbox shows acceptTermsConditions from state. Tapping its text calls
        // showTermsAndConditions(true), which opens the terms sheet at screen level.
        TermsAndConditionsCheckBoxComponent(
            isChecked = uiState.acceptTermsConditions,
            onTermsAndConditionsChecked = onTermsAndConditionChecked,
            onClickTermsAndConditionsText = {
                showTermsAndConditions(true)
            }
        )
    }
}

/**
 * The preview uses a default state, an empty extra and no-op callbacks, so the vehicle box falls
 * back to an empty VehicleInfoDetails.
 */
@Preview("dashboard_payment")
@Composable
fun PaymentSummaryMainScreen_Preview() {
    PaymentSummaryMainScreen(
        PaymentSummaryState(),
        RenewVehicleExtra(),
        {},
        {},
        {}
    )
}
