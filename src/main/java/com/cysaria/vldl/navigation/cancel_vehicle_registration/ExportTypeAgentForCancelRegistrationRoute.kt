/*
 * Routes the export-type screen of the cancel-registration flow. Callers pass a
 * CancelVehicleRegistrationScreenExtra through navigateTo, and the graph entry reads it back and
 * hands it to ExportTypeForCancellationRegistrationView. The extra travels through
 * NavControllerUtils under ARG_EXTRA: it is written on the caller's current back-stack entry and
 * read from the previous entry once this screen is on top. The next-button callback picks the
 * following route from the selected export type.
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
import com.cysaria.vldl.cancel_vehicle_registration.export_type.ExportTypeForCancellationRegistrationView

object ExportTypeAgentForCancelRegistrationRoute :
    CancelVehicleRegistrationMainScreenNavRoute {

    override val destination = ROUTE

    override fun navigateTo(
        navController: NavController,
        extra: CancelVehicleRegistrationScreenExtra
    ) {
        // This must run before navigate: once ROUTE is pushed, the entry written here becomes the
        // previous entry that getExtraArg reads.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addExportTypeForCancelRegistrationToNavGraph(
        navController: NavHostController
    ) {
        composable(route = destination, arguments = arguments) {
            // Wrapping navController in updated state lets the remembered callbacks be built once,
            // keyed on this stable State object, while still using the latest controller.
            val currentNavController = rememberUpdatedState(navController)
            val onClickBackButton = remember<() -> Unit>(currentNavController) {
                {
                    currentNavController.value.navigateUp()
                }
            }
            val onClickNextButton =
                remember(currentNavController) {
                    { data: CancelVehicleRegistrationScreenExtra ->
                        when (data.selectedExportType) {
                            "CORPORATE" -> OrganizationDetailForCancelRegistrationRoute.navigateTo(
                                currentNavController.value,
                                data
                            )

                            "SELF" -> PlateSelectionForCancellationRoute.navigateTo(
                                currentNavController.value,
                                data
                            )

                            "TO_COMPANY" -> ExportToAnotherPersonViewRoute.navigateTo(
                                currentNavController.value,
                                data
                            )
                        }
                    }
                }
            // If no extra is stored under ARG_EXTRA, the destination renders nothing instead of
            // showing the view without data.
            val extra = getExtraArg(currentNavController.value) ?: return@composable
            ExportTypeForCancellationRegistrationView(
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
                extra = extra
            )
        }
    }

    private fun getExtraArg(navController: NavController): CancelVehicleRegistrationScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }

    private const val ROUTE = "export_vehicle_type_for_cancel_registration"
    private const val ARG_EXTRA = "export_vehicle_type_for_cancel_registration_extra"
}
