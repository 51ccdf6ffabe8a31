/*
 * Registers and opens the plate replacement service center selection screen, passing a
 * RPlateReplacementServiceCenterScreenRouteExtra object instead of strings. The whole object is
 * set on the current back stack entry before navigate. The destination reads it back with the same
 * type parameter and hands it to PlateReplacementSelectServiceCenter with a Hilt view model.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.serviceCenter.PlateReplacementSelectServiceCenter
import com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.serviceCenter.PlateReplacementSelectServiceCenterViewModel

object PlateReplacementServiceCenterScreenRoute : NavigationCommand {
    private const val ROUTE = "plate_replacement_service_center"
    private const val ARG_EXTRA = "plate_replacement_service_center_extra"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, extra: RPlateReplacementServiceCenterScreenRouteExtra) {
        // The object itself is handed to setValueInCurrentBackStack, with no conversion to a route
        // string in this code.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addPlateReplacementServiceCenterScreenRouteToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            // If no extra is found under ARG_EXTRA, the destination returns early, drawing nothing
            // and creating no view model.
            val extra = NavControllerUtils.getValueFromPreviousBackStack<RPlateReplacementServiceCenterScreenRouteExtra>(currentNavController, ARG_EXTRA) ?: return@composable
            val viewModel = hiltViewModel<PlateReplacementSelectServiceCenterViewModel>()
            // The extra is passed to the screen as placeReplacementExtra.
            PlateReplacementSelectServiceCenter(viewModel = viewModel, navController = navController, placeReplacementExtra = extra)
        }
    }
}
