/*
 * Registers the payment status destination, which is reached with a VehicleRegistrationExtra
 * carried on the back stack. navigateTo puts the extra on the entry that is current before
 * navigating. That entry becomes the previous one once this screen shows, and the destination
 * reads the extra back from there. The extra goes to VehicleRegistrationPaymentStatusScreen with a
 * view model obtained from Hilt.
 */
package com.cysaria.vldl.navigation.vehicleregistration

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicleregistration.payment.status.VehicleRegistrationPaymentStatusScreen
import com.cysaria.vldl.vehicleregistration.payment.status.VehicleRegistrationPaymentStatusScreenVM

object VehicleRegistrationPaymentStatusScreenRoute : NavigationCommand{
    private const val ROUTE = "VehicleRegistrationPaymentStatusScreen"

    /**
     * The value is "VehicleRegistrationPaymentStatusScreenextra", so it does not clash with keys
     * from the other payment routes.
     */
    private const val ARG_EXTRA = "${ROUTE}extra"

    override val destination = ROUTE

    fun navigateTo(
        navController: NavController,
        extra : VehicleRegistrationExtra
    ) {
        // Swapping these two calls would store the extra on the new entry, where getArgExtra would
        // not look for it.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addVehicleRegistrationPaymentStatusScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            // A null extra ends the composable early, so the status screen is skipped and nothing
            // is drawn.
            val extra = getArgExtra(navController)?: return@composable
            VehicleRegistrationPaymentStatusScreen(
                viewModel = hiltViewModel<VehicleRegistrationPaymentStatusScreenVM>(), navController, extra
            )
        }
    }

    /**
     * A stored value that is not a VehicleRegistrationExtra makes this cast throw instead of
     * returning null.
     */
    private fun getArgExtra(navController: NavController) =
        NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
            as VehicleRegistrationExtra?
}
