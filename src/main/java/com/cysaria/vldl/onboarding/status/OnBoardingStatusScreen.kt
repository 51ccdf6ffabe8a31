/*
 * Shows the pending outcome of an onboarding application on the generic payment result status
 * screen. The title comes from a string resource, the reference comes from the onboarding extra,
 * and the button returns to the services screen.
 */
package com.cysaria.vldl.onboarding.status

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R

@Composable
fun OnBoardingStatusScreenPending(navController: NavController, onBoardingExtra: OnBoardingExtra) {
    val title = stringResource(R.string.onbooarding_pending_title)
    // Built once per composition with no keys, so a later change to the title or the extra does
    // not refresh this state.
    val dataRemember = remember {
        GenericPaymentResultStatusUiState(
            paymentResultStatus = PaymentResultStatus.PENDING,
            statusMessage = title,
            statusDescription = "",
            rtaPaymentReference = onBoardingExtra.appReference
        )
    }
    GenericPaymentResultStatusScreen(
        uiState = dataRemember,
        onPositiveButtonClicked = { ServicesDirection.navigateToServicesScreen(navController) },
    ) {
    }
}
