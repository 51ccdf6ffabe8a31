/*
 * Defines the screen in the cancel-registration flow where the user chooses a shipping agent.
 * navigateTo stores the screen extra under a private key and then goes to the fixed route. The
 * composable that the NavGraphBuilder extension registers reads that extra back through
 * getExtraArg and shows the agent detail view. The Next action passes the view's data on to
 * ExportTypeAgentForCancelRegistrationRoute, so the extra moves from screen to screen through the
 * flow.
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
import com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail.CancelRegistrationShippingAgentDetailView

object ChooseShippingAgentForCancelRegistrationRoute : CancelVehicleRegistrationMainScreenNavRoute {
    private const val ROUTE: String = "choose_shipping_agent_for_cancel_registration"
    private const val ARG_EXTRA = "choose_shipping_agent_for_cancel_registration_extra"

    override val destination: String = "$ROUTE"

    /**
     * The extra is stored before navigate is called, while the caller's entry is still current.
     * After navigation that entry becomes the previous one, which is where getExtraArg looks for
     * it under the same key.
     */
    override fun navigateTo(navController: NavController, extra: CancelVehicleRegistrationScreenExtra) {
        NavControllerUtils.setValueInCurrentBackStack(
            navController = navController,
            key = ARG_EXTRA,
            value = extra,
        )
        navController.navigate(destination)
    }

    internal fun NavGraphBuilder.addChooseShippingAgentForCancelRegistrationToNavGraph(
        navController: NavHostController,
    ) {
        composable(
            route = destination,
            arguments = arguments,
        ) {
            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = {
                currentNavController.navigateUp()
            }

            val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit = { data ->
                ExportTypeAgentForCancelRegistrationRoute.navigateTo(
                    currentNavController,
                    data,
                )
            }

            // If nothing is stored under ARG_EXTRA, such as when this route is reached without
            // navigateTo, this destination draws nothing.
            getExtraArg(currentNavController)?.let { extra ->
                CancelRegistrationShippingAgentDetailView(
                    onClickNextButton = onClickNextButton,
                    extra = extra,
                    navController = currentNavController,
                )
            }
        }
    }

    internal fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack<CancelVehicleRegistrationScreenExtra>(
            navController,
            ARG_EXTRA,
        )
    }
}
