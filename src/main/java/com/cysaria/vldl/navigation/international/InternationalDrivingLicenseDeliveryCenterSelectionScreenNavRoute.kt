/*
 * Registers the delivery center selection screen and hands it its data through the back stack,
 * because the route string carries no arguments. navigateTo stores the extra under ARG_EXTRA and
 * then navigates. The composable reads that key back through getArgExtra and passes the extra's
 * fields, together with a Hilt view model, to the screen.
 */
package com.cysaria.vldl.navigation.international

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel
import com.cysaria.vldl.international_driver_license.courier.InternationalDrivingLicenseDeliveryCenterSelectionScreen

object InternationalDrivingLicenseDeliveryCenterSelectionScreenNavRoute : NavigationCommand {

    private const val ROUTE =
        "international_driving_license_delivery_center_selection_screen"

    override val destination: String = ROUTE

    /**
     * The key is the route plus a suffix, which ties it to this route.
     */
    private const val ARG_EXTRA =
        "${ROUTE}_arg_extra"

    fun navigateTo(
        navController: NavController,
        extra: InternationalDrivingLicenseDeliveryCenterSelectionExtra
    ) {
        // The extra is stored before navigate, while the caller's entry is still the current one,
        // so the destination finds it in its previous entry.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun addInternationalDrivingLicenseDeliveryCenterSelectionScreenToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController
    ) {
        navGraphBuilder.composable(destination) {
            // If no extra is found, the lambda returns early and the destination shows nothing.
            val extra = getArgExtra(navController) ?: return@composable
            val vm = hiltViewModel<InternationalDrivingLicenseViewModel>()
            InternationalDrivingLicenseDeliveryCenterSelectionScreen(
                viewModel = vm,
                guestLicensingAuth = extra.guestLicensingAuth,
                navController = navController,
                transactionId = extra.transactionId,
                applicationReference = extra.applicationReferenceNumber
            )
        }
    }

    private fun getArgExtra(navController: NavController): InternationalDrivingLicenseDeliveryCenterSelectionExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(
            navController,
            ARG_EXTRA
        )
    }
}
