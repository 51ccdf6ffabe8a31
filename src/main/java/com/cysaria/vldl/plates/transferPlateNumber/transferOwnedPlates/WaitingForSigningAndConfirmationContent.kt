/*
 * Renders two steps of transferring an owned plate to a buyer, both drawn only from a
 * StepperOwnedPlateStates value. The waiting screen is read-only: a success alert, the masked
 * buyer card and an info alert. The confirmation screen adds a terms checkbox and a continue
 * button, and sends each user action to the caller through onAction as a string key plus an
 * optional payload. Neither screen keeps local state, so the caller must update the state after an
 * action for the screen to change.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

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
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.BuyerSellerCard
import com.cysaria.vldl.plates.constants.transferServiceConstants.MaskType

/**
 * Has no callbacks, so nothing on this screen can send an action back to the caller.
 */
@Composable
fun WaitingForSigningContent(
    state: StepperOwnedPlateStates,
) {
    // The vertical scroll lets the alerts and buyer card stay reachable on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        // showSnackbar is fixed to true, so this success alert appears whenever the screen is
        // shown.
        AlertSnackbarBoxLayout(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp),
            message = stringResource(R.string.transfer_plate_sms_buyer_interest),
            alertSnackbarType = AlertSnackbarType.SUCCESS,
            showSnackbar = true
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The empty changeBuyer keeps the buyer fixed on this screen. Mobile number and traffic
        // file stay fully masked.
        BuyerSellerCard(
            state = state.buyerSellerDetails,
            maskName = MaskType.FIRST,
            maskPhone = MaskType.ALL,
            maskTrafficFile = MaskType.ALL,
            maskNationality = MaskType.NONE,
            changeBuyer = { },
            text = stringResource(R.string.transfer_plate_buyer_details_found),
            userType = state.selectedBuyerType
        )

        // The wider vertical padding (24.dp) sets this info alert apart from the buyer card above
        // it.
        AlertSnackbarBoxLayout(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp),
            message = stringResource(R.string.transfer_plate_buyer_acceptance_sms),
            alertSnackbarType = AlertSnackbarType.INFO,
            showSnackbar = true
        )
    }
}

/**
 * onAction takes an action key and a payload. The two terms actions send null, and only
 * "OnContinueClicked" carries argument.
 */
@Composable
fun ConfirmationContent(
    state: StepperOwnedPlateStates,
    onAction: (String, Any?) -> Unit,
    argument: String,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        // Uses the same masking as the waiting screen: names with MaskType.FIRST, mobile number
        // and traffic file with MaskType.ALL. The no-op changeBuyer means the buyer cannot be
        // changed here.
        BuyerSellerCard(
            state = state.buyerSellerDetails,
            maskName = MaskType.FIRST,
            maskPhone = MaskType.ALL,
            maskTrafficFile = MaskType.ALL,
            maskNationality = MaskType.NONE,
            changeBuyer = { },
            text = stringResource(R.string.transfer_plate_buyer_details_found),
            userType = state.selectedBuyerType
        )

        Spacer(modifier = Modifier.weight(1f))

        // isChecked comes only from state. Both callbacks just report an event with a null
        // payload, so the box shows a new value only after the handler of
        // "OnCheckTermsAndConditions" updates isTermsAndConditionsChecked.
        TermsAndConditionsCheckBoxComponent(
            isChecked = state.isTermsAndConditionsChecked,
            onTermsAndConditionsChecked = {
                onAction.invoke("OnCheckTermsAndConditions", null)
            },
            onClickTermsAndConditionsText = {
                onAction.invoke("OnClickTermsAndConditionsText", null)
            },
            optionalText =  stringResource(R.string.transfer_plate_i_hereby_approve_the),
            optionalText2 =  stringResource(R.string.transfer_plate_of_the_service)
        )

        // The row holds the single continue button below the terms text, with 16.dp padding on
        // each side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // enabled reads the same flag as the checkbox. For example, with
            // isTermsAndConditionsChecked false the button is disabled and sends nothing. Once the
            // flag is true, a tap calls onAction("OnContinueClicked", argument), passing argument
            // to the caller unchanged.
            RtaOneTextButton(
                PrimaryButton(
                text = stringResource(R.string.transfer_plate_continue),
                enabled = state.isTermsAndConditionsChecked,
                onClick = {
                    onAction("OnContinueClicked", argument)
                })
            )

        }

    }
}
