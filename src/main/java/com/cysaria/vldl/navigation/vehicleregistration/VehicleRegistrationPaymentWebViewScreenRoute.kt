/*
 * Opens the vehicle registration payment web view screen and hands it a VehicleRegistrationExtra
 * through the back stack instead of the route string. navigateTo stores the extra and then
 * navigates. The graph entry added by the NavGraphBuilder extension reads the extra back and
 * builds the screen with a Hilt view model.
 */
package com.cysaria.vldl.navigation.vehicleregistration

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicleregistration.payment.VehicleRegistrationPaymentViewModel
import com.cysaria.vldl.vehicleregistration.payment.VehicleRegistrationPaymentWebViewScreen

object VehicleRegistrationPaymentWebViewScreenRoute : NavigationCommand {
    private const val ROUTE = "VehicleRegistrationPaymentWebViewScreen"
    /**
     * The key carries the route name, so it does not clash with extras other routes store on the
     * same calling entry.
     */
    private const val ARG_EXTRA = "${ROUTE}extra"

    override val destination: String = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: VehicleRegistrationExtra,

        ) {
        // This must come before navigate. Once navigate runs, the current entry is the new
        // destination, so setting the value afterwards would put it on the wrong entry.
        navController.setValueInCurrentBackStack(
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(route = destination)
    }

    internal fun NavGraphBuilder.addVehicleRegistrationPaymentWebViewScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            // If no extra is found, for example when this destination is reached without
            // navigateTo, the composable returns early and draws nothing.
            val extra = getArgExtra(navController) ?: return@composable

            val model = hiltViewModel<VehicleRegistrationPaymentViewModel>()
            VehicleRegistrationPaymentWebViewScreen(
                vehicleRegistrationExtra=extra,
                model=model,
                navController = navController)
        }

    }

    // The extra is stored on the calling entry by navigateTo, so it is read from the previous entry.
    private fun getArgExtra(navController: NavController): VehicleRegistrationExtra? {
        return navController.getValueFromPreviousBackStack(ARG_EXTRA)
    }
}
