/*
 * Registers the manage-plate details screen and opens it with one PlatesInfo carried on the
 * calling back stack entry. Unlike its neighbours, the destination creates no view model.
 * DetailsManagePlateScreen receives only the plate and the nav controller.
 */
package com.cysaria.vldl.navigation.plates.managePlate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.managePlate.detailsPlateScreen.DetailsManagePlateScreen

object DetailsPlateRoute : NavigationCommand {
    private const val ROUTE = "manage_plate_details"
    /**
     * The key is prefixed with the route name, so it differs from the renew-reserved route's plate
     * key, and each screen reads only its own plate.
     */
    private const val ARG_PLATE = "manage_plate_details_plate"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, plate: PlatesInfo) {
        // The plate goes onto the caller's entry first. After navigate, that entry becomes the
        // details screen's previous entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_PLATE, plate)
        navController.navigate(ROUTE)
    }

    fun addDetailsPlateScreenToNavGraph(navGraphBuilder: NavGraphBuilder, navController: NavHostController) {
        navGraphBuilder.composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            // If no plate is found, nothing is drawn for this destination.
            val plate = NavControllerUtils.getValueFromPreviousBackStack<PlatesInfo>(currentNavController, ARG_PLATE) ?: return@composable
            DetailsManagePlateScreen(navController = navController, plate = plate)
        }
    }
}
