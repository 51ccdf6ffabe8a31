/*
 * Registers and opens the success screen of the cancel-registration flow. navigateTo stores the
 * extra under ARG_EXTRA through NavControllerUtils and then navigates to ROUTE. The composable
 * added by the builder extension reads that extra back through getExtraArg and hands it to
 * CancelRegistrationSuccessView.
 */
package com.cysaria.vldl.navigation.cancel_vehicle_registration

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.sucessScreen.CancelRegistrationSuccessView

object SuccessScreenViewRoute : CancelVehicleRegistrationMainScreenNavRoute {

    /**
     * Key shared by navigateTo and getExtraArg; both must use the same string, or the screen finds
     * no extra.
     */
    private const val ARG_EXTRA = "success_screen_view_for_cancel_registration_extra"

    private const val ROUTE = "success_screen_view_for_cancel_registration"

    override val destination: String = ROUTE

    override fun navigateTo(navController: NavController, extra: CancelVehicleRegistrationScreenExtra) {
        // Stored before navigate is called, since the destination later reads it from the previous
        // back stack entry rather than from route arguments.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addSuccessScreenViewForCancelRegistrationToNavGraph(navController: NavHostController) {
        composable(destination, arguments) {

            // Keeps the lambdas below pointing at the latest controller passed in across
            // recompositions.
            val currentNavController by rememberUpdatedState(newValue = navController)
            // When no extra was stored, nothing is drawn for this destination.
            val extra = getExtraArg(currentNavController) ?: return@composable
            CancelRegistrationSuccessView(
                onClickNextButton = {
                    currentNavController.navigateUp()
                },
                onClickBackButton = { currentNavController.navigateUp() },
                extra = extra,
                nanController = currentNavController
            )
        }
    }

    internal fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as CancelVehicleRegistrationScreenExtra?
    }

}
