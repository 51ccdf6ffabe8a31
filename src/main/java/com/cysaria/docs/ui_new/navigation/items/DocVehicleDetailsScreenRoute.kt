/*
 * Registers the vehicle document details destination and the navigation into it, passing a
 * VehicleDetailsScreenExtra through back-stack saved state instead of route arguments. The value
 * is written on the caller's entry before navigate and read back from the previous entry when the
 * composable first composes.
 */
package com.cysaria.docs.ui_new.navigation.items

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.docs.ui_new.vehicle.details.VehicleDocDetailsScreen
import com.cysaria.navigation.NavigationCommand

internal object DocVehicleDetailsScreenRoute : NavigationCommand {
    /**
     * ROUTE is a compile-time constant, so it already has its value here even though it is
     * declared below.
     */
    override val destination: String = ROUTE

    private const val ROUTE = "Doc_Vehicle_Details_Screen"
    private const val ARG_EXTRA = "extra"


    fun navigateTo(navController: NavController, extra: VehicleDetailsScreenExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)

        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addDocVehicleDetailsScreenToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {
            // Nothing to show when the extra was not passed by navigateTo.
            val arg: VehicleDetailsScreenExtra = remember(navController) {
                getExtraArg(navController)
            } ?: return@composable
            // Reached only when the extra was found.
            VehicleDocDetailsScreen(selectedDoc = arg.docData, navController)
        }
    }
    private fun getExtraArg(navController: NavController): VehicleDetailsScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }
}
