/*
 * Turns a navigation back-stack entry into the payment receipt screen, giving it a Hilt-provided
 * PaymentViewModel and the held controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.paymentscreen.PaymentViewModel
import com.cysaria.vldl.paymentscreen.VLDLPaymentReceiptScreen

class PaymentReceiptDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The view model is resolved from the current store owner.
        val viewModel: PaymentViewModel = hiltViewModel()
        VLDLPaymentReceiptScreen(viewModel, navController)
    }
}
