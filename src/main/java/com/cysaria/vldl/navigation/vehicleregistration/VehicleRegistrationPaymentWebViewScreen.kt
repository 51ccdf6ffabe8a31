/*
 * Registers the payment web view destination, which receives its VehicleRegistrationExtra through
 * back stack state rather than route arguments. navigateTo saves the extra on the current entry
 * and opens the route. The composable looks up the extra on the previous entry and renders the
 * aliased web view content with a VehicleRegistrationPaymentViewModel.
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
import com.cysaria.vldl.vehicleregistration.payment.VehicleRegistrationPaymentViewModel
import com.cysaria.vldl.vehicleregistration.payment.VehicleRegistrationPaymentWebViewScreen as VehicleRegistrationPaymentWebViewScreenContent

object VehicleRegistrationPaymentWebViewScreen : NavigationCommand{

    private const val ROUTE = "vrpaymentWebView"
    /**
     * Unlike the other payment routes, this key is the plain "extra" with no route prefix.
     */
    private const val ARG_EXTRA = "extra"


    override val destination = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: VehicleRegistrationExtra
        ) {
        // Runs before navigate so that the extra lands on the entry the destination later treats
        // as previous.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addVehicleRegistrationPaymentWebViewScreen(navController: NavHostController) {
        composable(destination, arguments) {
            // With no extra present, this returns from the composable and leaves the destination
            // blank.
            val extra = getArgExtra(navController) ?: return@composable
            // hiltViewModel scopes this instance to the web view's own back stack entry, so it is
            // a separate instance from the one on the payment method screen.
            val viewModel: VehicleRegistrationPaymentViewModel = hiltViewModel()
            VehicleRegistrationPaymentWebViewScreenContent(vehicleRegistrationExtra = extra, model = viewModel, navController = navController)
        }
    }
    /**
     * Reads with the same ARG_EXTRA key used in navigateTo; the cast throws for a value of any
     * other type.
     */
    private fun getArgExtra(navController: NavController) =
        NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
            as VehicleRegistrationExtra?
}
