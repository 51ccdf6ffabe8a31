/*
 * Registers a composable destination for the pending application status screen and passes its
 * extra through the back stack rather than the route string. navigateTo stores the extra under
 * ARG_EXTRA and then navigates to ROUTE. The graph entry reads the extra back with getArg and
 * shows the screen only when a value is found.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.newLicense.pendingApplication.NewDrivingLicensePendingApplicationStatusScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.pendingApplication.NewDrivingLicensePendingApplicationStatusScreenExtra

object NewDrivingLicensePendingApplicationStatusScreenRoute : NavigationCommand {
    override val destination: String = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: NewDrivingLicensePendingApplicationStatusScreenExtra
    ) {
        // This is written before navigate is called, while the caller's screen is still the
        // current back stack entry.
        NavControllerUtils.setValueInCurrentBackStack(
            navController,
            ARG_EXTRA,
            extra
        )
        navController.navigate(
            ROUTE
        )
    }

    internal fun NavGraphBuilder.addNewDrivingLicensePendingApplicationStatusScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination
        ) {
            val currentNavController = rememberUpdatedState(navController)

            val extra = getArg(currentNavController.value)

            // A missing extra leaves the destination blank rather than failing.
            if (extra != null) {
                NewDrivingLicensePendingApplicationStatusScreen(currentNavController.value,extra)
            }
        }
    }
    /**
     * A null result passes through the nullable cast, but a value of another type stored under the
     * key makes the cast throw ClassCastException.
     */
    internal fun getArg(navController: NavController):  NewDrivingLicensePendingApplicationStatusScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as  NewDrivingLicensePendingApplicationStatusScreenExtra?
    }

    private const val ROUTE = "NewDrivingLicensePendingApplicationStatusScreenRoute"

    /**
     * The key becomes "NewDrivingLicensePendingApplicationStatusScreenRoute_extra", so it is tied
     * to this route and differs from other routes' keys.
     */
    private const val ARG_EXTRA =
        "${ROUTE}_extra"

}
