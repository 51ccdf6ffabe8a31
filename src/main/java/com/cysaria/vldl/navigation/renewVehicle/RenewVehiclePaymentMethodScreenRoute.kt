/*
 * Registers the payment-method step of vehicle renewal as a navigation destination and passes it a
 * RenewVehicleExtra through the back stack rather than the route string. navigateTo stores the
 * extra under "extra", then navigates. The registered composable reads the extra back under the
 * same key and renders RenewVLPaymentScreen with a back handler.
 */
package com.cysaria.vldl.navigation.renewVehicle

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.renewVehicleLicense.payment.RenewVLPaymentScreen

object RenewVehiclePaymentMethodScreenRoute : NavigationCommand {

    private const val ROUTE = "renew_vehicle_payment_method_screen"
    override val destination: String
        get() = ROUTE

    private const val ARG_EXTRA = "extra"

    fun navigateTo(navController: NavController, extra: RenewVehicleExtra) {
        // The extra is stored before navigate, so it is already in place when the destination
        // first composes and looks it up.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRenewVehiclePaymentMethodScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments
        ) { backStackEntry ->
            val currentNavController = rememberUpdatedState(newValue = navController)
            // If nothing is found under the key, the destination returns early and shows nothing.
            val extra = getArgExtra(navController = currentNavController.value) ?: return@composable
            // The lambda is keyed on the State holder, so it is built once yet reads value at
            // click time and uses the latest navController.
            val onClickBackButton: () -> Unit = remember(currentNavController) {
                {
                    currentNavController.value.navigateUp()
                }
            }
            RenewVLPaymentScreen(navController, renewVehicleExtra = extra, onClickBackButton = onClickBackButton)
        }
    }

    private fun getArgExtra(navController: NavController): RenewVehicleExtra? {
        return navController.getValueFromPreviousBackStack(key = ARG_EXTRA) as RenewVehicleExtra?
    }

}
