package com.cysaria.vldl.navigation.international

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel
import com.cysaria.vldl.international_driver_license.centreSelection.InternationalDrivingLicenseCenterSelectionScreen

/**
 * Route of the collection centre selection screen; like its neighbours it hands its extra to the
 * screen through the saved state of the calling back stack entry instead of through the route string.
 */
object InternationalDrivingLicenseCenterSelectionScreenRoute : NavigationCommand {

    private const val ROUTE = "international_driving_license_center_selection_screen"

    override val destination: String = ROUTE

    private const val ARG_EXTRA = "${ROUTE}_arg_extra"

    fun navigateTo(navController: NavController, extra: InternationalDrivingLicenseCenterSelectionScreenExtra) {
        // Stored on the entry being left, which becomes the previous entry of the new destination.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_EXTRA, extra)
        navController.navigate(destination)
    }

    internal fun addInternationalDrivingLicenseCenterSelectionScreenToNavGraph(
        navGraphBuilder: NavGraphBuilder,
        navController: NavHostController
    ) {
        navGraphBuilder.composable(destination) {
            // Without an extra on the previous entry nothing is drawn for this destination.
            val extra = getArgExtra(navController) ?: return@composable
            val viewModel = hiltViewModel<InternationalDrivingLicenseViewModel>()
            InternationalDrivingLicenseCenterSelectionScreen(
                viewModel = viewModel,
                navController = navController,
                auth = extra.guestLicensingAuth,
                applicationReferenceNo = extra.applicationReferenceNo,
            )
        }
    }

    private fun getArgExtra(navController: NavController): InternationalDrivingLicenseCenterSelectionScreenExtra? {
        return NavControllerUtils.getValueFromPreviousBackStack(navController, ARG_EXTRA)
    }
}
