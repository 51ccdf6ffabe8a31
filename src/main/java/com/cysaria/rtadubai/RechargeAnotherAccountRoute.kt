/*
 * Opens the screen for recharging another account, pairing the nav controller with a Hilt-provided
 * view model; it reads no route arguments.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.services.recharge_another_account.RechargeAnotherAccountMainScreen
import com.cysaria.services.recharge_another_account.RechargeAnotherAccountViewModel

internal class RechargeAnotherAccountRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // The view model is tied to the current ViewModelStoreOwner, so it lasts as long as this
        // destination stays on the back stack.
        val viewModel: RechargeAnotherAccountViewModel = hiltViewModel()
        RechargeAnotherAccountMainScreen(navController, viewModel)
    }
}
