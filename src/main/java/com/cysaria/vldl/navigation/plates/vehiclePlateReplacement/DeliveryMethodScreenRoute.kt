/*
 * Adds the DeliveryMethodScreen destination and hands it a DeliveryMethodScreenRouteExtra through
 * back stack state instead of route arguments. navigateTo stores the extra on the current entry
 * and then navigates. The destination reads the extra back from the previous entry, so callers
 * must go through navigateTo.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.DeliveryMethodScreen

object DeliveryMethodScreenRoute : NavigationCommand {
    private const val ROUTE = "DeliveryMethodScreenRoute"
    private const val ARG_EXTRA = "DeliveryMethodScreenRoute_extra"
    override val destination: String = ROUTE
    fun navigateTo(navController: NavController, extra: DeliveryMethodScreenRouteExtra) {
        // Done before navigate so that the entry being left holds the extra, which becomes the
        // previous entry that getExtraArg reads.
        navController.setValueInCurrentBackStack(key = ARG_EXTRA, value = extra)
        navController.navigate(ROUTE)
    }
    internal fun NavGraphBuilder.addDeliveryMethodScreenRouteToNavGraph(navController: NavHostController) {
        composable(destination) {
            val currentNavController by rememberUpdatedState(navController)
            // If no extra is found, this destination draws nothing.
            val extra = getExtraArg(currentNavController) ?: return@composable
            DeliveryMethodScreen(
                navController,
                extra
            )
        }

    }

    private fun getExtraArg(navController: NavController) =
        navController.getValueFromPreviousBackStack(ARG_EXTRA) as DeliveryMethodScreenRouteExtra?
}
