/*
 * Registers the payment web-view screen of the vehicle-information update flow and opens it with
 * an UpdateVehicleInformationExtra. navigateTo stores the extra through NavControllerUtils under
 * ARG_EXTRA before navigating to ROUTE. The composable reads the extra back under the same key via
 * getArgExtra, then hands it and the NavHostController to the screen.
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
import com.cysaria.vldl.updateVehicleInformation.payment.UpdateVehicleInfoPaymentWebViewScreen

object UpdateVehicleInfoPaymentWebViewScreenRoute: NavigationCommand {
    /**
     * The key must stay the same in navigateTo and getArgExtra, or the screen finds no extra.
     */
    private const val ARG_EXTRA = "extra"
    private const val ROUTE = "update_vehicle_payment_webview_screen"

    override val destination: String = ROUTE

    fun navigateTo(
        navController: NavController,
        extra: UpdateVehicleInformationExtra,
    ){
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra
        )
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addUpdateVehiclePaymentWebViewScreenToNavGraph(
        navController: NavHostController
    ) {
        composable(
            route = destination,
            arguments = arguments,
        ) { navBackStackEntry ->
            val currentNavController by rememberUpdatedState(navController)
            // A missing extra ends the lambda early and leaves the destination blank.
            val extra = getArgExtra(currentNavController) ?: return@composable
            UpdateVehicleInfoPaymentWebViewScreen(
                updateVehicleInformationExtra = extra,
                navController = navController
            )
        }
    }

    private fun getArgExtra(
        navController: NavController,
    ): UpdateVehicleInformationExtra?{
        // The nullable cast lets a null lookup through, but a stored value of another type would
        // throw ClassCastException.
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController = navController,
            key = ARG_EXTRA
        ) as UpdateVehicleInformationExtra?
    }
}
