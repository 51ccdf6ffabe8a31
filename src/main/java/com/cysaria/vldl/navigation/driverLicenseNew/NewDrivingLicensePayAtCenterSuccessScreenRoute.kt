/*
 * Registers the pay-at-center success destination. navigateTo puts the extra on the caller's back
 * stack entry and then navigates. The destination reads the extra from the previous entry and
 * shows the success screen with it and the nav controller.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.common.utils.NavControllerUtils.getValueFromPreviousBackStack
import com.cysaria.common.utils.NavControllerUtils.setValueInCurrentBackStack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.center.PayAtCenterSuccessScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.center.PayAtCenterSuccessScreenExtra

internal object NewDrivingLicensePayAtCenterSuccessScreenRoute : NavigationCommand {

    private const val ROUTE = "NewDrivingLicensePayAtCenterSuccessScreenRoute"
    /**
     * The key is derived from the route, e.g.
     * NewDrivingLicensePayAtCenterSuccessScreenRoute_extra, and matches the key that getArg reads.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination: String = ROUTE

    fun navigateTo(navController: NavController, extra: PayAtCenterSuccessScreenExtra) {
        // The value is set before navigate, because afterwards the current entry would be this
        // destination, not the caller.
        navController.setValueInCurrentBackStack(ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addNewDrivingLicensePayAtCenterSuccessScreenToNavGraph(navController: NavHostController) {
        composable(destination) {
            val rememberedNavController by rememberUpdatedState(newValue = navController)
            // Returns early with no content when the previous entry holds no extra under
            // ARG_EXTRA.
            val getArg = getArg(rememberedNavController) ?: return@composable
            PayAtCenterSuccessScreen(getArg, rememberedNavController)
        }
    }

    // The extra is stored on the calling entry by navigateTo, so it is read from the previous back stack entry.
    private fun getArg(navController: NavController): PayAtCenterSuccessScreenExtra? =
        navController.getValueFromPreviousBackStack(ARG_EXTRA)
}
