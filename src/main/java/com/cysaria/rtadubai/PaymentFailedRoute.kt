/*
 * Opens the payment-failed screen for a navigation entry and passes it the transaction reference
 * from the route arguments.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.vldl.paymentscreen.PaymentFailedScreen

internal class PaymentFailedRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        val transactionRef = navBackStackEntry.arguments?.getString("transactionRef")
        // A missing transactionRef reaches the screen as an empty string, never null.
        PaymentFailedScreen(transactionRef ?: "", navController)
    }
}
