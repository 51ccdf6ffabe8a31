/*
 * Registers and opens the vehicle source selection screen, passing a VehicleRegistrationExtra
 * through the back stack instead of route arguments. navigateTo stores the extra under a
 * route-specific key on the caller's entry and then navigates. The composable reads it back from
 * the previous entry, builds a Hilt view model and shows the screen. Opening the route without
 * navigateTo leaves nothing to find, so the screen stays blank.
 */
package com.cysaria.vldl.navigation.vehicleregistration

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicleregistration.vehiclesource.VehicleRegistrationSelectSourceScreen
import com.cysaria.vldl.vehicleregistration.vehiclesource.VehicleSourceVM

object VehicleRegistrationSelectSourceScreenRoute : NavigationCommand {

    private const val ROUTE = "VehicleRegistrationSelectSourceScreen"
    /**
     * The key is the route name with "extra" appended, giving
     * "VehicleRegistrationSelectSourceScreenextra", so each route's extra sits under its own key.
     */
    private const val ARG_EXTRA = ROUTE + "extra"

    override val destination = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: VehicleRegistrationExtra
    ) {
        // The extra is stored before navigate, while the caller's entry is still current; after
        // navigate, that entry becomes the previous one that getArgExtra reads.
        NavControllerUtils.setValueInCurrentBackStack(
            navController,
            ARG_EXTRA,
            extra
        )
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addVehicleRegistrationSelectSourceScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            destination,
            arguments
        ) { backStackEntry ->

            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = {
                currentNavController.navigateUp()
            }

            // With no stored extra, the destination renders nothing.
            val extra = getArgExtra(navController) ?: return@composable
            val viewModel: VehicleSourceVM = hiltViewModel()
            VehicleRegistrationSelectSourceScreen(
                viewModel,
                navController,
                onClickBackButton,
                extra
            )

        }
    }

    private fun getArgExtra(navController: NavController): VehicleRegistrationExtra? =
        NavControllerUtils.getValueFromPreviousBackStack<VehicleRegistrationExtra>(
            navController,
            ARG_EXTRA
        )
}
