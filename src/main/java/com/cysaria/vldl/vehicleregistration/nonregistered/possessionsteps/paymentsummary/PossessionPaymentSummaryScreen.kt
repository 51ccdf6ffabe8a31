/*
 * Shows the payment summary step of the possession flow and lets the user go on to pay. The screen
 * gets its view model from Hilt and collects its payment summary state, then gives it the
 * navigation controller and registration extra once. A loader wraps the content, which holds the
 * vehicle info box, the summary cards and a pay button. An error bottom sheet sits alongside it.
 * SummaryDetailsCards collects the same state on its own and draws each non-empty summary group
 * and the total amount due.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.paymentsummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.vldl.VehicleRegistrationBoxInfo
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.vldl.common.paymentsummary.PaymentSummaryDetailsBox

@Composable
fun PossessionPaymentSummaryScreen(
    navController: NavController,
    vehicleRegistrationExtra: VehicleRegistrationExtra
) {
    val vm: PossessionPaymentSummaryVM = hiltViewModel()
    val state: PossessionPaymentSummaryState by vm.uiPaymentSummaryState.collectAsState()
    // isInit is remembered, so it stays true across recompositions and setController is not called
    // again while the screen stays composed.
    var isInit by remember { mutableStateOf(false) }

    // Pass the navigation controller and extra to the view model only once
    LaunchedEffect(key1 = isInit) {
        // Setting isInit to true changes the effect's key and starts it again, and this check
        // makes that second run do nothing.
        if (isInit.not()) {
            vm.setController(navController, vehicleRegistrationExtra)
            isInit = true
        }
    }

    // The sheet's visibility and message come from state, and dismissing it passes null and false
    // to updateErrorState.
    GeneralErrorBottomSheet(
        title = stringResource(id = com.cysaria.vldl.R.string.vr_title),
        isVisible = state.isShowErrorBottomSheet,
        description = state.errorEntity?.errorMessage,
        errorButtonAction = {
            vm.updateErrorState(null, false)
        })

    CustomLoaderComponent(showLoader = state.isLoading) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The two weighted columns split the outer column's height in an 85 to 15 ratio, with
            // the summary above and the pay button below.
            Column(
                Modifier
                    .weight(.85F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Shows the criteria of the first application in the basket, or passes null
                    // when the basket response or its applications are null.
                    VehicleRegistrationBoxInfo(vehicleRegistrationExtra.loadBasketResponse?.applications?.first()?.applicationCriteria)
                }
                Spacer(Modifier.height(24.dp))

                SummaryDetailsCards(vm = vm)
            }
            Column(
                Modifier
                    .weight(.15F)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RtaOneTextButton {
                    PrimaryButton(
                        {
                            // Passes the extra held in state, not the screen's
                            // vehicleRegistrationExtra parameter.
                            vm.navigateToPaymentMethodScreen(navController, state.vehicleRegistrationExtra)
                        },
                        true,
                        stringResource(id = com.cysaria.common.R.string.common_button_pay)
                    )
                }
            }
        }
    }
}

@Composable
private fun SummaryDetailsCards(vm: PossessionPaymentSummaryVM) {
    // Collecting the flow here lets the cards recompose from state without the parent passing
    // values down.
    val state: PossessionPaymentSummaryState by vm.uiPaymentSummaryState.collectAsState()
    Column(
        Modifier
            .fillMaxSize()
            .padding(top = 18.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null list draws no cards, and null groups or groups with no items are skipped.
        state.paymentSummaryData?.forEach { paymentSummaryData ->
            paymentSummaryData?.let {

                if (it.paymentSummaryItems.isNotEmpty()) {
                    // The two modifiers use weights of 2 and 1 and are built in this column's
                    // scope before being handed to the box.
                    PaymentSummaryDetailsBox(
                        it,
                        Modifier.weight(2f),
                        Modifier.weight(1f)
                    )
                }
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The total is null when either the outer or the nested invoiceSummary is null.
            FeesTotalAmountCardView(totalAmount = state.invoiceSummary?.invoiceSummary?.totalAmountDue)
        }
        Spacer(Modifier.height(24.dp))
    }
}
