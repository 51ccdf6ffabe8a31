/*
 * Registers and opens the new plate design chooser, handing a ChooseNewPlateDesignScreenRouteExtra
 * object over through back stack state rather than route arguments. navigateTo stores the object
 * under ARG_EXTRA before navigating. The graph entry reads it from the previous back stack entry
 * and renders nothing when it is missing.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign.ChooseNewPlateDesignScreen

object ChooseNewPlateDesignScreenRoute : NavigationCommand {
    override val destination: String = ROUTE
    private const val ROUTE = "ChooseNewPlateDesignScreenRoute"
    private const val ARG_EXTRA = "ChooseNewPlateDesignScreenRoute_extra"

    fun navigateTo(navController: NavController, extra: ChooseNewPlateDesignScreenRouteExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addChooseNewPlateDesignScreenRouteToNavGraph(
        navController: NavHostController
    ) {
        composable(ROUTE) {
            // Reads the latest controller passed in on recomposition, not the one captured at
            // first composition.
            val currentNavController by rememberUpdatedState(navController)
            val extra = getExtraArg(currentNavController) ?: return@composable
            ChooseNewPlateDesignScreen(
                navController = navController,
                extra = extra
            )
        }
    }

    /**
     * A null result makes the destination return early, which leaves the screen empty.
     */
    private fun getExtraArg(navController: NavController): ChooseNewPlateDesignScreenRouteExtra? {
        return NavControllerUtils
            .getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }
}
