/*
 * Opens and draws the main step of the vehicle information update flow, where
 * UpdateVehicleInformationMainScreen receives the extra, the NavController and a back callback.
 * navigateTo stores the UpdateVehicleInformationExtra under "extra" and then navigates to the
 * fixed route. The composable registered by addUpdateVehicleInformationScreenToNavGraph reads that
 * value back from the previous back stack entry, so both sides must use the same key and keep this
 * order.
 */
package com.cysaria.vldl.navigation.updateVehicleInfo

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.updateVehicleInformation.updatesteps.UpdateVehicleInformationMainScreen

/*
* File: UpdateVehicleInformationScreenRoute.kt
* Description: Define the navigation route and arguments for the UpdateVehicleInfo screen
* Purpose: Provide entry point for navigating to the UpdateVehicleInfo screen
* */

object UpdateVehicleUpdateInformationScreenRoute : NavigationCommand {
    private const val ROUTE = "update_vehicle_information_main_screen"
    private const val ARG_EXTRA = "extra"

    /**
     * ROUTE.plus("") yields ROUTE itself, "update_vehicle_information_main_screen", so no
     * arguments appear in the route.
     */
    override val destination: String
        get() = ROUTE.plus("")

    fun navigateTo(
        navController: NavController,
        extra: UpdateVehicleInformationExtra
    ) {
        // Store first and navigate second, because after navigate the caller's entry becomes the
        // previous entry that getArgExtra reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)

        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addUpdateVehicleInformationScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            val currentNavController by rememberUpdatedState(navController)
            // The screen's back button calls navigateUp on the latest controller kept by
            // rememberUpdatedState.
            val navigateBack: () -> Unit = {
                currentNavController.navigateUp()
            }
            val extra = getArgExtra(currentNavController)
            // If no extra was stored, nothing is drawn.
            extra?.let {

                UpdateVehicleInformationMainScreen(
                    navController = navController,
                    onClickBackButton = navigateBack,
                    updateVehicleExtra = extra
                )
            }
        }
    }

    /**
     * The nullable cast returns null for a missing value but throws if something other than
     * UpdateVehicleInformationExtra was stored.
     */
    private fun getArgExtra(navController: NavController): UpdateVehicleInformationExtra? {
        val userInfoExtra = NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as UpdateVehicleInformationExtra?
        return userInfoExtra
    }
}
