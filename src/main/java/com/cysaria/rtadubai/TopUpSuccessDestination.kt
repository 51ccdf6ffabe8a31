/*
 * Shows the top-up success screen for a navigation entry, passing it the "type" argument string, a
 * Hilt-provided OrderConfirmationViewModel and the controller.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.nol.orderconfirmation.OrderConfirmationViewModel
import com.cysaria.nol.successscreen.TopUpSuccessScreen

@Suppress("DEPRECATION")
class TopUpSuccessDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {

        // orEmpty() makes a missing arguments bundle or a missing key produce an empty string
        // rather than null, which matches the non-null String type.
        val type:String = backStackEntry.arguments?.getString("type").orEmpty()

        val viewModel:OrderConfirmationViewModel = hiltViewModel()

        TopUpSuccessScreen( viewModel,navController,type)
    }
}
