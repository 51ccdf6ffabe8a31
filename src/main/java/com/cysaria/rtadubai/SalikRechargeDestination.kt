/*
 * Renders the Salik recharge screen, wiring a RechargeSalikViewModel obtained from Hilt to the
 * navigation controller held by this class.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.services.recharge.RechargeSalikViewModel
import com.cysaria.services.recharge.SalikRechargeScreen

internal class SalikRechargeDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // hiltViewModel returns the instance kept by the current ViewModelStoreOwner, so
        // recomposition does not create a new one.
        val model: RechargeSalikViewModel = hiltViewModel<RechargeSalikViewModel>()
        SalikRechargeScreen(viewModel = model, navController = navController)
    }
}
