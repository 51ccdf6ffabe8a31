/*
 * Opens and draws the payment-method step of the vehicle information update flow. navigateTo
 * stores an UpdateVehicleInformationExtra under the key "extra" and then navigates. The composable
 * added by the NavGraphBuilder extension reads that value back through getArgExtra and passes it
 * to UpdateVehicleInfoPaymentScreen.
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
import com.cysaria.vldl.updateVehicleInformation.payment.UpdateVehicleInfoPaymentScreen

object UpdateVehicleInformationPaymentMethodScreenRoute : NavigationCommand {
    private const val ROUTE = "update_vehicle_information_paymentMethod_screen"
    private const val ARG_EXTRA = "extra"

    /**
     * Equals ROUTE, since the route takes no path arguments; the extra travels through back stack
     * state instead.
     */
    override val destination: String
        get() = ROUTE.plus("")

    fun navigateTo(
        navController: NavController,
        extra: UpdateVehicleInformationExtra
    ) {
        // This write comes before navigate so the value lands on the caller's entry, which the new
        // screen then reads as its previous entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addUpdateVehiclePaymentMethodInformationScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination,
            arguments = arguments
        ) {
            // Holds the latest controller across recompositions, so navigateBack calls navigateUp
            // on the current one.
            val currentNavController by rememberUpdatedState(navController)
            val navigateBack: () -> Unit = {
                currentNavController.navigateUp()
            }
            val extra = getArgExtra(currentNavController)
            // With no stored extra, this entry renders nothing.
            extra?.let {
                UpdateVehicleInfoPaymentScreen(
                    navController = navController,
                    updateVehicleInformationExtra = extra,
                    onClickBackButton = navigateBack,
                )
            }

        }
    }

    /**
     * The nullable cast lets null through, but it throws if a value of another type sits under
     * "extra".
     */
    private fun getArgExtra(navController: NavController): UpdateVehicleInformationExtra? {
        val userInfoExtra = NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as UpdateVehicleInformationExtra?
        return userInfoExtra
    }
}
