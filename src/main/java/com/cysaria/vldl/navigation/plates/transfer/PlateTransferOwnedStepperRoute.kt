/*
 * Registers and opens the owned-plate transfer stepper, which needs an application reference and a
 * user type. navigateTo stores both strings on the current back stack entry before pushing the
 * plain route. The destination reads both from the entry below it before building the screen with
 * a Hilt view model.
 */
package com.cysaria.vldl.navigation.plates.transfer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates.StepperOwnedPlateScreen
import com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates.StepperOwnedPlateViewmodel

object PlateTransferOwnedStepperRoute : NavigationCommand {
    private const val ROUTE = "plate_transfer_owned_stepper"
    private const val ARG_APPLICATION_REFERENCE = "plate_transfer_owned_stepper_applicationReference"
    private const val ARG_USER_TYPE = "plate_transfer_owned_stepper_userType"

    override val destination: String = ROUTE

    /**
     * The arguments are put on the current back stack entry before navigating; the screen reads them from
     * its previous entry.
     */
    fun navigateTo(navController: NavController, applicationReference: String, userType: String) {
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_APPLICATION_REFERENCE, applicationReference)
        // Both values must be set before navigate runs; after it, the current entry is the
        // stepper's own and the destination would not find them.
        NavControllerUtils.setValueInCurrentBackStack(navController, ARG_USER_TYPE, userType)
        navController.navigate(ROUTE)
    }

    internal fun NavGraphBuilder.addStepperOwnedPlateScreenToNavGraph(navController: NavHostController) {
        composable(route = destination) {
            val currentNavController by rememberUpdatedState(navController)
            val applicationReference = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_APPLICATION_REFERENCE) ?: return@composable
            // The user type is read only after the reference is found; if either is missing, the
            // destination renders nothing.
            val userType = NavControllerUtils.getValueFromPreviousBackStack<String>(currentNavController, ARG_USER_TYPE) ?: return@composable
            val viewModel = hiltViewModel<StepperOwnedPlateViewmodel>()
            // The reference goes in as transferArgument and the user type as step.
            StepperOwnedPlateScreen(navController = navController, viewModel = viewModel, transferArgument = applicationReference, step = userType)
        }
    }
}
