/*
 * Opens and draws the payment status step of the vehicle information update flow, using the same
 * handoff as its sibling routes. navigateTo stores the extra under "extra" before navigating. The
 * registered composable then reads it from the previous back stack entry and passes it to
 * UpdateVehiclePaymentStatusScreen. No back-button callback is supplied here.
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
import com.cysaria.vldl.updateVehicleInformation.payment.status.UpdateVehiclePaymentStatusScreen

object UpdateVehiclePaymentStatusScreenRoute : NavigationCommand {
    private const val ROUTE = "update_vehicle_payment_status_screen"
    private const val ARG_EXTRA = "extra"

    override val destination: String
        get() = ROUTE.plus("")

    fun navigateTo(
        navController: NavController,
        extra: UpdateVehicleInformationExtra
    ) {
        // This must run before navigate, because afterwards the current entry would be the status
        // screen itself rather than the entry getArgExtra looks back to.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addUpdateVehiclePaymentStatusScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            val currentNavController by rememberUpdatedState(navController)
            val extra = getArgExtra(currentNavController)
            // A missing or null extra leaves this destination blank.
            extra?.let {
                UpdateVehiclePaymentStatusScreen(
                    navController = navController,
                    extra = extra
                )
            }
        }
    }

    /**
     * Reads the key that navigateTo wrote; if a value of another type was stored, the cast throws.
     */
    private fun getArgExtra(navController: NavController): UpdateVehicleInformationExtra? {
        val userInfoExtra = NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as UpdateVehicleInformationExtra?
        return userInfoExtra
    }
}
