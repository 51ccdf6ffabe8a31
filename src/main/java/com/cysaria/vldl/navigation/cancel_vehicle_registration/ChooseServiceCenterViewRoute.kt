/*
 * Registers the service-center choice step of the cancel-registration flow and hands a
 * CancelVehicleRegistrationScreenExtra into it. navigateTo stores the extra under ARG_EXTRA on the
 * back stack entry that is current before navigating. Once this screen is on top, getExtraArg
 * reads the extra back from the previous entry. The screen's next button forwards the extra it is
 * given to ServiceCenterListViewRoute.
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
import com.cysaria.vldl.cancel_vehicle_registration.serviceCenter.ServiceCenterCancelRegistrationView

object ChooseServiceCenterViewRoute : CancelVehicleRegistrationMainScreenNavRoute {
    private const val ROUTE = "choose_service_center_for_cancel_registration"
    /**
     * The key is built from the route, giving choose_service_center_for_cancel_registration_extra,
     * so it differs from the keys of other routes built the same way.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"
    override val destination: String = ROUTE

    override fun navigateTo(navController: NavController, extra: CancelVehicleRegistrationScreenExtra) {
        // This must run before navigate, while the current entry is still the one that the new
        // destination later sees as its previous entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addChooseServiceCenterForCancelRegistrationToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments = arguments) {
            // Lets the lambda below reach the latest navController passed in when this content
            // recomposes.
            val currentNavController by rememberUpdatedState(navController)
            val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit = { extra ->
                ServiceCenterListViewRoute.navigateTo(currentNavController, extra)
            }
            // If the previous entry holds no extra under ARG_EXTRA, the destination draws nothing.
            val extra = getExtraArg(currentNavController) ?: return@composable
            ServiceCenterCancelRegistrationView(
                onClickNextButton = onClickNextButton,
                extra = extra,
                navController = currentNavController
            )
        }
    }

    private fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as CancelVehicleRegistrationScreenExtra?
    }
}
