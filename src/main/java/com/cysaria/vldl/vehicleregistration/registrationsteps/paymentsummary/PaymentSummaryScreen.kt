/*
 * Shows the payment summary step of vehicle registration: an upper area with the application
 * criteria box and a scrollable list of fee detail boxes ending in the total due, and a lower area
 * with a pay button. The entry composable collects the view model's state, passes it down to the
 * main screen and then to the card list, and sends pay clicks back to the view model for
 * navigation. The view model must get the nav controller and registration extra through
 * setController before navigation can work. Error display and the loader are both driven by flags
 * in the same state.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.paymentsummary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.vldl.VehicleRegistrationBoxInfo
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.vldl.R
import com.cysaria.vldl.common.paymentsummary.PaymentSummaryDetailsBox

@Composable
fun PaymentSummaryScreen(viewModel: PaymentSummaryVM,
                         navController: NavController,
                         vehicleRegistrationExtra: VehicleRegistrationExtra) {
    val state by viewModel.uiPaymentSummaryState.collectAsState()
    // Held with remember rather than rememberSaveable, so the flag resets and setController runs
    // again whenever this composable re-enters composition.
    var isInitialized by remember { mutableStateOf(false) }

    // Flipping the key to true restarts the effect, but the guard makes that second run do
    // nothing.
    LaunchedEffect(key1 = isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController, vehicleRegistrationExtra)
            isInitialized = true
        }
    }

    // Dismissing the sheet clears the error entity and hides the sheet in one call.
    GeneralErrorBottomSheet(titleRes = stringResource(id = R.string.vr_title), isShowErrorBottomSheet = state.isShowErrorBottomSheet, message = state?.errorEntity?.errorMessage) {
        viewModel.updateErrorState(null, false)
    }

    CustomLoaderComponent(showLoader = state.isLoading) {
        PaymentSummaryMainScreen(uiState = state, vehicleRegistrationExtra = vehicleRegistrationExtra) {
            viewModel.navigateToPaymentMethodScreen()
        }
    }
}


@Composable
private fun PaymentSummaryMainScreen(uiState: PaymentSummaryState,
                                     vehicleRegistrationExtra: VehicleRegistrationExtra,
                                     onPayButtonClicked: () -> Unit
) {
    Column {
        // The weights give the content 85% of the height and the button row 15%, so the button
        // stays visible while the cards scroll.
        Column(modifier = Modifier.weight(0.85F)) {
            Column {
                 // Only the first application's criteria is shown. It is null when the basket, its
                 // application list or that first entry is missing.
                 val application = vehicleRegistrationExtra.loadBasketResponse?.applications?.firstOrNull()?.applicationCriteria
                VehicleRegistrationBoxInfo(criteria = application)
            }
            Spacer(Modifier.height(24.dp))
            SummaryDetailsCards(uiState = uiState)
        }
        Column(modifier = Modifier
            .weight(0.15F)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()){
            RtaOneTextButton {
                PrimaryButton(
                    onClick = { onPayButtonClicked() },
                    enabled = true,
                    text = stringResource(id = com.cysaria.common.R.string.common_button_pay)
                )
            }
        }
    }
}

@Composable
private fun SummaryDetailsCards(uiState: PaymentSummaryState) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 18.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // Null entries are skipped, and so are entries whose item list is null or empty. With 2F
        // and 1F weights, each title takes two thirds of the row and its value one third.
        uiState.paymentSummaryData?.forEach { paymentSummaryDetailsData ->
            paymentSummaryDetailsData?.let {
                if(it.paymentSummaryItems?.isNotEmpty() == true){
                    PaymentSummaryDetailsBox(paymentSummaryData = paymentSummaryDetailsData, titleModifier = Modifier.weight(2F), valueModifier = Modifier.weight(1F))
                }

            }
        }
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // The total comes from the state's own copy of the extra, not the parameter used for
            // the criteria box. It is null if any link in the chain is missing.
            val totalAmountDue = uiState.vehicleRegistrationExtra?.invoiceSummaryResponse?.invoiceSummary?.totalAmountDue
            FeesTotalAmountCardView(
                totalAmount = totalAmountDue
            )
        }
        Spacer(Modifier.height(24.dp))

    }
}

@Preview(showSystemUi = true)
@Composable
private fun PaymentSummaryMainScreen_Preview() {
    // The preview uses a default state and extra, so there are no cards and the total is whatever
    // those defaults give.
    PaymentSummaryMainScreen(PaymentSummaryState(), VehicleRegistrationExtra(), {})
}
