/*
 * Registers the payment status destination and passes it the ReplaceVehicleExtra through the back
 * stack instead of the route. navigateTo writes the extra under ARG_EXTRA on the current entry
 * before navigating. The composable then reads it from the entry one step back, and it shows the
 * status screen only when a value is found there.
 */
package com.cysaria.vldl.navigation.replaceVehicleLicense

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.replaceVehicleLicense.payment.status.ReplaceVehiclePaymentStatusScreen

internal object ReplaceVehiclePaymentStatusScreenRoute : NavigationCommand {
    private const val ROUTE = "replace_vehicle_payment_status_screen"
    override val destination: String
        get() = ROUTE

    /**
     * Order matters here: once navigate runs, the entry written to would no longer be the one the
     * destination reads as previous.
     */
    fun navigateTo(navController: NavController, extra: ReplaceVehicleExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addReplaceVehiclePaymentStatusScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(route = destination, arguments = arguments) { _ ->
            val currentNavController by rememberUpdatedState(navController)
            // A null or missing extra leaves the destination empty rather than failing.
            getArgExtra(currentNavController)?.let { extra ->
                ReplaceVehiclePaymentStatusScreen(
                    navController = navController,
                    extra = extra,
                )
            }
        }
    }

    private fun getArgExtra(navController: NavController): ReplaceVehicleExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
                as ReplaceVehicleExtra?
    }

    /**
     * This key differs from the main steps route's key, so each route reads only what was stored
     * under its own key.
     */
    private const val ARG_EXTRA = "extra"
}
