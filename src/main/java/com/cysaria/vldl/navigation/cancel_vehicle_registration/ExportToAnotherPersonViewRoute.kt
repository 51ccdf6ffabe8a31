/*
 * Adds the export-to-another-person step of the cancel-registration flow. It passes its
 * CancelVehicleRegistrationScreenExtra through back stack saved state rather than route arguments,
 * with the same write-then-navigate, read-from-previous-entry handshake. The next button hands the
 * screen's value on to PlateSelectionForCancellationRoute.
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
import com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson.ExportToAnotherPersonView

object ExportToAnotherPersonViewRoute : CancelVehicleRegistrationMainScreenNavRoute {

    private const val ROUTE = "export_to_another_person_for_cancel_registration"
    /**
     * Yields "export_to_another_person_for_cancel_registration_extra", which cannot collide with
     * the extra keys of the other routes.
     */
    private const val ARG_EXTRA = "${ROUTE}_extra"

    override val destination get() = ROUTE

    override fun navigateTo(navController: NavController, extra: CancelVehicleRegistrationScreenExtra) {
        // Writing first puts the extra on the entry that sits directly under the new destination
        // after navigate, where getExtraArg reads it.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(route = destination)
    }

    internal fun NavGraphBuilder.addExportToAnotherPersonForCancelRegistrationToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination, arguments = arguments) {
            // Reads the current controller at click time instead of the one captured when the
            // lambdas were created.
            val currentNavController by rememberUpdatedState(navController)
            // When getExtraArg finds nothing, the composable leaves early and the screen is not
            // shown.
            ExportToAnotherPersonView(
                onClickBackButton = {
                    currentNavController.navigateUp()
                },
                onClickNextButton = {
                    PlateSelectionForCancellationRoute.navigateTo(currentNavController, it)
                },
                extra = getExtraArg(currentNavController) ?: return@composable,
            )
        }
    }

    /**
     * Reads from the previous entry, not the current one, matching where navigateTo stored the
     * value; a missing value gives null.
     */
    fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? =
        NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA) as CancelVehicleRegistrationScreenExtra?
}
