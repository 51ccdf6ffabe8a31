/*
 * Registers and opens the plate purchase payment options screen, passing a PaymentArgument through
 * back stack state rather than the route string. navigateTo stores the argument under ARG_ARGUMENT
 * and then navigates to the plain route. The destination registered by the graph extension reads
 * that value back and renders PaymentOptionScreen with a Hilt view model.
 */
package com.cysaria.vldl.navigation.plates.purchase

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.platesService.PaymentArgument
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.purchasePlateNumber.payment.options.PaymentOptionScreen
import com.cysaria.vldl.plates.purchasePlateNumber.payment.options.PaymentViewModel

object PlatePurchasePaymentOptionsRoute : NavigationCommand {
    private const val ROUTE = "plate_purchase_payment_options"
    /**
     * The key is prefixed with the route name, so values stored on one entry for different routes
     * stay apart.
     */
    private const val ARG_ARGUMENT = "plate_purchase_payment_options_argument"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, argument: PaymentArgument) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_ARGUMENT, argument)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPaymentPlatePurchaseOptionsRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            // If no PaymentArgument is found under the key, the destination renders nothing and no
            // view model is created, because the return comes before hiltViewModel.
            val argument = NavControllerUtils.getValueFromPreviousBackStack<PaymentArgument>(currentNavController, ARG_ARGUMENT) ?: return@composable
            val viewModel = hiltViewModel<PaymentViewModel>()
            PaymentOptionScreen(viewModel = viewModel, navController = navController, argument = argument)
        }
    }
}
