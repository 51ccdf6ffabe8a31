/*
 * Registers the web-view payment step of vehicle renewal and passes it a RenewVehicleExtra through
 * the back stack instead of route arguments. navigateTo writes the extra under "extra" before
 * calling navigate. The composable from addRenewVehiclePaymentWebViewScreenToNavGraph reads the
 * extra back under that key and renders RenewVehiclePaymentWebViewScreen.
 */
package com.cysaria.vldl.navigation.renewVehicle

import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.renewVehicleLicense.payment.RenewVehiclePaymentWebViewScreen

object RenewVehiclePaymentWebViewScreenRoute : NavigationCommand {

    private const val ROUTE = "renew_vehicle_payment_webview_screen"
    override val destination: String
        get() = ROUTE

    /**
     * The writer in navigateTo and the reader in getArgExtra use this same key, so renaming only
     * one side would make the lookup miss.
     */
    private const val ARG_EXTRA = "extra"

    fun navigateTo(navController: NavController, extra: RenewVehicleExtra) {
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRenewVehiclePaymentWebViewScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments
        ) { backStackEntry ->
            val currentNavController = rememberUpdatedState(newValue = navController)
            // Without an extra the block returns, and the web view is never created.
            val extra = getArgExtra(navController = currentNavController.value) ?: return@composable
            RenewVehiclePaymentWebViewScreen(renewVehicleExtra = extra, navController = navController)
        }
    }

    private fun getArgExtra(navController: NavController): RenewVehicleExtra? {
        return navController.getValueFromPreviousBackStack(key = ARG_EXTRA) as RenewVehicleExtra?
    }

}
