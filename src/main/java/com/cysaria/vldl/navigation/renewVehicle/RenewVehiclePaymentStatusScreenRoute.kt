/*
 * Registers the payment-status step of vehicle renewal and hands it a RenewVehicleExtra through
 * the back stack. navigateTo stores the extra under "extra" and then navigates to the route. The
 * composable added by addRenewVehiclePaymentStatusScreenToNavGraph looks the extra up under the
 * same key and, when it is present, renders RenewVehiclePaymentStatusScreen with it.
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
import com.cysaria.vldl.renewVehicleLicense.payment.status.RenewVehiclePaymentStatusScreen

object RenewVehiclePaymentStatusScreenRoute: NavigationCommand {

    private const val ROUTE = "renew_vehicle_payment_status_screen"
    override val destination: String
        get() = ROUTE

    private const val ARG_EXTRA = "extra"

    fun navigateTo(navController: NavController, extra: RenewVehicleExtra) {
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRenewVehiclePaymentStatusScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments
        ) { backStackEntry ->
            val currentNavController = rememberUpdatedState(newValue = navController)
            // A missing extra ends the composable early, so the status screen never composes
            // without one.
            val extra = getArgExtra(navController = currentNavController.value) ?: return@composable
            RenewVehiclePaymentStatusScreen(navController, extra = extra)
        }
    }

    private fun getArgExtra(navController: NavController): RenewVehicleExtra? {
        // The cast targets the nullable type, so an absent value yields null for the caller's
        // elvis check instead of failing.
        return navController.getValueFromPreviousBackStack(key = ARG_EXTRA) as RenewVehicleExtra?
    }

}
