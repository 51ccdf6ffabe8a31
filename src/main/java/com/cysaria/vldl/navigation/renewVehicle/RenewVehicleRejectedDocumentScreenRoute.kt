/*
 * Defines the rejected-documents step of vehicle renewal as a navigation destination that receives
 * a RenewVehicleExtra through the back stack instead of the route. navigateTo saves the extra and
 * then navigates. The registered composable gets the extra with getArgExtra and passes it to
 * RejectDocumentsScreen, whose back action navigates up.
 */
package com.cysaria.vldl.navigation.renewVehicle

import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.renewVehicleLicense.renewsteps.rejecteddocuments.RejectDocumentsScreen

object RenewVehicleRejectedDocumentScreenRoute : NavigationCommand {

    private const val ROUTE = "renew_vehicle_reject_document_screen"
    override val destination: String
        get() = ROUTE

    /**
     * This key has the same spelling as the key in
     * RenewVehicleReplaceLostOtherEmiratesScreenRoute. navigateTo and getArgExtra here must agree
     * on it.
     */
    private const val ARG_EXTRA = "extra"

    fun navigateTo(navController: NavController, extra: RenewVehicleExtra) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addRenewVehicleRejectedDocumentScreenToNavGraph(navController: NavHostController) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            // Wrapping the controller lets the back callback read .value, so it acts on the latest
            // controller passed in after recomposition.
            val updatedNavigationController = rememberUpdatedState(navController)
            val extra = getArgExtra(updatedNavigationController.value)
            // If nothing was stored under the key, the screen is not shown at all.
            extra?.let {
                RejectDocumentsScreen(
                    navController = navController,
                    renewVehicleExtra = extra,
                    onBackClicked = {
                        updatedNavigationController.value.navigateUp()
                    }
                )
            }
        }
    }

    private fun getArgExtra(navController: NavController): RenewVehicleExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController, key = ARG_EXTRA
        ) as RenewVehicleExtra?

    }
}
