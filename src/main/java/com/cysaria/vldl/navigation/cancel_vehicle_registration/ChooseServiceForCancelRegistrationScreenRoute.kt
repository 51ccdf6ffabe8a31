/*
 * Registers the service-type choice screen of the cancel-registration flow, using a back-stack
 * handoff for its CancelVehicleRegistrationScreenExtra. navigateTo puts the extra under ARG_EXTRA
 * on the current entry and then navigates. The destination reads the extra back from the entry
 * below it. The screen's next button picks the following route from the extra's screenType, and
 * its back button goes up one level.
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
import com.cysaria.vldl.cancel_vehicle_registration.chooseService.ChooseServiceForCancelRegistrationScreen

object ChooseServiceForCancelRegistrationScreenRoute : CancelVehicleRegistrationMainScreenNavRoute {
    private const val ROUTE = "choose_service_for_cancel_registration_screen"
    private const val ARG_EXTRA = "${ROUTE}_extra"
    override val destination: String = ROUTE

    override fun navigateTo(navController: NavController, extra: CancelVehicleRegistrationScreenExtra) {
        // The extra is set before navigate because getExtraArg looks for it on the entry beneath
        // this screen, which is the entry current at this moment.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addChooseVehicleForCancelRegistrationScreenToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments = arguments) {
            val currentNavController by rememberUpdatedState(navController)
            val onClickBackButton: () -> Unit = {
                currentNavController.navigateUp()
            }
            // Only two screenType values lead anywhere: EXPORT_OUTSIDE opens the destination
            // choice, and EXPORT_TO_OTHER_EMIRATES opens the transfer step. Any other value,
            // including the same words in a different case, leaves the user on this screen.
            val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit = { extra ->
                if (extra.screenType == "EXPORT_OUTSIDE") {
                    ChooseDestinationForCancelRegistrationRoute.navigateTo(currentNavController, extra)
                } else if (extra.screenType == "EXPORT_TO_OTHER_EMIRATES") {
                    TransferToAnotherEmiratesViewRoute.navigateTo(currentNavController, extra)
                }
            }
            // When the previous entry has no extra under ARG_EXTRA, the composable returns without
            // drawing the screen.
            val extra = getExtraArg(currentNavController) ?: return@composable
            ChooseServiceForCancelRegistrationScreen(
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
                extra = extra,
                navController = navController
            )
        }
    }

    /**
     * Because the cast is nullable, a missing value yields null, but a stored value of another
     * type throws ClassCastException.
     */
    private fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        ) as CancelVehicleRegistrationScreenExtra?
    }
}
