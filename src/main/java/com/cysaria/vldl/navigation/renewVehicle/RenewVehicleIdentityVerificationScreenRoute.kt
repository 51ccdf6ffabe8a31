/*
 * Registers the identity-verification screen as a Compose destination and hands a
 * RenewVehicleExtra to it across navigation. navigateTo stores the extra through
 * NavControllerUtils under the key "extra" and then navigates. The destination's getArgExtra reads
 * that key back and shows the screen only when a value is found.
 */
package com.cysaria.vldl.navigation.renewVehicle

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.renewVehicleLicense.guest.RenewVehicleIdentityVerificationScreen

internal object RenewVehicleIdentityVerificationScreenRoute : NavigationCommand {
    private const val ROUTE = "renew_vehicle_identity_verification_screen"
    private const val ARG_EXTRA = "extra"

    override val destination: String = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: RenewVehicleExtra
    ) {
        // The extra is stored before navigate, while the caller is still the current back stack
        // entry. After navigation that entry is the previous one that getArgExtra reads from.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRenewVehicleIdentityVerificationScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            val currentNavController by rememberUpdatedState(navController)
            // Renders nothing when no extra is found. Here the value only gates display and is not
            // passed to the screen.
            getArgExtra(currentNavController) ?: return@composable
            RenewVehicleIdentityVerificationScreen(
                navController = currentNavController,
                onClickBackButton = { currentNavController.navigateUp() },
            )
        }
    }

    fun getArgExtra(navController: NavController): RenewVehicleExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as RenewVehicleExtra?
    }
}
