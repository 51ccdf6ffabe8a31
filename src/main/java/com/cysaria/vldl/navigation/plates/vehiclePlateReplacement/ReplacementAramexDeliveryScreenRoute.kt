/*
 * Registers the Aramex delivery screen in a navigation graph and opens it with a Parcelable extra.
 * navigateTo stores the extra on the back stack before navigating. The graph's composable then
 * reads it back through getExtraArg and hands it to the screen.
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
import com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.aramex.ReplacementAramexDeliveryScreen

object ReplacementAramexDeliveryScreenRoute : NavigationCommand {

    override val destination: String = "ReplacementAramexDeliveryScreenRoute"

    // ----------------------------------------
    // ENTRY POINTS - PUBLIC
    // ----------------------------------------
    /**
     * sets the [extra] arg
     * @navcontroller Please provide current instance of NavController
     * */
    fun navigateTo(navController: NavController, extra: ReplacementAramexDeliveryScreenRouteExtra) {
        // The extra is written before navigate, while the calling screen's entry is still current;
        // getExtraArg later reads it through getValueFromPreviousBackStack from the destination.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        // ROUTE holds the same string as destination, so this reaches the composable registered
        // below.
        navController.navigate(ROUTE)
    }

    // ----------------------------------------
    // ENTRY POINTS - INTERNAL - For Graph Only
    // ----------------------------------------

    internal fun NavGraphBuilder.addReplacementAramexDeliveryScreenRouteToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination) {
            // rememberUpdatedState makes the extra lookup use the latest controller passed in
            // across recompositions.
            val currentNavController by rememberUpdatedState(navController)
            // When no extra is found, the result is null and the destination renders nothing.
            getExtraArg(currentNavController)?.let { extra ->
                ReplacementAramexDeliveryScreen(
                    navController = navController,
                    extra = extra
                )
            }
        }
    }
    
    private const val ROUTE = "ReplacementAramexDeliveryScreenRoute"
    /**
     * The route name prefix keeps this key apart from other routes' keys on the same back stack
     * entry.
     */
    private const val ARG_EXTRA = "ReplacementAramexDeliveryScreenRoute_extra"

    /**
     * This returns null when nothing was stored under ARG_EXTRA.
     */
    fun getExtraArg(navController: NavController): ReplacementAramexDeliveryScreenRouteExtra? =
        navController.getValueFromPreviousBackStack(ARG_EXTRA)
}
