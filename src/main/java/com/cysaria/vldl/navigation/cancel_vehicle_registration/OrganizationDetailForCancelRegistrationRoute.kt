/*
 * Routes the organization-detail step of the cancel-registration flow, which the export-type
 * screen opens when "CORPORATE" is chosen. navigateTo stores the extra under ARG_EXTRA on the
 * current back-stack entry before navigating. The graph entry then reads it back from the previous
 * entry to feed OrganizationInformationFormView. The next button continues to plate selection with
 * the data the form passes in.
 */
package com.cysaria.vldl.navigation.cancel_vehicle_registration

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.organizationInformation.OrganizationInformationFormView

object OrganizationDetailForCancelRegistrationRoute :
    CancelVehicleRegistrationMainScreenNavRoute {

    override val destination = ROUTE

    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        // Order matters: the extra has to sit on the entry below this screen, because getExtraArg
        // reads the previous back-stack entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addOrganizationDetailForCancelRegistrationToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination, arguments = arguments) {
            // The callbacks are remembered against this State object, so they survive
            // recomposition while still reading the newest controller.
            val currentNavController = rememberUpdatedState(navController)
            val onClickBackButton = remember(currentNavController) {
                {
                    currentNavController.value.navigateUp()
                }
            }
            val onClickNextButton =
                remember(currentNavController) {
                    { data: CancelVehicleRegistrationScreenExtra ->
                        PlateSelectionForCancellationRoute.navigateTo(
                            currentNavController.value,
                            data
                        )
                    }
                }
            // A missing extra ends the composable early and leaves the destination blank.
            val extra = getExtraArg(currentNavController.value) ?: return@composable
            OrganizationInformationFormView(
                onClickNextButton = onClickNextButton,
                extra = extra,
                navController = currentNavController.value,
            )
        }
    }

    private fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? {
        // Each route uses its own ARG_EXTRA key, so this screen's extra does not collide with the
        // value stored for the export-type screen.
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }

    private const val ROUTE = "organization_detail_for_cancel_registration"
    private const val ARG_EXTRA = "organization_detail_for_cancel_registration_extra"
}
