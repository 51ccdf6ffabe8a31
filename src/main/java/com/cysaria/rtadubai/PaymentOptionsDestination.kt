/*
 * Turns a navigation back-stack entry into the payment options screen, giving it a Hilt-provided
 * PaymentViewModel and the controller for onward navigation.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.paymentscreen.PaymentOptionsScreen
import com.cysaria.vldl.paymentscreen.PaymentViewModel

class PaymentOptionsDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The entry's arguments go unused, so every visit builds the screen from the view model
        // alone.
        val viewModel: PaymentViewModel = hiltViewModel()
        PaymentOptionsScreen(viewModel, navController)
    }
}
